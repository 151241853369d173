/*
 * Tells the caller whether download produced a non-empty photo list.
 */
package ru.norrorex.norrorex.model.apiFunctions;

public interface ApiGetPhotoInterface {
    void Success();
    void Unsuccess();
}
