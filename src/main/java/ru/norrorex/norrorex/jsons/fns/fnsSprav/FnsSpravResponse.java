/*
 * Gson target for a reply that carries a Boolean status, a text description, a code string and one
 * nested FnsSpravData object. Each field is filled from the JSON key named in @SerializedName.
 */
package ru.norrorex.norrorex.jsons.fns.fnsSprav;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsSpravResponse {
    /**
     * Boxed Boolean, so a reply without "status" leaves it null. Callers unboxing it directly
     * would throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    /**
     * A single object, not a list. Null when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private FnsSpravData data;
    @SerializedName("code")
    @Expose
    private String code;

    /**
     * 
     * @return
     *     The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * 
     * @return
     *     The descr
     */
    public String getDescr() {
        return descr;
    }

    /**
     * 
     * @return
     *     The data
     */
    public FnsSpravData getData() {
        return data;
    }

    /**
     * 
     * @return
     *     The code
     */
    public String getCode() {
        return code;
    }

}
