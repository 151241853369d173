/*
 * Gson reads the status flag and a CreateQrStatus object from the data key; data is null when the
 * reply lacks that key.
 */
package ru.norrorex.norrorex.jsons.dboCreateQr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DboCreateQrResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private CreateQrStatus data;

    public Boolean getStatus() {
        return status;
    }

    public CreateQrStatus getData() {
        return data;
    }
}
