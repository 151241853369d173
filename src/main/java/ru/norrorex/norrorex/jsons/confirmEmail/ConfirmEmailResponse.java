/*
 * Gson reads the status flag and descr text of an email confirmation reply; both stay null when
 * their keys are missing.
 */
package ru.norrorex.norrorex.jsons.confirmEmail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmEmailResponse {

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
