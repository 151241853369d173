/*
 * Callbacks to show a photo with its cafap, or edit by id.
 */
package ru.norrorex.norrorex.nachisleniyaRecyclerView;

public interface ServiceClickListener {

    void onShowFotoCafap(String photoId, String cafap);

    void onEditButton(String id);
}
