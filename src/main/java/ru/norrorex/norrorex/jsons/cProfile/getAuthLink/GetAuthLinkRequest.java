/*
 * Describes the getAuthLink action of a cprofile request, with type and action fixed in the
 * constructor and token and tokenPlatform left to the setters.
 */
package ru.norrorex.norrorex.jsons.cProfile.getAuthLink;

public class GetAuthLinkRequest {
    private final String type;
    private final String action;
    private String token;
    private String tokenPlatform;

    public GetAuthLinkRequest() {
        this.type = "cprofile";
        this.action = "getAuthLink";
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenPlatform(String tokenPlatform) {
        this.tokenPlatform = tokenPlatform;
    }
}
