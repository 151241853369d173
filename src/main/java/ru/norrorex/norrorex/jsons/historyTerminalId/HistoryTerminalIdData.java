/*
 * Holds one flat record that Gson builds from a JSON object, with each field bound to its JSON key
 * by @SerializedName. Gson creates it through the implicit no-argument constructor, so every field
 * starts null and stays null unless its key is present. All values except gisStatus and taxType
 * are stored as Strings, including amounts, dates and flags, so no parsing or validation happens
 * here. The getters and setters only read and replace single fields. Nothing ties one field to
 * another, and callers get back exactly the text or object Gson produced.
 */
package ru.norrorex.norrorex.jsons.historyTerminalId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There are no field initializers, so an instance made with new has every field null until a
 * setter runs, the same as parsing an empty JSON object {}.
 */
public class HistoryTerminalIdData {

    /**
     * The quoted key, not the field name, decides which JSON value lands here, so a field can be
     * renamed safely but editing the quoted key silently stops this value from being filled.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("terminal")
    @Expose
    private String terminal;

    @SerializedName("terminalId")
    @Expose
    private String terminalId;

    @SerializedName("createDateTime")
    @Expose
    private String createDateTime;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("ip")
    @Expose
    private String ip;

    @SerializedName("schema")
    @Expose
    private String schema;

    @SerializedName("raceId")
    @Expose
    private String raceId;

    @SerializedName("raceIdStatus")
    @Expose
    private String raceIdStatus;

    /**
     * The JSON key has an underscore that the Java name drops, so the binding to svodnieScheta_id
     * relies entirely on the annotation; the same holds for bpaList_id and bezNal_id below.
     */
    @SerializedName("svodnieScheta_id")
    @Expose
    private String svodnieSchetaId;

    /**
     * Kept as a String even though GetPushMsgIdResponse reads status as Boolean; Gson's String
     * handling turns a JSON true or 1 into the text "true" or "1", but a JSON object here makes
     * parsing fail.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Declared as Object, so Gson chooses the Java type from the JSON value: a string stays a
     * String, 3 becomes the Double 3.0, true becomes a Boolean, an object becomes a map and an
     * array becomes a list. Callers must check the type before casting.
     */
    @SerializedName("gisStatus")
    @Expose
    private Object gisStatus;

    @SerializedName("gisResultData")
    @Expose
    private String gisResultData;

    @SerializedName("gisDescr")
    @Expose
    private String gisDescr;

    @SerializedName("orgId")
    @Expose
    private String orgId;

    @SerializedName("bpaList_id")
    @Expose
    private String bpaListId;

    @SerializedName("uip")
    @Expose
    private String uip;

    @SerializedName("uin")
    @Expose
    private String uin;

    /**
     * This type comes back inside each record and is independent of the literal type strings the
     * request classes in these packages put in their bodies.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("typeExt")
    @Expose
    private String typeExt;

    @SerializedName("service")
    @Expose
    private String service;

    @SerializedName("param1")
    @Expose
    private String param1;

    @SerializedName("param2")
    @Expose
    private String param2;

    /**
     * This phone is read from the record; the request classes fill their own phone from
     * SessionVariables or an argument, and the shown code never copies one into the other.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("fioPlatelshika")
    @Expose
    private String fioPlatelshika;

    @SerializedName("adresPlatelshika")
    @Expose
    private String adresPlatelshika;

    @SerializedName("nalichnye")
    @Expose
    private String nalichnye;

    @SerializedName("bezNalAuth")
    @Expose
    private String bezNalAuth;

    @SerializedName("bezNalSleep")
    @Expose
    private String bezNalSleep;

    @SerializedName("bezNal_id")
    @Expose
    private String bezNalId;

    @SerializedName("documentDate")
    @Expose
    private String documentDate;

    @SerializedName("documentNumber")
    @Expose
    private String documentNumber;

    @SerializedName("payerINN")
    @Expose
    private String payerINN;

    @SerializedName("payerAccount")
    @Expose
    private String payerAccount;

    @SerializedName("payerBIC")
    @Expose
    private String payerBIC;

    @SerializedName("payerCorrAccount")
    @Expose
    private String payerCorrAccount;

    @SerializedName("receiverINN")
    @Expose
    private String receiverINN;

    @SerializedName("receiverAccount")
    @Expose
    private String receiverAccount;

    @SerializedName("receiverBIC")
    @Expose
    private String receiverBIC;

    @SerializedName("receiverCorrAccount")
    @Expose
    private String receiverCorrAccount;

    @SerializedName("beforeTransaction")
    @Expose
    private String beforeTransaction;

    /**
     * Amounts are text, so a JSON number such as 150.50 is stored as the exact string "150.50"
     * with no rounding, and any arithmetic needs the caller to parse it.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("komissiyaBanka")
    @Expose
    private String komissiyaBanka;

    /**
     * Nothing here computes or checks allAmount against amount and komissiyaBanka; each is stored
     * exactly as received, so they may disagree.
     */
    @SerializedName("allAmount")
    @Expose
    private String allAmount;

