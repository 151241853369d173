/*
 * Builds the fnsRegistrationStatus request. It copies phone and sessionId from SessionVariables
 * when constructed, and the fnsId must be set before sign, which reads all three values at call
 * time.
 */
package ru.norrorex.norrorex.jsons.fns;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsRegistrationStatusRequest {
    private String signature;
    private final String type = "fns";
    private final String action = "fnsRegistrationStatus";
    private String fnsId;
    private String sessionId;
    private String phone;

    public FnsRegistrationStatusRequest() {
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
    }

    public void setFnsId(String fnsId) {
        this.fnsId = fnsId;
    }

    public void sign(){
        try{
            // The parts are phone, sessionId and fnsId, then the action literal: "p", "s" and "f"
            // give "psffnsRegistrationStatus".
            String signBody =
                    phone + sessionId +
                    fnsId +
                            "fnsRegistrationStatus"
                 ;
            signature = CryptoUtils.sign(signBody);
        }
        catch (Throwable error){

        }
    }

}
