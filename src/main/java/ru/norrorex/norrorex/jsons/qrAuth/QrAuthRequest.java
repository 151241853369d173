/*
 * Signed qrAuth request; like the get variant, but it also copies the session's
 * typeLicevogoScheta, which is appended last to the signed string.
 */
package ru.norrorex.norrorex.jsons.qrAuth;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class QrAuthRequest {
    private final String type;
    private String phone;
    private String sessionId;
    private String token;
    private Integer typeLicevogoScheta;
    private String signature;

    public QrAuthRequest(){
        this.type = "qrAuth";
        this.phone = SessionVariables.phone;
        this.sessionId = SessionVariables.sessionId;
        this.typeLicevogoScheta = SessionVariables.typeLicevogoScheta;
    }

    public void setToken(String token){
        this.token = token;
    }

    public void sign(){
        try {
            // A null Integer or unset token concatenates as "null"; exceptions from signing are
            // swallowed, leaving signature null.
            String data = phone + sessionId + type + token + typeLicevogoScheta;
            signature = CryptoUtils.sign(data);
        } catch (Throwable e) {}
    }
}
