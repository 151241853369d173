/*
 * Reply to copying a template by id: a Boolean status plus descr text, each null when the reply
 * lacks its key.
 */
package ru.norrorex.norrorex.jsons.moiPlateji;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoiPlatejiCopyByIdResponse {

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
