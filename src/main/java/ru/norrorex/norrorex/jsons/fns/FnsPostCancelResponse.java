/*
 * Gson target for the fnsPostCancel reply: status and descr, each null when its key is absent.
 */
package ru.norrorex.norrorex.jsons.fns;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsPostCancelResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

}
