/*
 * Reply to posting income, holding the status flag, the descr text and a link string as read by
 * Gson.
 */
package ru.norrorex.norrorex.jsons.fns.fnsPostIncome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsPostIncomeResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("link")
    @Expose
    private String link;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getLink() {
        return link;
    }
}
