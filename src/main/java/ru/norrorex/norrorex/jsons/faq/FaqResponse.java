/*
 * Reply carrying the FAQ list: Gson fills status, descr and data from the keys of the same name,
 * and each stays null when its key is missing. The entries of data keep the JSON order.
 */
package ru.norrorex.norrorex.jsons.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    @SerializedName("data")
    @Expose
    private List<DataFaq> data;

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public List<DataFaq> getData() {
        return data;
    }
}
