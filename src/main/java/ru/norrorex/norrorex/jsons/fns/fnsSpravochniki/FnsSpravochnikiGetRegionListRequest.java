/*
 * Builds a request for action "fnsGetRegionsList" from the session id and phone in
 * SessionVariables. sign() must be called to fill signature.
 */
package ru.norrorex.norrorex.jsons.fns.fnsSpravochniki;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsSpravochnikiGetRegionListRequest {
    private final String type;
    private final String action;
    private String sessionId;
    private String phone;
    private String signature;


    public FnsSpravochnikiGetRegionListRequest() {
        type = "fns";
        action = "fnsGetRegionsList";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
    }

    public void sign() {
        try {
            // Joins phone, session id and action, the same order as the activities-list request.
            // Only the action text differs between the two.
            this.signature = CryptoUtils.sign(this.phone + this.sessionId + this.action);
        } catch (Throwable e) {

        }


    }
}
