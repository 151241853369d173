/*
 * Gson fills code and message from the reply's JSON; each stays null when its key is missing, and
 * the class only offers getters.
 */
package ru.norrorex.norrorex.jsons.C2B.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * code "RQ00000" means success; otherwise message explains the refusal.
 */
public class SubscriptionData {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
