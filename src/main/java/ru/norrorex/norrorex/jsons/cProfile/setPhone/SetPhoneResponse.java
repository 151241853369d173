/*
 * Holds the setPhone reply: Gson fills a status flag, a description and a passwdTemp string from
 * JSON keys of the same names.
 */
package ru.norrorex.norrorex.jsons.cProfile.setPhone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetPhoneResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    /**
     * A plain String that stays null when the reply has no passwdTemp key.
     */
    @SerializedName("passwdTemp")
    @Expose
    private String passwdTemp;

    /**
     * @return The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * @return The passwdTemp
     */
    public String getPasswdTemp() {
        return passwdTemp;
    }

    /**
     * @return The descr
     */
    public String getDescr() {
        return descr;
    }
}
