/*
 * Reply to a hold request, mapped by Gson into three fields read through getters: a Boolean
 * status, the descr text and the transaction id, each null when its key is absent.
 */
package ru.norrorex.norrorex.jsons.hold;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * transactionId is used by the pay calls that follow a successful hold.
 */
public class HoldResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("transactionId")
    @Expose
    private String transactionId;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
