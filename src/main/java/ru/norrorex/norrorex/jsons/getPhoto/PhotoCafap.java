/*
 * Holds one image as base64 text under the JSON key "base64Value"; decoding is left to callers.
 */
package ru.norrorex.norrorex.jsons.getPhoto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhotoCafap {
    @SerializedName("base64Value")
    @Expose
    private String base64Value;

    /**
     * 
     * @return
     *     The base64Value
     */
    public String getBase64Value() {
        return base64Value;
    }


}
