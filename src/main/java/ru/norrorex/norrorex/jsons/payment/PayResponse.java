/*
 * Gson-mapped result of a pay request: Boolean status, payment id under the "uip" key, an
 * ActionForType value, a result string and an error description. Setters let callers build or
 * alter a response in code. Any key absent from the JSON leaves its field null, so getStatus can
 * return null.
 */
package ru.norrorex.norrorex.jsons.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayResponse {
    /*
     * true - значит все успешно, false -значит ошибка
     * */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /*
     * Идентификатор платежа
     * */
    @SerializedName("uip")
    @Expose
    private String uip;
    /*
     * Проверочное значение для дополнительных действий
     * */
    @SerializedName("actionForType")
    @Expose
    private ActionForType actionForType;

    /**
     * Free-form result text; the code gives it no fixed format.
     */
    @SerializedName("result")
    @Expose
    private String result;
    /*
     * Описание ошибки
     * */
    @SerializedName("descr")
    @Expose
    private String descr;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getUip() {
        return uip;
    }

    public void setUip(String uip) {
        this.uip = uip;
    }

    public ActionForType getActionForType() {
        return actionForType;
    }

    public void setActionForType(ActionForType actionForType) {
        this.actionForType = actionForType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

}
