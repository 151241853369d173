/*
 * Builds a request for action "fnsSpravRegistration", copying session id, phone and inn from
 * SessionVariables when constructed. No setter is needed before sign(), which signs those fields
 * joined with the action.
 */
package ru.norrorex.norrorex.jsons.fns.fnsSprav;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsSpravRegistrationRequest {

    private final String type;
    private final String action;
    private String sessionId;
    private String phone;
    private String inn;
    private String signature;


    public FnsSpravRegistrationRequest() {
        type = "fns";
        action = "fnsSpravRegistration";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
        inn = SessionVariables.inn;
    }

    public void sign() {
        try {
            // The signed text is phone, inn, session id and action with no separator. If signing
            // throws, the Throwable is swallowed and signature stays null.
            this.signature = CryptoUtils.sign(this.phone+
                    this.inn +
                    this.sessionId+
                    this.action);
        } catch (Throwable e) {

        }


    }
}
