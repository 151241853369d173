/*
 * Builds a request for action "fnsGetActivitiesList". It takes session id and phone from
 * SessionVariables at construction and signs them together with the action.
 */
package ru.norrorex.norrorex.jsons.fns.fnsSpravochniki;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsSpravochnikiGetActivitiesListRequest {
    private final String type;
    private final String action;
    private String sessionId;
    private String phone;
    private String signature;


    public FnsSpravochnikiGetActivitiesListRequest() {
        type = "fns";
        action = "fnsGetActivitiesList";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
    }

    public void sign() {
        try {
            // Unlike the inn-based requests, only phone, session id and action are joined here. A
            // thrown error is swallowed, leaving signature null.
            this.signature = CryptoUtils.sign(this.phone + this.sessionId + this.action);
        } catch (Throwable e) {

        }


    }
}
