/*
 * Builds a signed fnsRegistration request. The constructor copies phone, sessionId and inn from
 * SessionVariables, and the setters supply oktmo and activities. Both setters must run before
 * sign, since sign concatenates the current values and any unset field enters the text as "null".
 */
package ru.norrorex.norrorex.jsons.fns;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsRegistrationRequest {
    private String signature;
    private final String type = "fns";
    private final String action = "fnsRegistration";
    private String sessionId;
    private String phone;
    private String inn;
    private String oktmo;
    private String activities;

    public FnsRegistrationRequest() {
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
        this.inn = SessionVariables.inn;
    }

    public void setOktmo(String oktmo) {
        this.oktmo = oktmo;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public void sign(){
        try{
            // The order is phone, sessionId, inn, the action literal, oktmo, then activities. For
            // example, "p", "s", "i", "o" and "a" give "psifnsRegistrationoa".
            String signBody =
                    phone + sessionId +
                    inn +
                    "fnsRegistration" +
                    oktmo +
                    activities
                 ;
            signature = CryptoUtils.sign(signBody);
        }
        catch (Throwable error){

        }
    }
}
