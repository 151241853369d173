/*
 * Builds the body of the "fnsGetKeysRequest" call: sessionId, phone and inn are copied from
 * SessionVariables when the object is constructed, and sign() must run before the object is
 * serialized.
 */
package ru.norrorex.norrorex.jsons.fns.fnsGetKeys;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsGetKeysRequest {
    private final String type = "fns";
    private final String action = "fnsGetKeysRequest";
    private String sessionId = SessionVariables.sessionId;
    private String phone = SessionVariables.phone;
    private String inn = SessionVariables.inn;
    private String signature; // phone + inn + sessionId + action

    public void sign() {
        try {
            // If signing throws, the error is swallowed and signature keeps its prior value, which
            // is null on a fresh object.
            signature = CryptoUtils.sign(phone+inn+sessionId+action);
        } catch (Throwable e) {
            return;
        }
    }
}
