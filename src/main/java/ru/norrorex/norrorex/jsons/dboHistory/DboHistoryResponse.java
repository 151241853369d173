/*
 * Gson reads a history reply into the status flag, descr text and a list of DboHistoryData
 * entries; data is null when the key is missing.
 */
package ru.norrorex.norrorex.jsons.dboHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DboHistoryResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("data")
    @Expose
    private List<DboHistoryData> data;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public List<DboHistoryData> getData() {
        return data;
    }

}
