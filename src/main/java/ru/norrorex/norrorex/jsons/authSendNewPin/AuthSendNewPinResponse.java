/*
 * Maps the sendNewPin reply, filled by Gson: status and description, plus the pin and the balance,
 * which are both held as strings.
 */
package ru.norrorex.norrorex.jsons.authSendNewPin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthSendNewPinResponse {

    //status
    @Expose
    @SerializedName("status")
    private Boolean status;

    //descr
    @Expose
    @SerializedName("descr")
    private String descr;

    //pin
    @Expose
    @SerializedName("pin")
    private String pin;

    //balance
    @Expose
    @SerializedName("balance")
    private String balance;

    /**
     * No args constructor for use in serialization
     *
     */
    public AuthSendNewPinResponse() {
    }

    /**
     * Returns a boxed Boolean, so callers get null rather than false when the reply omits status.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getPin() {
        return pin;
    }

    public String getBalance() {
        return balance;
    }
}
