/*
 * Gson target for the fnsConfirmInn reply: status, descr and inn, each null when its key is
 * absent.
 */
package ru.norrorex.norrorex.jsons.fns;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsConfirmInnResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("inn")
    @Expose
    private String inn;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getInn() {
        return inn;
    }

}
