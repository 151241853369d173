/*
 * Builds a request that copies sessionId and phone from the static SessionVariables fields when
 * constructed and fixes type to "smsEsp"; only sendDateTime can be set afterwards.
 */
package ru.norrorex.norrorex.jsons.uvedomleniya;

import ru.norrorex.norrorex.model.SessionVariables;

public class UvedomleniyaRequest {

    private String sessionId;

    private String phone;

    private String type;

    private String sendDateTime;

    public UvedomleniyaRequest() {
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
        this.type = "smsEsp";
    }

    public void setSendDateTime(String sendDateTime) {
        this.sendDateTime = sendDateTime;
    }


}
