/*
 * Holds one page of operations: the status flag, the descr text, the list of FnsOperationsData and
 * a HasMore flag read from the JSON key of the same name.
 */
package ru.norrorex.norrorex.jsons.fns.fnsOperations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FnsOperationsResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("HasMore")
    @Expose
    private Boolean HasMore;
    @SerializedName("data")
    @Expose
    private List<FnsOperationsData> data;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    /**
     * Returns a Boolean that is null when the key is absent, so unboxing it directly can throw
     * NullPointerException.
     */
    public Boolean getHasMore() {
        return HasMore;
    }

    public List<FnsOperationsData> getData() {
        return data;
    }
}
