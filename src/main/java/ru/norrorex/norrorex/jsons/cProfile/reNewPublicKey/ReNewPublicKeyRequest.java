/*
 * Builds a cprofile/reNewPublicKey request, copying phone and sessionId from SessionVariables and
 * the public key from CryptoUtils during construction; token and tokenPlatform stay null until
 * their setters are called.
 */
package ru.norrorex.norrorex.jsons.cProfile.reNewPublicKey;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class ReNewPublicKeyRequest {

    private final String type;
    private final String action;
    private String phone;
    private String sessionId;
    private String publicKey;
    private String token;
    private String tokenPlatform;


    public ReNewPublicKeyRequest() {
        this.type = "cprofile";
        this.action = "reNewPublicKey";
        this.phone = SessionVariables.phone;
        this.sessionId = SessionVariables.sessionId;
        try {
            // Any Throwable from getPublicKey is caught and dropped, so on failure the object is
            // still built and publicKey stays null.
            this.publicKey = CryptoUtils.getPublicKey();
        } catch (Throwable e) {
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenPlatform(String tokenPlatform) {
        this.tokenPlatform = tokenPlatform;
    }
}
