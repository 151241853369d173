/*
 * Holds the data object of the message reply, with one string per numeric JSON key plus 24Ext.
 * Each Java field is its key prefixed by an underscore, because a Java name cannot start with a
 * digit.
 */
package ru.norrorex.norrorex.jsons.norrorexSbp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NorrorexSbpMsgData {
    @SerializedName("74")
    @Expose
    private String _74;
    @SerializedName("75")
    @Expose
    private String _75;
    @SerializedName("20")
    @Expose
    private String _20;
    @SerializedName("21")
    @Expose
    private String _21;
    @SerializedName("24")
    @Expose
    private String _24;
    @SerializedName("24Ext")
    @Expose
    private String _24Ext;
    @SerializedName("29")
    @Expose
    private String _29;
    @SerializedName("44")
    @Expose
    private String _44;

    /**
     * This is the only setter, so _24 is the only field that can be replaced after parsing.
     */
    public void set_24(String _24) {
        this._24 = _24;
    }

    public String get_74() {
        return _74;
    }

    public String get_75() {
        return _75;
    }

    public String get_20() {
        return _20;
    }

    public String get_21() {
        return _21;
    }

    public String get_24() {
        return _24;
    }

    public String get_24Ext() {
        return _24Ext;
    }

    public String get_29() {
        return _29;
    }

    public String get_44() {
        return _44;
    }
}
