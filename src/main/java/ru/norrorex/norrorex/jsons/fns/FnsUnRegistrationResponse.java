/*
 * Gson target for the fnsUnRegistration reply: status, descr and id. The fields are declared after
 * the getters, which does not affect parsing.
 */
package ru.norrorex.norrorex.jsons.fns;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsUnRegistrationResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getId() {
        return id;
    }

    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("id")
    @Expose
    private String id;

}
