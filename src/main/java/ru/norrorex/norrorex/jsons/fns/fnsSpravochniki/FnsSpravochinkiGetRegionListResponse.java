/*
 * Gson target for the region-list reply. It holds a status flag, a description and the "data"
 * array mapped to FnsSpravochnikiGetRegionListData entries.
 */
package ru.norrorex.norrorex.jsons.fns.fnsSpravochniki;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FnsSpravochinkiGetRegionListResponse {
     @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    /**
     * Null when the reply omits "data". An empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<FnsSpravochnikiGetRegionListData> data;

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
    public List<FnsSpravochnikiGetRegionListData> getData() {
        return data;
    }

}
