/*
 * Describes the getPhone action of a cprofile request: type and action are fixed, while state_id,
 * token and tokenPlatform come from the setters and stay null until set.
 */
package ru.norrorex.norrorex.jsons.cProfile.getPhone;

public class GetPhoneRequest {
    private final String type;
    private final String action;
    private String state_id;
    private String token;
    private String tokenPlatform;

    public GetPhoneRequest() {
        this.type = "cprofile";
        this.action = "getPhone";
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
}
