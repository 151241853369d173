/*
 * Describes the confirm action of a cprofile request: type, action and ecp are fixed by the
 * constructor, and hash, token and tokenPlatform come from the setters, staying null until set.
 */
package ru.norrorex.norrorex.jsons.cProfile.confirm;

public class ConfirmRegistrationRequest {
    private final String type;
    private final String action;
    private String token;
    private String tokenPlatform;
    private String hash;
    private final String ecp;

    public ConfirmRegistrationRequest() {
        this.type = "cprofile";
        this.action = "confirm";
        this.ecp = "1";
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenPlatform(String tokenPlatform) {
        this.tokenPlatform = tokenPlatform;
    }
}
