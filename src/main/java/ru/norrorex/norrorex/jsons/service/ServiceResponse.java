/*
 * Gson fills four fields from the reply: status, descr, the payments list, and the daily charges
 * object under "data". The getters return them unchanged.
 */
package ru.norrorex.norrorex.jsons.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.norrorex.norrorex.jsons.everyDayNachisleniya.EveryDayNachisleniya;

/**
 * Charges come either as payments or as daily charges in data; either may be null.
 */
public class ServiceResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("payments")
    @Expose
    private List<Payment> payments;
    /**
     * Typed as a single EveryDayNachisleniya object, not as a list as payments is.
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

    public List<Payment> getPayments() {
        return payments;
    }

    public EveryDayNachisleniya getData() {
        return data;
    }
}
