/*
 * Gson reads the qrcId and payload strings of a created QR code into this getter-only holder;
 * either one is null if absent.
 */
package ru.norrorex.norrorex.jsons.dboCreateQr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateQrPayload {

    @SerializedName("qrcId")
    @Expose
    private String qrcId;
    @SerializedName("payload")
    @Expose
    private String payload;

    public String getQrcId() {
        return qrcId;
    }

    public String getPayload() {
        return payload;
    }
}
