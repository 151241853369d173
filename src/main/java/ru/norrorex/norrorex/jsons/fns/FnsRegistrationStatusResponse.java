/*
 * Gson target for the fnsRegistrationStatus reply: status, descr and fnsNpdStatus, with any
 * missing key left as null.
 */
package ru.norrorex.norrorex.jsons.fns;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsRegistrationStatusResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("fnsNpdStatus")
    @Expose
    private String fnsNpdStatus;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getFnsNpdStatus() {
        return fnsNpdStatus;
    }

}
