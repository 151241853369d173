/*
 * Gson target for the fnsRegistration reply: status, registered, descr and id. The two Booleans
 * are boxed and become null when their keys are missing.
 */
package ru.norrorex.norrorex.jsons.fns;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsRegistrationResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("registered")
    @Expose
    private Boolean registered;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("id")
    @Expose
    private String id;

    public Boolean getStatus() {
        return status;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public String getDescr() {
        return descr;
    }

    public String getId() {
        return id;
    }
}
