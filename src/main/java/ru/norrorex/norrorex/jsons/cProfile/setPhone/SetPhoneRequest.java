/*
 * Builds a cprofile/setPhone request; phone, token, tokenPlatform and state_id stay null until
 * their setters run, and nothing here reads SessionVariables.
 */
package ru.norrorex.norrorex.jsons.cProfile.setPhone;

public class SetPhoneRequest {

    private final String type;
    private final String action;
    private String phone;
    private String token;
    private String tokenPlatform;
    /**
     * The underscore name is kept as is, so the field name and its setter both match state_id
     * exactly.
     */
    private String state_id;


    public SetPhoneRequest() {
        this.type = "cprofile";
        this.action = "setPhone";
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenPlatform(String tokenPlatform) {
        this.tokenPlatform = tokenPlatform;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
