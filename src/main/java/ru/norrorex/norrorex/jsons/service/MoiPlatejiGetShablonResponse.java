/*
 * Gson-mapped payment template of seventeen String fields, covering id, type and name, the
 * receiver details, KBK and OKATO, ground and groundShablon, licevoySchet, fio and uin. Each field
 * has a plain getter and setter that neither checks nor converts values. clean() is the only
 * method with logic: it overwrites every field with an empty string.
 */
package ru.norrorex.norrorex.jsons.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoiPlatejiGetShablonResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("receiverINN")
    @Expose
    private String receiverINN;
    @SerializedName("receiverAccount")
    @Expose
    private String receiverAccount;
    @SerializedName("receiverBank")
    @Expose
    private String receiverBank;
    @SerializedName("receiverBIC")
    @Expose
    private String receiverBIC;
    /**
     * The JSON key and the field name both start with a capital letter, unlike the neighbouring
     * fields, so a lower-case "correspondentBankAccount" key in the reply would not map here.
     */
    @SerializedName("CorrespondentBankAccount")
    @Expose
    private String CorrespondentBankAccount;
    @SerializedName("receiver")
    @Expose
    private String receiver;
    @SerializedName("receiverKPP")
    @Expose
    private String receiverKPP;
    @SerializedName("KBK")
    @Expose
    private String KBK;
    @SerializedName("OKATO")
    @Expose
    private String OKATO;
    /**
     * ground and groundShablon are independent values; nothing here derives one from the other.
     */
    @SerializedName("ground")
    @Expose
    private String ground;
    @SerializedName("groundShablon")
    @Expose
    private String groundShablon;
    /**
     * licevoySchet and fio are stored as given; no prefix such as "Л/СЧ:" or "ФИО:" is added here.
     */
    @SerializedName("licevoySchet")
    @Expose
    private String licevoySchet;
    @SerializedName("fio")
    @Expose
    private String fio;
    /**
     * The JSON key is upper-case "UIN", while the Java field and its accessors use uin.
     */
    @SerializedName("UIN")
    @Expose
    private String uin;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceiverINN() {
        return receiverINN;
    }

    public void setReceiverINN(String receiverINN) {
        this.receiverINN = receiverINN;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getReceiverAccount() {
        return receiverAccount;
    }

    public void setReceiverAccount(String receiverAccount) {
        this.receiverAccount = receiverAccount;
    }

    public String getReceiverBank() {
        return receiverBank;
    }

    public void setReceiverBank(String receiverBank) {
        this.receiverBank = receiverBank;
    }

    public String getReceiverBIC() {
        return receiverBIC;
    }

    public void setReceiverBIC(String receiverBIC) {
        this.receiverBIC = receiverBIC;
    }

    public String getCorrespondentBankAccount() {
        return CorrespondentBankAccount;
    }

    /**
     * No "this." is needed because the parameter's lower-case name differs from the capitalised
     * field.
     */
    public void setCorrespondentBankAccount(String correspondentBankAccount) {
        CorrespondentBankAccount = correspondentBankAccount;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverKPP() {
        return receiverKPP;
    }

    public void setReceiverKPP(String receiverKPP) {
        this.receiverKPP = receiverKPP;
    }

    public String getKBK() {
        return KBK;
    }

    public void setKBK(String KBK) {
        this.KBK = KBK;
    }

    public String getOKATO() {
        return OKATO;
    }

    public void setOKATO(String OKATO) {
        this.OKATO = OKATO;
    }

    public String getGround() {
        return ground;
    }

    public void setGround(String ground) {
        this.ground = ground;
    }

    public String getGroundShablon() {
        return groundShablon;
    }

    public void setGroundShablon(String groundShablon) {
        this.groundShablon = groundShablon;
    }

    public String getLicevoySchet() {
        return licevoySchet;
    }

    public void setLicevoySchet(String licevoySchet) {
        this.licevoySchet = licevoySchet;
    }

    public String getFio() {
        return fio;
    }

    public void setFio(String fio) {
        this.fio = fio;
    }


    /**
     * Uses empty strings rather than null, so after clean() every getter returns "" and
     * concatenating these values adds nothing instead of the text "null". All seventeen fields are
     * reset, so id and type are blank too.
     */
    public void clean() {
        id = "";
        name = "";
        type = "";
        receiverINN = "";
        receiverAccount = "";
        receiverBank = "";
        receiverBIC = "";
        CorrespondentBankAccount = "";
        receiver = "";
        receiverKPP = "";
        KBK = "";
        OKATO = "";
        ground = "";
        groundShablon = "";
        licevoySchet = "";
        fio = "";
        uin = "";
    }
}
