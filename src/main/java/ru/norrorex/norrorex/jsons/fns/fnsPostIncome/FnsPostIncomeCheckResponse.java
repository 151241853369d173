/*
 * Reply to the income check: status and descr as in the other fns replies, plus a code string and
 * a link string, all mapped by Gson from lower-case JSON keys.
 */
package ru.norrorex.norrorex.jsons.fns.fnsPostIncome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsPostIncomeCheckResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("code")
    @Expose
    private String code;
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

    public String getCode() {
        return code;
    }
}
