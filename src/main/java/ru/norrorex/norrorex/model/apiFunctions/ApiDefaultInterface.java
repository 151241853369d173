/*
 * Callback pair that request classes invoke after an asynchronous call.
 */
package ru.norrorex.norrorex.model.apiFunctions;

public interface ApiDefaultInterface {
    void Success();
    void UnSuccess();
}
