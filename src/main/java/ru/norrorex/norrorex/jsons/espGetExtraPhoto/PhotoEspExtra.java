/*
 * Holds one photo from the extra photo reply as its base64Value string, which is left undecoded
 * for the caller.
 */
package ru.norrorex.norrorex.jsons.espGetExtraPhoto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhotoEspExtra {

    @SerializedName("base64Value")
    @Expose
    private String base64Value;


    public String getBase64Value() {
        return base64Value;
    }
}
