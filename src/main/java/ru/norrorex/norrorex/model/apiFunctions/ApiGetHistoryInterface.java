/*
 * Outcome callbacks shared by both history loaders: updated, no update needed, or failed.
 */
package ru.norrorex.norrorex.model.apiFunctions;

public interface ApiGetHistoryInterface {
    void Success();
    void NotNeeded();
    void Unsuccess();
}
