/*
 * Reply with the list of banks: a Boolean status and a data list of NorrorexSbpBanks in JSON
 * order; each is null when its key is missing.
 */
package ru.norrorex.norrorex.jsons.norrorexSbp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NorrorexSbpGetBanksResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<NorrorexSbpBanks> data;

    public Boolean getStatus() {
        return status;
    }

    public List<NorrorexSbpBanks> getData() {
        return data;
    }
}
