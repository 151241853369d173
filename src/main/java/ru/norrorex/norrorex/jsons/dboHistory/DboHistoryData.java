/*
 * Holds one history operation as Gson reads it, with every value stored as a String. Three
 * getters, for allAmount, cashback and status, pass their value through StrUtil.onlyStringWoNull,
 * while every other getter returns its field unchanged. dateDivider carries no annotations, and
 * the caller attaches it through its setter so it can be read back with the entry.
 */
package ru.norrorex.norrorex.jsons.dboHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.norrorex.norrorex.utils.StrUtil;

public class DboHistoryData {
    @SerializedName("terminalId")
    @Expose
    private String terminalId;
    @SerializedName("terminal")
    @Expose
    private String terminal;
    @SerializedName("createDateTime")
    @Expose
    private String createDateTime;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("allAmount")
    @Expose
    private String allAmount;
    @SerializedName("komissiyaBanka")
    @Expose
    private String komissiyaBanka;
    @SerializedName("cashback")
    @Expose
    private String cashback;
    @SerializedName("ground")
    @Expose
    private String ground;
    @SerializedName("bezNalAuth")
    @Expose
    private String bezNalAuth;
    @SerializedName("bezNalSleep")
    @Expose
    private String bezNalSleep;
    @SerializedName("param1")
    @Expose
    private String param1;
    @SerializedName("status")
    @Expose
    private String status;

    private String dateDivider;

    public String getDateDivider() {
        return dateDivider;
    }

    public void setDateDivider(String dateDivider) {
        this.dateDivider = dateDivider;
    }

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

    public String getPhone() {
        return phone;
    }

    /**
     * Getter and setter are not symmetric here: the setter stores the raw value, while this getter
     * returns it through StrUtil.onlyStringWoNull.
     */
    public String getAllAmount() {
        return StrUtil.onlyStringWoNull(allAmount);
    }

    public String getKomissiyaBanka() {
        return komissiyaBanka;
    }

    /**
     * Gets the same treatment as allAmount, whereas komissiyaBanka is returned raw.
     */
    public String getCashback() {
        return StrUtil.onlyStringWoNull(cashback);
    }

    public String getGround() {
        return ground;
    }

    public String getBezNalAuth() {
        return bezNalAuth;
    }

    public String getBezNalSleep() {
        return bezNalSleep;
    }

    public String getParam1() {
        return param1;
    }

    /**
     * Here status is a String, unlike the Boolean status of the response wrapper, and it is passed
     * through StrUtil.onlyStringWoNull.
     */
    public String getStatus() {
        return StrUtil.onlyStringWoNull(status);
    }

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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the raw value; only the getter applies StrUtil.onlyStringWoNull.
     */
    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public void setKomissiyaBanka(String komissiyaBanka) {
        this.komissiyaBanka = komissiyaBanka;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public void setGround(String ground) {
        this.ground = ground;
    }

    public void setBezNalAuth(String bezNalAuth) {
        this.bezNalAuth = bezNalAuth;
    }

    public void setBezNalSleep(String bezNalSleep) {
        this.bezNalSleep = bezNalSleep;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
