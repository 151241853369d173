/*
 * Builds a request for action "fnsNotifyMessageRead" carrying a list of integer message ids.
 * Session id, phone and inn come from SessionVariables at construction. The list is set separately
 * and is not part of the signed text.
 */
package ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya;

import java.util.List;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsUvedomleniyaReadRequest {
    private final String type;
    private final String action;
    private String sessionId;
    private String phone;
    private String signature;
    private String inn;
    /**
     * Holds the caller's list reference as passed; null until setMessageList is called.
     */
    private List<Integer> messageList ;

    public FnsUvedomleniyaReadRequest() {
        type = "fns";
        action = "fnsNotifyMessageRead";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
        inn = SessionVariables.inn;
    }

    public void setMessageList(List<Integer> messageList) {
        this.messageList = messageList;
    }
    public void sign() {
        try {
            // The order is phone, session id, action, then inn. This differs from the fnsSprav
            // requests, where inn follows phone.
            this.signature = CryptoUtils.sign(this.phone + this.sessionId + this.action + this.inn );
        } catch (Throwable e) {

        }


    }
}
