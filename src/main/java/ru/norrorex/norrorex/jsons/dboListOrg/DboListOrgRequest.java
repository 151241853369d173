/*
 * Builds the organization list request with fixed type and action, copying the session id and
 * phone from SessionVariables when the object is constructed.
 */
package ru.norrorex.norrorex.jsons.dboListOrg;

import ru.norrorex.norrorex.model.SessionVariables;

public class DboListOrgRequest {

    private String type;
    private String action;
    private String sessionId;
    private String phone;

    public DboListOrgRequest() {
        type = "getOrganizationData";
        action = "getList";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
    }
}
