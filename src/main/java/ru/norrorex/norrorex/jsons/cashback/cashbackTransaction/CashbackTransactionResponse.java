/*
 * Gson reads a cashback transaction reply into a status flag, descr text and a list of
 * CashbackTransactionObject entries; the class offers getters only.
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackTransaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CashbackTransactionResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("data")
    @Expose
    private List<CashbackTransactionObject> data;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public List<CashbackTransactionObject> getData() {
        return data;
    }
}
