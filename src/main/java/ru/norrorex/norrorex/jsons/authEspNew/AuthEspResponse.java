/*
 * Maps an authEspNew reply: besides status and description it carries the new session id, a
 * BlockDebit block and the account payload as AccountDto, each filled by Gson from the key in its
 * @SerializedName and read through the getters.
 */
package ru.norrorex.norrorex.jsons.authEspNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthEspResponse {
    //status
    @Expose
    @SerializedName("status")
    private Boolean status;
    //descr
    @Expose
    @SerializedName("descr")
    private String descr;
    //sessionId
    @Expose
    @SerializedName("sessionId")
    private String sessionId;
    //blockDebit
    @Expose
    @SerializedName("blockDebit")
    private BlockDebit blockDebit;
    //data
    @Expose
    @SerializedName("data")
    private AccountDto data;

    /**
     * No args constructor for use in serialization
     *
     */
    public AuthEspResponse() {
    }

    /**
     * Boxed Boolean, so it is null when the reply has no status key.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    public String getSessionId() {
        return sessionId;
    }

    public BlockDebit getBlockDebit() {
        return blockDebit;
    }

    public AccountDto getData() {
        return data;
    }
}
