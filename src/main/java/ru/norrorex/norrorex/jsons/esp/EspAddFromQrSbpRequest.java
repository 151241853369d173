/*
 * Builds the espAddFromQrSbp request. The constructor stores the session data, the amount and a
 * name string, and sign() signs phone + sessionId + type + amount + fio.
 */
package ru.norrorex.norrorex.jsons.esp;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class EspAddFromQrSbpRequest {

    private final String type;
    private String sessionId;
    private String phone;
    private String signature;
    private String fio;
    private String amount;

    public EspAddFromQrSbpRequest(String amount) {
        type = "espAddFromQrSbp";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
        // For example, ima "X", otch "Y" and fam "Zeta" give "X Y Z". An empty fam makes charAt(0)
        // throw.
        fio = SessionVariables.ima + " " + SessionVariables.otch + " " + SessionVariables.fam.charAt(0);
        fio = fio.trim();
        this.amount = amount;
    }

    public void sign() {
        try {
            signature = CryptoUtils.sign(phone + sessionId + type + amount + fio);
        } catch (Throwable ignored) {
        }
    }

}
