/*
 * Reply listing notifications: a Boolean status, descr text and a data list of UvedomlenieResponse
 * items in JSON order, each left null by Gson when its key is missing.
 */
package ru.norrorex.norrorex.jsons.uvedomleniya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UvedomlenieCommonResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("data")
    @Expose
    private List<UvedomlenieResponse> data;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public List<UvedomlenieResponse> getData() {
        return data;
    }
}
