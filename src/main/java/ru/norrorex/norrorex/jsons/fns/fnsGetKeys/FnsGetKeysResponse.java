/*
 * Holds the parsed reply to the keys request: a status flag, a description text and the list of
 * keys, each mapped by Gson from the JSON names shown.
 */
package ru.norrorex.norrorex.jsons.fns.fnsGetKeys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FnsGetKeysResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("data")
    @Expose
    private List<FnsKeysData> data;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public List<FnsKeysData> getData() {
        return data;
    }
}
