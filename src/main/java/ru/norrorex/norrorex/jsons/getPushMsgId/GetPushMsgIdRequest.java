/*
 * Builds a getPushMsgId request body that pairs the given message id with the session id and phone
 * read from SessionVariables at construction.
 */
package ru.norrorex.norrorex.jsons.getPushMsgId;

import ru.norrorex.norrorex.model.SessionVariables;

public class GetPushMsgIdRequest {
    private final String type;
    private String msgId;
    private String sessionId;
    private String phone;

    public GetPushMsgIdRequest(String msgId){
        type = "getPushMsgId";
        this.msgId = msgId;
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
    }
}
