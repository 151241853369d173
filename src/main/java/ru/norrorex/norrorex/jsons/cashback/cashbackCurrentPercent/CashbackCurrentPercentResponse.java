/*
 * Holds the cashbackCurrentPercent reply: Gson fills the status flag, the description and the
 * percent value from JSON.
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackCurrentPercent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashbackCurrentPercentResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    /**
     * Stored as a String exactly as it appears in the reply, so callers that need a number must
     * parse it themselves and handle null.
     */
    @SerializedName("percent")
    @Expose
    private String percent;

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
     * @return The percent
     */
    public String getPercent() {
        return percent;
    }
}
