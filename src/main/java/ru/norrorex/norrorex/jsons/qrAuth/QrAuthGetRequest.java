/*
 * Signed qrAuthGet request built from the session phone and id plus a token; setToken must run
 * before sign(), since sign concatenates the token current at that moment.
 */
package ru.norrorex.norrorex.jsons.qrAuth;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class QrAuthGetRequest {
    private final String type;
    private String phone;
    private String sessionId;
    private String token;
    private String signature;

    public QrAuthGetRequest(){
        this.type = "qrAuthGet";
        this.phone = SessionVariables.phone;
        this.sessionId = SessionVariables.sessionId;
    }

    public void setToken(String token){
        this.token = token;
    }

    public void sign(){
        try {
            // Without a token the string ends in "null"; a failure in CryptoUtils.sign leaves
            // signature null.
            String data = phone + sessionId + type + token;
            signature = CryptoUtils.sign(data);
        } catch (Throwable e) {}
    }
}
