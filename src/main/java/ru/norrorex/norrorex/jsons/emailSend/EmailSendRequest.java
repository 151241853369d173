/*
 * Builds the emailSend request from the email address and koshelekPayId passed by the caller, plus
 * the session id and phone copied from SessionVariables in the constructor.
 */
package ru.norrorex.norrorex.jsons.emailSend;

import ru.norrorex.norrorex.model.SessionVariables;

public class EmailSendRequest {

    private String type;
    private String sessionId;
    private String phone;
    private String email;
    private String koshelekPayId;

    public EmailSendRequest(String email, String koshelekPayId) {
        type = "emailSend";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
        this.email = email;
        this.koshelekPayId = koshelekPayId;
    }
}
