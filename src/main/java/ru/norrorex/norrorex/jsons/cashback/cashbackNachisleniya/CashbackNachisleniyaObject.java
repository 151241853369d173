package ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the data list. Every field, percent and balls included, is a raw string as received,
 * and the setters let callers replace values.
 */
public class CashbackNachisleniyaObject {


    /**
     * onDate and onEndDate are kept unparsed, in whatever format the server sends.
     */
    @SerializedName("onDate")
    @Expose
    private String onDate;
    @SerializedName("onEndDate")
    @Expose
    private String onEndDate;
    @SerializedName("percent")
    @Expose
    private String percent;
    @SerializedName("balls")
    @Expose
    private String balls;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * @return The onDate
     */
    public String getOnDate() {
        return onDate;
    }

    /**
     * @return The onEndDate
     */
    public String getOnEndDate() {
        return onEndDate;
    }

    /**
     * @return The percent
     */
    public String getPercent() {
        return percent;
    }

    /**
     * @return The balls
     */
    public String getBalls() {
        return balls;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param onDate The onDate
     */
    public void setOnDate(String onDate) {
        this.onDate = onDate;
    }

    /**
     * @param onEndDate The onEndDate
     */
    public void setOnEndDate(String onEndDate) {
        this.onEndDate = onEndDate;
    }

    /**
     * @param percent The percent
     */
    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * @param balls The balls
     */
    public void setBalls(String balls) {
        this.balls = balls;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
