/*
 * Holds a reply with status, descr and a nested NorrorexSbpMsgData object, which Gson builds from
 * the data key.
 */
package ru.norrorex.norrorex.jsons.norrorexSbp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NorrorexGetMessageByIdResponse {

    @SerializedName("data")
    @Expose
    private NorrorexSbpMsgData data;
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

    public NorrorexSbpMsgData getData() {
        return data;
    }
}
