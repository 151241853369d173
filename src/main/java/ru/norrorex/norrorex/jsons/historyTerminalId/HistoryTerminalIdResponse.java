/*
 * Reply holding one history record: a Boolean status and a HistoryTerminalIdData object, both
 * filled by Gson and each left null when its key is missing from the JSON.
 */
package ru.norrorex.norrorex.jsons.historyTerminalId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The record itself arrives under "data".
 */
public class HistoryTerminalIdResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private HistoryTerminalIdData historyTerminalIdData;

    public Boolean getStatus() {
        return status;
    }

    public HistoryTerminalIdData getHistoryTerminalIdData() {
        return historyTerminalIdData;
    }
}
