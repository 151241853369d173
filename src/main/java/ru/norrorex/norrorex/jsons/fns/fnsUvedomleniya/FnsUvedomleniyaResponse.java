/*
 * Gson target for the notifications reply. It holds a status flag, a description and a list of
 * FnsUvedomleniyaData read from the "data" array.
 */
package ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FnsUvedomleniyaResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    /**
     * Null when "data" is absent. Each element is one notification in array order.
     */
    @SerializedName("data")
    @Expose
    private List<FnsUvedomleniyaData> data;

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
    public List<FnsUvedomleniyaData> getData() {
        return data;
    }

}
