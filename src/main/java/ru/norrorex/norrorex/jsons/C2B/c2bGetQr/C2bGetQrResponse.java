package ru.norrorex.norrorex.jsons.C2B.c2bGetQr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of getSbpQrData. Only the code "RQ00000" means the QR data is usable.
 */
public class C2bGetQrResponse {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataQr data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataQr getData() {
        return data;
    }
}
