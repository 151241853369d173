/*
 * Builds the espClose request. The constructor copies the session id and phone from
 * SessionVariables, setDescr supplies the text, and sign() signs phone + sessionId + descr.
 */
package ru.norrorex.norrorex.jsons.espClose;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class EspCloseRequest {

    private final String type;
    private String sessionId;
    private String phone;
    private String descr;
    private String signature;


    public EspCloseRequest() {
        type = "espClose";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * Call this after setDescr, or descr is signed as "null".
     */
    public void sign() {
        try {
            signature = CryptoUtils.sign(phone + sessionId + descr);
        } catch (Throwable e) {

        }
    }


}
