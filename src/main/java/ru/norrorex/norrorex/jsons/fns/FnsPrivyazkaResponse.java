/*
 * Gson target for the fnsPrivyazka reply: status, descr, an id, and whether the taxpayer is
 * already bound.
 */
package ru.norrorex.norrorex.jsons.fns;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsPrivyazkaResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * This is a boxed Boolean, so a missing key leaves it null, and unboxing it directly in a
     * condition would throw a NullPointerException.
     */
    @SerializedName("taxpayerAlreadyBound")
    @Expose
    private Boolean taxpayerAlreadyBound;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getId() {
        return id;
    }

    public Boolean getTaxpayerAlreadyBound() {
        return taxpayerAlreadyBound;
    }
}
