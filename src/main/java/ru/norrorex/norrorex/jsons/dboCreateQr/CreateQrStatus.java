package ru.norrorex.norrorex.jsons.dboCreateQr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * code "RQ00000" means success, with the QR in data; otherwise message explains the refusal.
 */
public class CreateQrStatus {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CreateQrPayload data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CreateQrPayload getData() {
        return data;
    }
}
