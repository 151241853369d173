/*
 * Gson target for the photo reply. It holds a status flag, a count and a list of PhotoCafap
 * entries, each carrying one base64 image string.
 */
package ru.norrorex.norrorex.jsons.getPhoto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPhotoResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Kept as the reply's text. Nothing here checks that it matches the size of data.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("data")
    @Expose
    private List<PhotoCafap> data;

    /**
     * 
     * @return
     *     The status
     */
    public Boolean getStatus() {
        return status;
    }


    /**
     * 
     * @return
     *     The count
     */
    public String getCount() {
        return count;
    }



    /**
     * 
     * @return
     *     The data
     */
    public List<PhotoCafap> getData() {
        return data;
    }

}
