/*
 * Holds one operation's five text fields, read by Gson from JSON or set one by one through the
 * setters, so an instance may be only partly filled and any getter can return null. All values,
 * percent and amount included, are Strings and must be converted before arithmetic or numeric
 * comparison.
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackTransaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cashback operation. status is a String: "0" pending, "1" success, "9" error.
 * Also filled from the local cashback history table.
 */
public class CashbackTransactionObject {

    @SerializedName("createDateTime")
    @Expose
    private String createDateTime;
    @SerializedName("percent")
    @Expose
    private String percent;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("purpose")
    @Expose
    private String purpose;
    /**
     * Compare status as a string with equals; it can be null when the key or the setter call is
     * missing.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getPercent() {
        return percent;
    }

    public String getAmount() {
        return amount;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getStatus() {
        return status;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
