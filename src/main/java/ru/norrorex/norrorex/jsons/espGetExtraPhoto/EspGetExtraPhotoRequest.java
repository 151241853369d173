/*
 * Builds the espExtraPhoto get request. The session id and phone are not read from
 * SessionVariables, so they stay null until the setters run.
 */
package ru.norrorex.norrorex.jsons.espGetExtraPhoto;

public class EspGetExtraPhotoRequest {

    private final String type;
    private String sessionId;
    private String phone;
    private String action;

    public EspGetExtraPhotoRequest() {
        type = "espExtraPhoto";
        action = "get";
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
