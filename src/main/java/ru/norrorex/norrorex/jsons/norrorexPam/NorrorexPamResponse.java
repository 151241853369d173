/*
 * Reply to a name lookup, mapped by Gson: a Boolean status, descr text and pam. The getters return
 * them as parsed, so a missing key gives null.
 */
package ru.norrorex.norrorex.jsons.norrorexPam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * pam is the recipient's name as the server shows it.
 */
public class NorrorexPamResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("pam")
    @Expose
    private String pam;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getPam() {
        return pam;
    }
}
