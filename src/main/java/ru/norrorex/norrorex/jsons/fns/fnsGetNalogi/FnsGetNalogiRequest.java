/*
 * Builds the signed "fnsGetNalogi" request; like the other fns requests it takes sessionId, phone
 * and inn from SessionVariables at construction and needs sign() before sending.
 */
package ru.norrorex.norrorex.jsons.fns.fnsGetNalogi;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsGetNalogiRequest {
    private final String type = "fns";
    private final String action = "fnsGetNalogi";
    private String sessionId = SessionVariables.sessionId;
    private String phone = SessionVariables.phone;
    private String inn = SessionVariables.inn;
    private String signature; // phone + inn + sessionId + action

    public void sign() {
        try {
            // The signed text is the plain concatenation phone+inn+sessionId+action, so a null
            // session value appears in it as the four letters null.
            signature = CryptoUtils.sign(phone+inn+sessionId+action);
        } catch (Throwable e) {
            return;
        }
    }
}
