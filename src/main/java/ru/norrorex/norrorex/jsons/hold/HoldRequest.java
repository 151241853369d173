/*
 * Builds a hold request from session values, sending an MD5 hash in place of the session PIN,
 * which it then clears from the session.
 */
package ru.norrorex.norrorex.jsons.hold;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.MD5;

public class HoldRequest {
    private final String type;
    private String hold;
    private String sessionId;
    private String phone;
    private String pin;

    public HoldRequest(String hold){
        this.type = "hold";
        this.hold = hold;
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
        this.pin = createPin();
        // Cleared only after createPin has read it; a second request built afterwards would hash
        // the text "null" instead.
        SessionVariables.pin = null;
    }

    private String createPin(){
        return MD5.hashMD5("hold" + ";;;" + phone+";"+ hold +";"+ SessionVariables.pin);
    }
}
