/*
 * Builds the fnsUnRegistration request from the phone and sessionId that SessionVariables holds at
 * construction. The sign method stores a signature over those values followed by the action name.
 */
package ru.norrorex.norrorex.jsons.fns;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsUnRegistrationRequest {
    private String signature;
    private final String type = "fns";
    private final String action = "fnsUnRegistration";
    private String sessionId;
    private String phone;

    public FnsUnRegistrationRequest() {
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
    }

    public void sign(){
        try{
            String signBody =
                    phone + sessionId +
                    "fnsUnRegistration"
                 ;
            signature = CryptoUtils.sign(signBody);
        }
        catch (Throwable error){

        }
    }

}
