/*
 * Builds the fnsPrivyazka request from the phone and sessionId that SessionVariables holds at
 * construction. The sign method stores a signature over those two values followed by the action
 * name.
 */
package ru.norrorex.norrorex.jsons.fns;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsPrivyazkaRequest {
    private String signature;
    private final String type = "fns";
    private final String action = "fnsPrivyazka";
    private String sessionId;
    private String phone;

    public FnsPrivyazkaRequest() {
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
    }

    public void sign(){
        try{
            // The literal matches the action field. Phone "p" and session "s" give
            // "psfnsPrivyazka".
            String signBody =
                    phone + sessionId +
                            "fnsPrivyazka"
                 ;
            signature = CryptoUtils.sign(signBody);
        }
        catch (Throwable error){

        }
    }
}
