/*
 * Builds a signed "fnsGetOperations" page request; setFrom and setOffset choose the page and must
 * be called before sign(), because both values are part of the signed string.
 */
package ru.norrorex.norrorex.jsons.fns.fnsOperations;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsOperationsRequest {
    private final String type = "fns";
    private final String action = "fnsGetOperations";
    private String sessionId = SessionVariables.sessionId;
    private String phone = SessionVariables.phone;
    private String inn = SessionVariables.inn;
    private String signature; // phone + inn + sessionId + action + from + offset

    private String from;
    private String offset;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void sign() {
        try {
            // With from and offset unset, Java concatenation appends "null" twice, giving
            // phone+inn+sessionId+action+"nullnull" as the signed text.
            signature = CryptoUtils.sign(phone+inn+sessionId+action+from+offset);
        } catch (Throwable e) {
            return;
        }
    }
}
