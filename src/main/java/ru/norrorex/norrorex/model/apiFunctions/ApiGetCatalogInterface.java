/*
 * Callback pair ApiGetCatalog invokes after a catalog load succeeds or fails.
 */
package ru.norrorex.norrorex.model.apiFunctions;

public interface ApiGetCatalogInterface {
    void Success();
    void Unsuccess();
}
