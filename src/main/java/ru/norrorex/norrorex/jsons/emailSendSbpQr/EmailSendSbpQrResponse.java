/*
 * Holds the reply to the QR email request: a Boolean status, which is null if absent, and a descr
 * text, both read through getters.
 */
package ru.norrorex.norrorex.jsons.emailSendSbpQr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailSendSbpQrResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }
}
