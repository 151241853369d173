/*
 * Builds a history query. The constructor fixes the type dboHistory and requestVersion 2, and
 * copies sessionId and phone from SessionVariables. The caller then sets from, to and
 * organization_id, and any of these left unset stay null.
 */
package ru.norrorex.norrorex.jsons.dboHistory;

import ru.norrorex.norrorex.model.SessionVariables;

public class DboHistoryRequest {
    private final String type;
    private final String requestVersion;
    private String sessionId;
    private String phone;
    private String from;
    private String to;
    private String organization_id;
    public DboHistoryRequest() {
        this.type = "dboHistory";
        this.requestVersion = "2";
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setOrganization_id(String organization_id) {
        this.organization_id = organization_id;
    }
}
