/*
 * Gson reads a reply into status, descr, sessionId, tariffId and the minimum and maximum sums. All
 * of these use wrapper or String types, so a missing key yields null rather than false or zero.
 */
package ru.norrorex.norrorex.jsons.categoryType12;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryType12Response {
    /**
     * The sums arrive as Strings, so callers must parse them before comparing an amount against
     * the bounds.
     */
    @SerializedName("maxSumInt")
    @Expose
    private String maxSumInt;

    @SerializedName("minSumInt")
    @Expose
    private String minSumInt;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("tariffId")
    @Expose
    private String tariffId;


    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTariffId() {
        return tariffId;
    }

    public String getMinSumInt() {
        return minSumInt;
    }

    public String getMaxSumInt() {
        return maxSumInt;
    }
}
