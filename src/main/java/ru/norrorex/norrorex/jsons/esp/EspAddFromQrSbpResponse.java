/*
 * Holds the espAddFromQrSbp reply: status, descr, zakazId and url, all kept as strings. Here
 * status is a String, not a Boolean, so it must be compared as text.
 */
package ru.norrorex.norrorex.jsons.esp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EspAddFromQrSbpResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("zakazId")
    @Expose
    private String zakazId;
    @SerializedName("url")
    @Expose
    private String url;

    public String getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getUrl() {
        return url;
    }

    public String getZakazId() {
        return zakazId;
    }
}
