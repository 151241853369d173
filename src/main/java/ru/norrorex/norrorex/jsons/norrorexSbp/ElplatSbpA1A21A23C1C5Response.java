/*
 * Gson maps four keys onto this shared reply: the Boolean status, the descr text, msgId and
 * answer, all returned as parsed. A key absent from a given call's reply leaves its field null, so
 * callers check it before use.
 */
package ru.norrorex.norrorex.jsons.norrorexSbp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shared reply of the A1/A21/A23/C1/C5 calls. msgId names the message to poll.
 */
public class ElplatSbpA1A21A23C1C5Response {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("msgId")
    @Expose
    private String msgId;
    @SerializedName("answer")
    @Expose
    private String answer;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getAnswer() {
        return answer;
    }
}
