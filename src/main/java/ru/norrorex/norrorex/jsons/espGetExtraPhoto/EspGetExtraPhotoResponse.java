/*
 * Holds the espExtraPhoto reply: status, descr, a count kept as a string, and the data list of
 * PhotoEspExtra items.
 */
package ru.norrorex.norrorex.jsons.espGetExtraPhoto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EspGetExtraPhotoResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    /**
     * Taken as sent rather than derived from the data list; it must be parsed before any numeric
     * use.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("data")
    @Expose
    private List<PhotoEspExtra> data;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getCount() {
        return count;
    }

    public List<PhotoEspExtra> getData() {
        return data;
    }
}
