/*
 * Holds the cashbackNachisleniya reply: a status flag, a description and a data list of
 * CashbackNachisleniyaObject entries that Gson fills from JSON.
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CashbackNachisleniyaResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    /**
     * Gson creates one CashbackNachisleniyaObject per element of the data array. A missing key
     * leaves the list null rather than empty, so callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<CashbackNachisleniyaObject> data;

    /**
     * @return The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * @return The descr
     */
    public String getDescr() {
        return descr;
    }

    /**
     * @return The data
     */
    public List<CashbackNachisleniyaObject> getData() {
        return data;
    }
}
