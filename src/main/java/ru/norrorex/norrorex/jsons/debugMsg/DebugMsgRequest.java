/*
 * Builds the debugMsgRequest payload from the given text, plus the session id and phone copied
 * from SessionVariables at construction.
 */
package ru.norrorex.norrorex.jsons.debugMsg;

import ru.norrorex.norrorex.model.SessionVariables;

public class DebugMsgRequest {

    private String type;
    private String debugMsg;
    private String sessionId;
    private String phone;

    public DebugMsgRequest(String debugMsg){
        type = "debugMsgRequest";
        this.debugMsg = debugMsg;
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
    }
}
