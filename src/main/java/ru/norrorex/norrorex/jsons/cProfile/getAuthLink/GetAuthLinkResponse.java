/*
 * Maps the getAuthLink reply, filled by Gson: a status flag, a description, a link, and a state_id
 * whose getter keeps the underscore of its JSON key.
 */
package ru.norrorex.norrorex.jsons.cProfile.getAuthLink;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAuthLinkResponse {

    //status
    @Expose
    @SerializedName("status")
    private Boolean status;

    //descr
    @Expose
    @SerializedName("descr")
    private String descr;

    //state_id
    @Expose
    @SerializedName("state_id")
    private String state_id;

    //link
    @Expose
    @SerializedName("link")
    private String link;

    /**
     * No args constructor for use in serialization
     *
     */
    public GetAuthLinkResponse() {
    }

    public Boolean getStatus() {
        return status;
    }

    public String getDescr() {
        return descr;
    }

    /**
     * The same state_id name appears on the field and setter of GetPhoneRequest.
     */
    public String getState_id() {
        return state_id;
    }

    public String getLink() {
        return link;
    }
}
