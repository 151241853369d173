/*
 * Request of type searchPostavshikType14 that takes phone and session id as arguments rather than
 * reading SessionVariables.
 */
package ru.norrorex.norrorex.jsons.searchPostavshik14;

public class SearchPostavshik14Request {
    private final String type;
    private String sessionId;
    private String phone;
    public SearchPostavshik14Request(String phone, String sessionId){
        this.type = "searchPostavshikType14";
        this.phone = phone;
        this.sessionId = sessionId;
    }
}
