package ru.norrorex.norrorex.nfc;

/**
 * Callbacks from NfcExchange.request. They run on the thread that called request.
 */
public interface NfcExchangeInterface {
    /**
     * Exchange прошел без ошибок
     */
    void Success();

    /**
     * Exchange не прошел без ошибок
     */
    void UnSuccess();
}
