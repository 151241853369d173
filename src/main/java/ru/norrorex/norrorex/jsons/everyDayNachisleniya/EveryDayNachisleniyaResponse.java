/*
 * Gson envelope for the all-charges reply. It holds status, descr, result and the nested
 * EveryDayNachisleniya payload, and each of these is null when its key is missing.
 */
package ru.norrorex.norrorex.jsons.everyDayNachisleniya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EveryDayNachisleniyaResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * The entry list sits two levels deep, reached through getData().getData(), and either step
     * can return null.
     */
    @SerializedName("data")
    @Expose
    private EveryDayNachisleniya data;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public Integer getResult() {
        return result;
    }

    public EveryDayNachisleniya getData() {
        return data;
    }
}
