/*
 * Outcome callbacks for ApiDboUndoneTransaction; Unsuccess carries the failure text.
 */
package ru.norrorex.norrorex.model.apiFunctions.dbo;

public interface ApiDboUndoneTransactionInterface {
    void Success();
    void Unsuccess(String descr);
}
