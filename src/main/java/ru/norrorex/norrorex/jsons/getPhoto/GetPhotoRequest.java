/*
 * Builds a "getPhoto" request from values the caller supplies through setters. It does not read
 * SessionVariables and has no signature step.
 */
package ru.norrorex.norrorex.jsons.getPhoto;

public class GetPhotoRequest {


    private final String type;
    private String sessionId;
    private String phone;
    private String grz;
    private String uin;


    /**
     * Only type is set here. sessionId, phone, grz and uin stay null until their setters run.
     */
    public GetPhotoRequest() {
        type = "getPhoto";
    }





    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGrz(String grz) {
        this.grz = grz;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }
}
