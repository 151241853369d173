/*
 * Gson target for the payload of the all-charges export: the list of DataEveryDay entries plus
 * count, amount and toPay totals as Integers. Any of these is null when its key is absent.
 */
package ru.norrorex.norrorex.jsons.everyDayNachisleniya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EveryDayNachisleniya {
    @SerializedName("data")
    @Expose
    private List<DataEveryDay> data;
    /**
     * The annotation maps these three fields to Integer, so a JSON value with a fraction, such as
     * 12.5, fails parsing with a JsonSyntaxException instead of being rounded.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("toPay")
    @Expose
    private Integer toPay;

    public List<DataEveryDay> getData() {
        return data;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getToPay() {
        return toPay;
    }
}
