/*
 * Two no-argument outcome callbacks that ApiDboModel uses for both its requests.
 */
package ru.norrorex.norrorex.model.apiFunctions.dbo;

public interface ApiDboModelInterface {
    void Success();
    void UnSuccess();
}
