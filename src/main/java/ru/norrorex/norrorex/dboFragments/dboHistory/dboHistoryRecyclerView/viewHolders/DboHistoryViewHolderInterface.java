/*
 * Callback that the history row's refund button fires with three record fields.
 */
package ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView.viewHolders;

public interface DboHistoryViewHolderInterface {
    void onClick(String bezNalSleep, String allAmount, String param1);
}
