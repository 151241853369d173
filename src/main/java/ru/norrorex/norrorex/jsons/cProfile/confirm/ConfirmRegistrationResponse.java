/*
 * Maps the reply to the cprofile confirm request, which carries only a status flag and a
 * description, both filled by Gson from their named keys and null if absent.
 */
package ru.norrorex.norrorex.jsons.cProfile.confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmRegistrationResponse {
    //status
    @Expose
    @SerializedName("status")
    private Boolean status;

    //descr
    @Expose
    @SerializedName("descr")
    private String descr;

    /**
     * No args constructor for use in serialization
     *
     */
    public ConfirmRegistrationResponse() {
    }

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }
}
