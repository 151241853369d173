/*
 * Maps the getPhone reply, filled by Gson, with status, description, a phone string and an only
 * flag, each under the JSON key named in its @SerializedName.
 */
package ru.norrorex.norrorex.jsons.cProfile.getPhone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPhoneResponse {
    //status
    @Expose
    @SerializedName("status")
    private Boolean status;

    //descr
    @Expose
    @SerializedName("descr")
    private String descr;

    //only
    @Expose
    @SerializedName("only")
    private Boolean only;

    //phone
    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * No args constructor for use in serialization
     *
     */
    public GetPhoneResponse() {
    }

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    /**
     * Boxed Boolean read straight from the only key; it is null when the reply leaves that key
     * out.
     */
    public Boolean getOnly() {
        return only;
    }

    public String getPhone() {
        return phone;
    }
}
