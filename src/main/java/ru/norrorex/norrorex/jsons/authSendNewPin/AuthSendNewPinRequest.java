/*
 * Builds a sendNewPin request entirely in its constructor, taking phone and session id from
 * SessionVariables and signing them together with the password read from PreferencesModel.
 */
package ru.norrorex.norrorex.jsons.authSendNewPin;

import android.content.Context;

import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class AuthSendNewPinRequest {
    private final String type;
    private String sessionId;
    private String phone;
    private String signature;

    public AuthSendNewPinRequest(Context context){
        this.type = "sendNewPin";
        PreferencesModel preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
        try {
            // The password is appended after phone and session id only for signing and is not
            // stored on the request.
            this.signature = CryptoUtils.sign(phone+sessionId+preferencesModel.get("passwd"));
        } catch(Throwable e) { }
    }
}