    @SerializedName("ground")
    @Expose
    private String ground;

    @SerializedName("paymentUrgent")
    @Expose
    private String paymentUrgent;

    /**
     * Dates and times such as payUntil, documentDate and createDateTime are plain text with no
     * format enforced, so comparing or ordering them needs parsing by the caller.
     */
    @SerializedName("payUntil")
    @Expose
    private String payUntil;

    @SerializedName("operType")
    @Expose
    private String operType;

    @SerializedName("sendType")
    @Expose
    private String sendType;

    @SerializedName("payer")
    @Expose
    private String payer;

    @SerializedName("receiver")
    @Expose
    private String receiver;

    @SerializedName("corrAcntCode")
    @Expose
    private String corrAcntCode;

    @SerializedName("formatCode")
    @Expose
    private String formatCode;

    @SerializedName("taxSrcType")
    @Expose
    private String taxSrcType;

    @SerializedName("taxReason1")
    @Expose
    private String taxReason1;

    @SerializedName("taxReason2")
    @Expose
    private String taxReason2;

    @SerializedName("taxBCode")
    @Expose
    private String taxBCode;

    @SerializedName("taxOkato")
    @Expose
    private String taxOkato;

    @SerializedName("taxPlat")
    @Expose
    private String taxPlat;

    @SerializedName("taxPeriod")
    @Expose
    private String taxPeriod;

    @SerializedName("taxDocnum")
    @Expose
    private String taxDocnum;

    @SerializedName("taxDate")
    @Expose
    private String taxDate;

    /**
     * Like gisStatus, taxType is Object and takes whatever JSON type arrives, including null,
     * which leaves it null.
     */
    @SerializedName("taxType")
    @Expose
    private Object taxType;

    @SerializedName("export")
    @Expose
    private String export;

    @SerializedName("oid")
    @Expose
    private String oid;

    @SerializedName("ls")
    @Expose
    private String ls;

    /**
     * Gson skips any JSON key not listed in this class rather than failing, so extra keys from the
     * sender are dropped and missing ones leave nulls.
     */
    @SerializedName("cashback")
    @Expose
    private String cashback;

    /**
     * Each getter returns the stored reference directly, so null means the key was absent or null
     * in the JSON, and no default is substituted.
     */
    public String getId() {
        return id;
    }

    /**
     * Each setter stores its argument without checks, and null and empty strings are accepted. A
     * later Gson serialization writes the new value under the same JSON key and omits nulls by
     * default.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getRaceId() {
        return raceId;
    }

    public void setRaceId(String raceId) {
        this.raceId = raceId;
    }

    public String getRaceIdStatus() {
        return raceIdStatus;
    }

    public void setRaceIdStatus(String raceIdStatus) {
        this.raceIdStatus = raceIdStatus;
    }

    public String getSvodnieSchetaId() {
        return svodnieSchetaId;
    }

    public void setSvodnieSchetaId(String svodnieSchetaId) {
        this.svodnieSchetaId = svodnieSchetaId;
    }

    /**
     * Returns the raw text; calling equals on the result throws NullPointerException when the key
     * was missing.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns what Gson built, so a JSON 2 arrives as Double 2.0 and an instanceof Integer test
     * fails; check the type first.
     */
    public Object getGisStatus() {
        return gisStatus;
    }

    /**
     * Accepts any object; on serialization Gson writes it according to its runtime type, so a map
     * becomes a JSON object and a String becomes a JSON string.
     */
    public void setGisStatus(Object gisStatus) {
        this.gisStatus = gisStatus;
    }

    public String getGisResultData() {
        return gisResultData;
    }

    public void setGisResultData(String gisResultData) {
        this.gisResultData = gisResultData;
    }

    public String getGisDescr() {
        return gisDescr;
    }

