/*
 * Holds one record that Gson parses from JSON, keeping its id, sendDateTime, typeMessage and text
 * values as strings exactly as they arrive, which the getters and setters read and replace without
 * change.
 */
package ru.norrorex.norrorex.jsons.uvedomleniya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UvedomlenieResponse {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("sendDateTime")
    private String sendDateTime;

    @Expose
    @SerializedName("typeMessage")
    private String typeMessage;

    /**
     * The JSON key is "text" while the field and its accessors use messageText, so Gson relies on
     * this annotation to fill it.
     */
    @Expose
    @SerializedName("text")
    private String messageText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendDateTime() {
        return sendDateTime;
    }

    public void setSendDateTime(String sendDateTime) {
        this.sendDateTime = sendDateTime;
    }

    public String getTypeMessage() {
        return typeMessage;
    }

    public void setTypeMessage(String typeMessage) {
        this.typeMessage = typeMessage;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }


}
