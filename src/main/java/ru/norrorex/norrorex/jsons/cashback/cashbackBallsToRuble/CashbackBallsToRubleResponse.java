/*
 * Holds the cashbackBallsToRuble reply, which Gson fills from the JSON keys status and descr.
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackBallsToRuble;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashbackBallsToRubleResponse {

    /**
     * Boolean wrapper, so a missing status key reads as null, not false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;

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
}
