/*
 * Callback pair ApiNorrorexToSbpGetBanks invokes after the bank list loads or fails.
 */
package ru.norrorex.norrorex.model.apiFunctions;

public interface ApiNorrorexToSbpGetBanksInterface {
    void Success();
    void Unsuccess();
}
