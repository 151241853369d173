/*
 * Holds a parsed subscription reply: Gson fills the status flag, the description text and the
 * SubscriptionData payload from the keys named in @SerializedName, and the getters only read them
 * back.
 */
package ru.norrorex.norrorex.jsons.C2B.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionResponse {

    //status
    @Expose
    @SerializedName("status")
    private Boolean status;

    //descr
    @Expose
    @SerializedName("descr")
    private String descr;

    //data
    @Expose
    @SerializedName("data")
    private SubscriptionData data;

    /**
     * No args constructor for use in serialization
     *
     */
    public SubscriptionResponse() {
    }

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public SubscriptionData getData() {
        return data;
    }
}
