/*
 * Holds one notification as read from JSON: an id, a notification id, a title, a message and a
 * creation value. All five are strings. Getters and setters are plain field accessors, so an
 * instance can be filled by Gson from a reply's "data" array or built by hand through the setters.
 */
package ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsUvedomleniyaData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("notif_id")
    @Expose
    private String notif_id;
    @SerializedName("notif_title")
    @Expose
    private String notif_title;
    @SerializedName("notif_message")
    @Expose
    private String notif_message;
    /**
     * Stored as raw text with no parsing, so its format is whatever the reply sends.
     */
    @SerializedName("notif_createAt")
    @Expose
    private String notif_createAt;

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @return
     * The notif_id
     */
    public String getNotif_id() {
        return notif_id;
    }

    /**
     *
     * @return
     * The notif_title
     */
    public String getNotif_title() {
        return notif_title;
    }

    /**
     *
     * @return
     * The notif_message
     */
    public String getNotif_message() {
        return notif_message;
    }

    /**
     *
     * @return
     * The notif_createAt
     */
    public String getNotif_createAt() {
        return notif_createAt;
    }

    /**
     * The setters do no validation; null or empty values are stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setNotif_id(String notif_id) {
        this.notif_id = notif_id;
    }

    public void setNotif_title(String notif_title) {
        this.notif_title = notif_title;
    }

    public void setNotif_message(String notif_message) {
        this.notif_message = notif_message;
    }

    public void setNotif_createAt(String notif_createAt) {
        this.notif_createAt = notif_createAt;
    }
}
