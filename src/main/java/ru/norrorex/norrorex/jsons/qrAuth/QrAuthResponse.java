/*
 * Gson-mapped reply to a qrAuth request holding only a Boolean status and an error description;
 * both are read-only, with no setters.
 */
package ru.norrorex.norrorex.jsons.qrAuth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QrAuthResponse {
    /*
     * true - значит все успешно, false -значит ошибка
     * */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /*
     * Описание ошибки
     * */
    @SerializedName("descr")
    @Expose
    private String descr;


    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }


}
