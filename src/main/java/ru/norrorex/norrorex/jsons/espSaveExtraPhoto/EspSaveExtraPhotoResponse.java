/*
 * Gson target for the photo-save reply: status and descr are read from keys of the same name and
 * stay null when a key is absent.
 */
package ru.norrorex.norrorex.jsons.espSaveExtraPhoto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EspSaveExtraPhotoResponse {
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
