/*
 * Holds the blockDebit object of an authEspNew reply, a photo count and a stop flag, filled by
 * Gson; both are boxed and stay null when their key is absent.
 */
package ru.norrorex.norrorex.jsons.authEspNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlockDebit {

    //cntPhoto
    @Expose
    @SerializedName("cntPhoto")
    private Integer cntPhoto;
    //stop
    @Expose
    @SerializedName("stop")
    private Boolean stop;

    /**
     * No args constructor for use in serialization
     *
     */
    public BlockDebit() {
    }

    public Integer getCntPhoto() {
        return cntPhoto;
    }

    public Boolean getStop() {
        return stop;
    }

}
