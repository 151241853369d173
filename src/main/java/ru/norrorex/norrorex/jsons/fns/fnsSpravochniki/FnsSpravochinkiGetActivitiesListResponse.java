/*
 * Gson target for the activities-list reply: a status flag, a description and a list of
 * FnsSpravochnikiGetActivitiesListData entries read from the "data" array.
 */
package ru.norrorex.norrorex.jsons.fns.fnsSpravochniki;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FnsSpravochinkiGetActivitiesListResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    /**
     * Null rather than empty when "data" is absent, so callers must check before iterating.
     * Elements keep the order of the JSON array.
     */
    @SerializedName("data")
    @Expose
    private List<FnsSpravochnikiGetActivitiesListData> data;

    /**
     * 
     * @return
     *     The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * 
     * @return
     *     The descr
     */
    public String getDescr() {
        return descr;
    }

    /**
     * 
     * @return
     *     The data
     */
    public List<FnsSpravochnikiGetActivitiesListData> getData() {
        return data;
    }

}