    public void setGisDescr(String gisDescr) {
        this.gisDescr = gisDescr;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getBpaListId() {
        return bpaListId;
    }

    public void setBpaListId(String bpaListId) {
        this.bpaListId = bpaListId;
    }

    public String getUip() {
        return uip;
    }

    public void setUip(String uip) {
        this.uip = uip;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getType() {
        return type;
    }

    /**
     * Setting type changes only this record's value and has no effect on the type string any
     * request sends.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTypeExt() {
        return typeExt;
    }

    public void setTypeExt(String typeExt) {
        this.typeExt = typeExt;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFioPlatelshika() {
        return fioPlatelshika;
    }

    public void setFioPlatelshika(String fioPlatelshika) {
        this.fioPlatelshika = fioPlatelshika;
    }

    public String getAdresPlatelshika() {
        return adresPlatelshika;
    }

    public void setAdresPlatelshika(String adresPlatelshika) {
        this.adresPlatelshika = adresPlatelshika;
    }

    public String getNalichnye() {
        return nalichnye;
    }

    public void setNalichnye(String nalichnye) {
        this.nalichnye = nalichnye;
    }

    public String getBezNalAuth() {
        return bezNalAuth;
    }

    public void setBezNalAuth(String bezNalAuth) {
        this.bezNalAuth = bezNalAuth;
    }

    public String getBezNalSleep() {
        return bezNalSleep;
    }

    public void setBezNalSleep(String bezNalSleep) {
        this.bezNalSleep = bezNalSleep;
    }

    public String getBezNalId() {
        return bezNalId;
    }

    public void setBezNalId(String bezNalId) {
        this.bezNalId = bezNalId;
    }

    public String getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(String documentDate) {
        this.documentDate = documentDate;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getPayerINN() {
        return payerINN;
    }

    public void setPayerINN(String payerINN) {
        this.payerINN = payerINN;
    }

    public String getPayerAccount() {
        return payerAccount;
    }

    public void setPayerAccount(String payerAccount) {
        this.payerAccount = payerAccount;
    }

    public String getPayerBIC() {
        return payerBIC;
    }

    public void setPayerBIC(String payerBIC) {
        this.payerBIC = payerBIC;
    }

    public String getPayerCorrAccount() {
        return payerCorrAccount;
    }

    public void setPayerCorrAccount(String payerCorrAccount) {
        this.payerCorrAccount = payerCorrAccount;
    }

    public String getReceiverINN() {
        return receiverINN;
    }

    public void setReceiverINN(String receiverINN) {
        this.receiverINN = receiverINN;
    }

    public String getReceiverAccount() {
        return receiverAccount;
    }

    public void setReceiverAccount(String receiverAccount) {
        this.receiverAccount = receiverAccount;
    }

    public String getReceiverBIC() {
        return receiverBIC;
    }

    public void setReceiverBIC(String receiverBIC) {
        this.receiverBIC = receiverBIC;
    }

    public String getReceiverCorrAccount() {
        return receiverCorrAccount;
    }

    public void setReceiverCorrAccount(String receiverCorrAccount) {
        this.receiverCorrAccount = receiverCorrAccount;
    }

    public String getBeforeTransaction() {
        return beforeTransaction;
    }

    public void setBeforeTransaction(String beforeTransaction) {
        this.beforeTransaction = beforeTransaction;
    }

    /**
     * Returns the raw amount text; callers that need a number must parse it and deal with null or
     * non-numeric values themselves.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getKomissiyaBanka() {
        return komissiyaBanka;
    }

    public void setKomissiyaBanka(String komissiyaBanka) {
        this.komissiyaBanka = komissiyaBanka;
    }

    /**
     * Returned as stored, not recomputed from amount and komissiyaBanka, so it reflects only what
     * the JSON supplied or a setter last wrote.
     */
    public String getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public String getGround() {
        return ground;
    }

    public void setGround(String ground) {
        this.ground = ground;
    }

    public String getPaymentUrgent() {
        return paymentUrgent;
    }

    public void setPaymentUrgent(String paymentUrgent) {
        this.paymentUrgent = paymentUrgent;
    }

    public String getPayUntil() {
        return payUntil;
    }

    public void setPayUntil(String payUntil) {
        this.payUntil = payUntil;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getCorrAcntCode() {
        return corrAcntCode;
    }

    public void setCorrAcntCode(String corrAcntCode) {
        this.corrAcntCode = corrAcntCode;
    }

    public String getFormatCode() {
        return formatCode;
    }

    public void setFormatCode(String formatCode) {
        this.formatCode = formatCode;
    }

    public String getTaxSrcType() {
        return taxSrcType;
    }

    public void setTaxSrcType(String taxSrcType) {
        this.taxSrcType = taxSrcType;
    }

    public String getTaxReason1() {
        return taxReason1;
    }

    public void setTaxReason1(String taxReason1) {
        this.taxReason1 = taxReason1;
    }

    public String getTaxReason2() {
        return taxReason2;
    }

    public void setTaxReason2(String taxReason2) {
        this.taxReason2 = taxReason2;
    }

    public String getTaxBCode() {
        return taxBCode;
    }

    public void setTaxBCode(String taxBCode) {
        this.taxBCode = taxBCode;
    }

    public String getTaxOkato() {
        return taxOkato;
    }

    public void setTaxOkato(String taxOkato) {
        this.taxOkato = taxOkato;
    }

    public String getTaxPlat() {
        return taxPlat;
    }

    public void setTaxPlat(String taxPlat) {
        this.taxPlat = taxPlat;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public String getTaxDocnum() {
        return taxDocnum;
    }

    public void setTaxDocnum(String taxDocnum) {
        this.taxDocnum = taxDocnum;
    }

    public String getTaxDate() {
        return taxDate;
    }

    public void setTaxDate(String taxDate) {
        this.taxDate = taxDate;
    }

    /**
     * Same typing as getGisStatus: the caller gets whatever object the JSON value produced and
     * must check it before casting.
     */
    public Object getTaxType() {
        return taxType;
    }

    public void setTaxType(Object taxType) {
        this.taxType = taxType;
    }

    public String getExport() {
        return export;
    }

    public void setExport(String export) {
        this.export = export;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getCashback() {
        return cashback;
    }

    /**
     * Like every setter here, this changes only its own field; nothing keeps related fields, such
     * as the payer and receiver details, in step.
     */
    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

}
