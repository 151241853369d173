/*
 * One key entry from the keys reply, with sequence number, expiry time and a Base64 key, all kept
 * as the raw strings Gson reads, so callers must parse or decode them.
 */
package ru.norrorex.norrorex.jsons.fns.fnsGetKeys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsKeysData {
    @SerializedName("SequenceNumber")
    @Expose
    private String SequenceNumber;
    @SerializedName("ExpireTime")
    @Expose
    private String ExpireTime;
    @SerializedName("Base64Key")
    @Expose
    private String Base64Key;


    public String getSequenceNumber() {
        return SequenceNumber;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public String getBase64Key() {
        return Base64Key;
    }
}
