/*
 * Builds a request that sends qrString to an email address. The caller supplies type, and the
 * constructor copies the session id and phone from SessionVariables.
 */
package ru.norrorex.norrorex.jsons.emailSendSbpQr;

import ru.norrorex.norrorex.model.SessionVariables;

public class EmailSendSbpQrRequest {

    private String type;
    private String sessionId;
    private String phone;
    private String email;
    private String qrString;

    public EmailSendSbpQrRequest(String type, String email, String qrString) {
        this.type = type;
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
        this.email = email;
        this.qrString = qrString;
    }
}
