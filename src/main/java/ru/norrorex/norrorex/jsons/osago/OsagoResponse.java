/*
 * Gson-mapped reply to an OSAGO request with status, error description and link; status is a
 * String here, so callers compare text rather than a Boolean.
 */
package ru.norrorex.norrorex.jsons.osago;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OsagoResponse {
    /*
     * true - значит все успешно, false -значит ошибка
     * */
    @SerializedName("status")
    @Expose
    private String status;
    /*
     * Описание ошибки
     * */
    @SerializedName("descr")
    @Expose
    private String descr;

    @SerializedName("link")
    @Expose
    private String link;


    public String getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }


    public String getLink() {
        return link;
    }

}
