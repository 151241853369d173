/*
 * Reply to a support message, mapped by Gson: only a Boolean status, left null when "status" is
 * absent.
 */
package ru.norrorex.norrorex.jsons.emailToSupport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailToSupportResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
