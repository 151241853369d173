/*
 * Builds an email confirmation request that serves two steps. For the first, the caller sets
 * action to sendCod and supplies an email; for the second, action is confirmCod and a cod is
 * supplied. sign() runs after that. Type, sessionId and phone are fixed at construction from
 * SessionVariables.
 */
package ru.norrorex.norrorex.jsons.confirmEmail;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class ConfirmEmailRequest {
    private final String type;
    private String action;
    private String email;
    private String cod;
    private String signature;
    private String sessionId;
    private String phone;

    public ConfirmEmailRequest(){
        type = "confirmEmail";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
    }
    public void setAction(String action) {
        this.action = action;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void sign()
    {
        try {
            String workString = "";
            // For sendCod the signed text is phone+sessionId+email, and for confirmCod it is
            // phone+sessionId+cod. Other actions add no fields to the text. A null action throws
            // inside the try block, which leaves signature unset.
            switch (action){
                case "sendCod":
                    workString = phone+sessionId+email;
                    break;
                case "confirmCod":
                    workString = phone+sessionId+cod;
                    break;
            }
            signature = CryptoUtils.sign(workString);
        } catch (Throwable e) {

        }
    }//END OF sign
}
