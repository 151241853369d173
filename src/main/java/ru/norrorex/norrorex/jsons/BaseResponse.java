package ru.norrorex.norrorex.jsons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every reply except debugSend. The payload sits under "info" and is null when the
 * key is absent.
 */
public class BaseResponse<T> {

    @SerializedName("info")
    @Expose
    private T info;

    public T getInfo() {
        return info;
    }
}
