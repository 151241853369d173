/*
 * Builds the fnsPrivyazkaStatus request. It takes phone and sessionId from SessionVariables at
 * construction and the fnsId from the setter. The setter must be called before sign, because sign
 * reads the field's current value.
 */
package ru.norrorex.norrorex.jsons.fns;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsPrivyazkaStatusRequest {
    private String signature;
    private final String type = "fns";
    private final String action = "fnsPrivyazkaStatus";
    private String fnsId;
    private String sessionId;
    private String phone;

    public FnsPrivyazkaStatusRequest() {
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
    }

    /**
     * Setting fnsId after sign leaves the stored signature computed over the old value.
     */
    public void setFnsId(String fnsId) {
        this.fnsId = fnsId;
    }

    public void sign(){
        try{
            // The fnsId sits between the session and the action literal: "p", "s" and id "f" give
            // "psffnsPrivyazkaStatus".
            String signBody =
                    phone + sessionId +
                    fnsId +
                            "fnsPrivyazkaStatus"
                 ;
            signature = CryptoUtils.sign(signBody);
        }
        catch (Throwable error){

        }
    }

}
