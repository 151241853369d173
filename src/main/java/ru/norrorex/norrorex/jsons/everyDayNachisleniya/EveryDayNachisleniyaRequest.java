/*
 * Request for the all-charges export. The constructor fixes action to "getByDocument" and stores
 * the given phone and document.
 */
package ru.norrorex.norrorex.jsons.everyDayNachisleniya;

public class EveryDayNachisleniyaRequest {
    private String type = "exportAllNachisleniya";
    private String action;
    private String phone;
    private String document;

    public EveryDayNachisleniyaRequest(String phone, String document) {
        this.phone = phone;
        this.action = "getByDocument";
        this.document = document;
    }
}
