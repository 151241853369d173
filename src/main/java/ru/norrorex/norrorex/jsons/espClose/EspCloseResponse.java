/*
 * Holds the espClose reply: a Boolean status, a descr text and archiveDate, which is kept as the
 * unparsed string that was received.
 */
package ru.norrorex.norrorex.jsons.espClose;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EspCloseResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("archiveDate")
    @Expose
    private String archiveDate;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getArchiveDate() {
        return archiveDate;
    }
}
