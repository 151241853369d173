/*
 * Builds the fnsConfirmInn request, copying sessionId and phone from SessionVariables when the
 * object is constructed. The copied values do not follow any later change to SessionVariables.
 */
package ru.norrorex.norrorex.jsons.fns;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsConfirmInnRequest {
    private String signature;
    private final String type = "fns";
    private final String action = "fnsConfirmInn";
    private String sessionId;
    private String phone;

    public FnsConfirmInnRequest() {
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
    }

    public void sign(){
        try{
            // Unlike the other fns requests, the signed text omits the action name: phone "p" with
            // session "s" gives "ps".
            String signBody =
                    phone + sessionId
                 ;
            signature = CryptoUtils.sign(signBody);
        }
        catch (Throwable error){

        }
    }

}
