/*
 * Holds one history row as Gson reads it. Every JSON field is a String, including amount, cashback
 * and the dates, so any parsing or formatting is done by the caller. Each field has a getter and a
 * setter, so a row can also be built or changed in code. Gson skips the two transient fields both
 * when reading and when writing.
 */
package ru.norrorex.norrorex.jsons.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One history operation. amountIsPlus and dateDivider are transient, not JSON keys: they are set
 * locally (incoming types, and the per-day divider rows of the list).
 */
public class HistoryListResponse {

    @SerializedName("terminalId")
    @Expose
    private String terminalId;
    @SerializedName("terminal")
    @Expose
    private String terminal;
    /**
     * Raw server text; this class does no date parsing.
     */
    @SerializedName("createDateTime")
    @Expose
    private String createDateTime;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("typeDescr")
    @Expose
    private String typeDescr;
    @SerializedName("receiver")
    @Expose
    private String receiver;
    /**
     * Kept as the server's text with no numeric check, so a malformed amount only shows up where
     * it is parsed.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * komissiyaBanka and cashback are raw Strings too, and are null when the reply omits them.
     */
    @SerializedName("komissiyaBanka")
    @Expose
    private String komissiyaBanka;
    @SerializedName("cashback")
    @Expose
    private String cashback;
    @SerializedName("uin")
    @Expose
    private String uin;
    /**
     * param to param4 are passed through unchanged; nothing in this class gives them a meaning.
     */
    @SerializedName("param")
    @Expose
    private String param;
    @SerializedName("param2")
    @Expose
    private String param2;
    @SerializedName("param3")
    @Expose
    private String param3;
    @SerializedName("param4")
    @Expose
    private String param4;
    @SerializedName("ground")
    @Expose
    private String ground;
    /**
     * Raw text; null means the key was missing.
     */
    @SerializedName("payUntil")
    @Expose
    private String payUntil;
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * fnsNpdLink, like icon, is a plain String with no URL checking.
     */
    @SerializedName("fnsNpdLink")
    @Expose
    private String fnsNpdLink;
    /**
     * Primitive, so it is false for every parsed row until setAmountIsPlus(true) is called.
     */
    private transient boolean amountIsPlus;
    /**
     * Null on parsed rows; only setDateDivider gives it a value.
     */
    private transient String dateDivider;

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getType() {
        return type;
    }

    public String getTypeDescr() {
        return typeDescr;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getAmount() {
        return amount;
    }

    public String getKomissiyaBanka() {
        return komissiyaBanka;
    }

    public String getCashback() {
        return cashback;
    }

    public String getUin() {
        return uin;
    }

    public String getParam() {
        return param;
    }

    public String getParam2() {
        return param2;
    }

    public String getParam3() {
        return param3;
    }

    public String getParam4() {
        return param4;
    }

    public String getGround() {
        return ground;
    }

    public String getPayUntil() {
        return payUntil;
    }

    public String getIcon() {
        return icon;
    }

    public String getFnsNpdLink() {
        return fnsNpdLink;
    }

    /**
     * Named with get rather than is, and returns the primitive, so it is never null.
     */
    public boolean getAmountIsPlus() {
        return amountIsPlus;
    }

    public String getDateDivider() {
        return dateDivider;
    }

    /**
     * The setters are plain assignments with no checks, so null or empty values are stored as
     * given.
     */
    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeDescr(String typeDescr) {
        this.typeDescr = typeDescr;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setKomissiyaBanka(String komissiyaBanka) {
        this.komissiyaBanka = komissiyaBanka;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }

    public void setGround(String ground) {
        this.ground = ground;
    }

    public void setPayUntil(String payUntil) {
        this.payUntil = payUntil;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setFnsNpdLink(String fnsNpdLink) {
        this.fnsNpdLink = fnsNpdLink;
    }

    public void setAmountIsPlus(boolean amountIsPlus) {
        this.amountIsPlus = amountIsPlus;
    }

    public void setDateDivider(String dateDivider) {
        this.dateDivider = dateDivider;
    }
}
