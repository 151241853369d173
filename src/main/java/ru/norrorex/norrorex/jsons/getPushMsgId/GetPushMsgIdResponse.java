/*
 * Reply to getPushMsgId: Gson fills status and descr from same-named JSON keys, and either stays
 * null when its key is missing.
 */
package ru.norrorex.norrorex.jsons.getPushMsgId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPushMsgIdResponse {

    @SerializedName("status")
    @Expose
    private Boolean status ;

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
