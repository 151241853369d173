/*
 * Wraps the reply to the taxes request: status and descr as in the other fns replies, with the
 * data object deserialized by Gson into EveryDayNachisleniya instead of a list.
 */
package ru.norrorex.norrorex.jsons.fns.fnsGetNalogi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.norrorex.norrorex.jsons.everyDayNachisleniya.EveryDayNachisleniya;

public class FnsGetNalogiResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("data")
    @Expose
    private EveryDayNachisleniya data;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public EveryDayNachisleniya getData() {
        return data;
    }
}
