/*
 * Reports whether getNewPin ended with a true status from the server.
 */
package ru.norrorex.norrorex.model.apiFunctions;

public interface ApiSendNewPinInterface {
    void Success();
    void UnSuccess();
}
