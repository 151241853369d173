/*
 * Gson target for the fnsPrivyazkaStatus reply: status, descr and fnsNpdStatus, each null when its
 * key is absent.
 */
package ru.norrorex.norrorex.jsons.fns;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsPrivyazkaStatusResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getFnsNpdStatus() {
        return fnsNpdStatus;
    }

    /**
     * Gson binds by the annotations on the fields, so declaring the fields after the getters has
     * no effect on parsing.
     */
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("fnsNpdStatus")
    @Expose
    private String fnsNpdStatus;

}
