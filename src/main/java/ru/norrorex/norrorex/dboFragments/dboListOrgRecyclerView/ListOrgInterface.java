/*
 * No-argument callback that runs when an organization row is tapped.
 */
package ru.norrorex.norrorex.dboFragments.dboListOrgRecyclerView;

public interface ListOrgInterface {
    void OnClick();
}
