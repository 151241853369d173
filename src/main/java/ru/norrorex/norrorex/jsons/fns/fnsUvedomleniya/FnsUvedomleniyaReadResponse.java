/*
 * Gson target for the reply to a read-marking request. It carries only a status flag and a
 * description, with no data.
 */
package ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsUvedomleniyaReadResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;

    /**
     * 
     * @return
     *     The status
     */
    public Boolean getStatus() {
        // Null when "status" is missing from the reply.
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

}
