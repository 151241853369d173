/*
 * Gson-mapped reply naming the phone's service provider, with status, description, organisation
 * name and an operator id read from the "oper_id" key.
 */
package ru.norrorex.norrorex.jsons.phoneProvider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneProviderResponse {
    /*
     * Сообщение - описание
     * */
    @SerializedName("descr")
    @Expose
    private String descr;
    /*
    Статус - true/false
    */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /*
    Поставщик услуг
    */
    @SerializedName("orgname")
    @Expose
    private String orgname;

    @SerializedName("oper_id")
    @Expose
    private String operId;

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    /**
     * May return null when the JSON lacks status, though the setter below only accepts a primitive
     * boolean.
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * The primitive argument is autoboxed, so this setter can never store null.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDescr() { return descr; }

    public void setDescr(String descr) {
        this.descr = descr;
    }



}
