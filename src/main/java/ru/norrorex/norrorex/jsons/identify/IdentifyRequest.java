/*
 * Fixed-type identify request that snapshots the session id and phone from SessionVariables when
 * constructed; reassigning those session values later does not change an existing instance.
 */
package ru.norrorex.norrorex.jsons.identify;

import ru.norrorex.norrorex.model.SessionVariables;

public class IdentifyRequest {
    private String type;
    private String action;
    private String sessionId;
    private String phone;

    public IdentifyRequest(){
        this.type = "identify";
        this.action = "ident";
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
    }
}
