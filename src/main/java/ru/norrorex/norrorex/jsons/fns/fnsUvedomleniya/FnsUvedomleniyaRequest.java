/*
 * Builds a request for action "fnsNotifyMessage" from the session values plus a notif_createAt
 * value. Callers set notif_createAt, then call sign(), because that value is the last part of the
 * signed text.
 */
package ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsUvedomleniyaRequest {
    private final String type;
    private final String action;
    private String sessionId;
    private String phone;
    private String signature;
    private String inn;
    private String notif_createAt;

    public FnsUvedomleniyaRequest() {
        type = "fns";
        action = "fnsNotifyMessage";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
        inn = SessionVariables.inn;
    }



    public void setNotif_createAt(String notif_createAt) {
        this.notif_createAt = notif_createAt;
    }

    public void sign() {
        try {
            // For example, if notif_createAt is never set, the signed text ends with "null". A
            // thrown error is caught, leaving signature as it was.
            this.signature = CryptoUtils.sign(this.phone + this.sessionId + this.action + this.inn + this.notif_createAt);
        } catch (Throwable e) {

        }


    }
}
