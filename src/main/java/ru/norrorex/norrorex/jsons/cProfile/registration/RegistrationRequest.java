/*
 * Builds a cprofile/registration request whose type and action are fixed in the constructor; token
 * and tokenPlatform stay null until their setters are called.
 */
package ru.norrorex.norrorex.jsons.cProfile.registration;

public class RegistrationRequest {

    private final String type;
    private final String action;
    private String token;
    private String tokenPlatform;


    public RegistrationRequest() {
        this.type = "cprofile";
        this.action = "registration";
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenPlatform(String tokenPlatform) {
        this.tokenPlatform = tokenPlatform;
    }
}
