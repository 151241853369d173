package ru.norrorex.norrorex.jsons.emailSend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike most replies, status is a String: "valid" means the email was sent.
 */
public class EmailSendResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("descr")
    @Expose
    private String descr;

    public String getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }
}
