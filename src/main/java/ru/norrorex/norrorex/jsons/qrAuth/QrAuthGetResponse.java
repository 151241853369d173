/*
 * Gson-mapped reply to a qrAuthGet request: Boolean status, error description and a portal string,
 * each null when its key is absent.
 */
package ru.norrorex.norrorex.jsons.qrAuth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QrAuthGetResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("portal")
    @Expose
    private String portal;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getPortal() {
        return portal;
    }
}
