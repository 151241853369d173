/*
 * Holds the cashbackGetC2bOperation reply: a status flag, a description and the list of operations
 * that Gson builds from the data array.
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CashbackGetC2bOperationResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    /**
     * Each array element becomes a CashbackC2bOperationObject. The list is null when the key is
     * missing and empty when the array is empty, so callers should check both.
     */
    @SerializedName("data")
    @Expose
    private List<CashbackC2bOperationObject> data;

    /**
     * @return The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * @return The descr
     */
    public String getDescr() {
        return descr;
    }

    /**
     * @return The data
     */
    public List<CashbackC2bOperationObject> getData() {
        return data;
    }
}
