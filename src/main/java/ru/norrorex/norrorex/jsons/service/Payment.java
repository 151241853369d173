/*
 * Holds one payment as string fields that Gson maps to and from the JSON keys named in
 * @SerializedName, and that Android can pass between components through the Parcelable methods.
 * writeToParcel and the Parcel constructor walk the same fields in the same order, so a parcel
 * written by one is read back by the other field for field. Some setters pass their input through
 * baseReturn, which turns null into an empty string and trims whitespace, while the rest store
 * values exactly as given. The uncheck, komissiyaBanka, komissiyaRight and document fields hold
 * state that is not bound to any JSON key.
 */
package ru.norrorex.norrorex.jsons.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment implements Parcelable {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("receiverINN")
    private String receiverINN;
    @Expose
    @SerializedName("receiverAccount")
    private String receiverAccount;
    @Expose
    @SerializedName("receiverBank")
    private String receiverBank;
    @Expose
    @SerializedName("receiverBIC")
    private String receiverBIC;
    @Expose
    @SerializedName("receiver")
    private String receiver;
    @Expose
    @SerializedName("receiverKPP")
    private String receiverKPP;
    @Expose
    @SerializedName("KBK")
    private String KBK;
    @Expose
    @SerializedName("OKATO")
    private String OKATO;
    @Expose
    @SerializedName("taxDocnum")
    private String taxDocnum;
    @Expose
    @SerializedName("uin")
    private String uin;
    @Expose
    @SerializedName("ground")
    private String ground;
    @Expose
    @SerializedName("dataNachisleniya")
    private String dataNachisleniya;
    @Expose
    @SerializedName("discount")
    private String discount;
    /**
     * The JSON key starts with a capital letter while the field does not, so the annotation, not
     * the field name, decides what Gson reads and writes.
     */
    @Expose
    @SerializedName("DiscountDate")
    private String discountDate;
    @Expose
    @SerializedName("toPay")
    private String toPay;
    @Expose
    @SerializedName("adres")
    private String adres;
    @Expose
    @SerializedName("UnifiedAccountNumber")
    private String unifiedAccountNumber;
    @Expose
    @SerializedName("month")
    private String month;
    @Expose
    @SerializedName("year")
    private String year;
    @Expose
    @SerializedName("fio")
    private String fio;
    @Expose
    @SerializedName("licevoySchet")
    private String licevoySchet;
    @Expose
    @SerializedName("CorrespondentBankAccount")
    private String CorrespondentBankAccount;
    @Expose
    @SerializedName("payerINN")
    private String payerINN;
    @Expose
    @SerializedName("payerName")
    private String payerName;
    @Expose
    @SerializedName("legalAct")
    private String legalAct;
    @Expose
    @SerializedName("offenseName")
    private String offenseName;
    @Expose
    @SerializedName("offensePlace")
    private String offensePlace;
    @Expose
    @SerializedName("ArticleCode")
    private String ArticleCode;
    @Expose
    @SerializedName("offenseDate")
    private String offenseDate;

    private boolean uncheck = false;

    /**
     * Starts as the string "0" on a new object, but the Parcel constructor overwrites it with
     * whatever was written, which is null if null was parceled.
     */
    private String komissiyaBanka = "0";

    /**
     * Neither exposed to Gson nor written to the parcel, so a Payment rebuilt through CREATOR
     * always has this as false.
     */
    private boolean komissiyaRight;

    @Expose
    @SerializedName("service")
    private String service;

    @Expose
    @SerializedName("service2")
    private String service2;

    @Expose
    @SerializedName("param1")
    private String param1;

    @Expose
    @SerializedName("param2")
    private String param2;

    @Expose
    @SerializedName("param3")
    private String param3;

    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * Also left out of the parcel, so a copy made through CREATOR has it null whatever the sender
     * held.
     */
    private String document; //Наименование документа

    public void setUncheck(boolean uncheck) {
        this.uncheck = uncheck;
    }

    public boolean getUncheck() {
        return uncheck;
    }

    /**
     * Stores the value untouched, without the trimming baseReturn applies, and replaces the "0"
     * default.
     */
    public void setKomissiyaBanka(String komissiya) {
        komissiyaBanka = komissiya;
    }

    public String getKomissiyaBanka() {
        return komissiyaBanka;
    }

    public void setKomissyiyaRight(boolean komissiyaRight) {
        this.komissiyaRight = komissiyaRight;
    }

    public boolean getKomissiyaRight() {
        return komissiyaRight;
    }

    /**
     * Normalises text for the setters that call it: null becomes an empty string and anything else
     * loses leading and trailing whitespace, so "  12345 " becomes "12345" and a value of only
     * spaces becomes empty. After such a setter runs, its getter never returns null.
     */
    private String baseReturn(String hello) {
        if (hello == null) {
            return "";
        } else {
            return hello.trim();
        }
    }

    /**
     * Leaves every JSON-bound field null until Gson or the setters fill it, with uncheck false and
     * komissiyaBanka "0"; Gson can use this no-argument constructor when it builds instances from
     * JSON.
     */
    public Payment() {

    }

    /**
     * Reads strings back in exactly the order writeToParcel wrote them. A parcel carries no field
     * names, so adding, removing or moving a line here without the same change in writeToParcel
     * shifts every later value into the wrong field.
     */
    public Payment(Parcel in) {
        type = in.readString();
        amount = in.readString();
        receiverINN = in.readString();
        receiverAccount = in.readString();
        receiverBank = in.readString();
        receiverBIC = in.readString();
        receiver = in.readString();
        receiverKPP = in.readString();
        KBK = in.readString();
        OKATO = in.readString();
        taxDocnum = in.readString();
        uin = in.readString();
        ground = in.readString();
        dataNachisleniya = in.readString();
        discount = in.readString();
        discountDate = in.readString();
        // uncheck was written as text, and Boolean.parseBoolean gives true only for "true" in any
        // letter case, so a null or any other string becomes false.
        uncheck = Boolean.parseBoolean(in.readString());
        toPay = in.readString();
        // komissiyaBanka sits after toPay in the stream, matching the write order, and is read
        // without the "0" fallback.
        komissiyaBanka = in.readString();
        adres = in.readString();
        unifiedAccountNumber = in.readString();
        month = in.readString();
        year = in.readString();
        fio = in.readString();
        licevoySchet = in.readString();
        CorrespondentBankAccount = in.readString();
        payerINN = in.readString();
        payerName = in.readString();
        legalAct = in.readString();
        offenseName = in.readString();
        offensePlace = in.readString();
        ArticleCode = in.readString();
        offenseDate = in.readString();
        service = in.readString();
        service2 = in.readString();
        param1 = in.readString();
        param2 = in.readString();
        param3 = in.readString();
        phone = in.readString();
    }


    /**
     * Android calls createFromParcel to rebuild a Payment from a parcel and newArray when it needs
     * a typed array; the array from newArray holds only nulls until filled.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 39 strings, nulls included, and ignores flags; this order is the contract the Parcel
     * constructor relies on, so both lists must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(type);
        parcel.writeString(amount);
        parcel.writeString(receiverINN);
        parcel.writeString(receiverAccount);
        parcel.writeString(receiverBank);
        parcel.writeString(receiverBIC);
        parcel.writeString(receiver);
        parcel.writeString(receiverKPP);
        parcel.writeString(KBK);
        parcel.writeString(OKATO);
        parcel.writeString(taxDocnum);
        parcel.writeString(uin);
        parcel.writeString(ground);
        parcel.writeString(dataNachisleniya);
        parcel.writeString(discount);
        parcel.writeString(discountDate);
        // The boolean travels as its text form, "true" or "false", so the reader must parse it at
        // this same position.
        parcel.writeString(Boolean.toString(uncheck));
        parcel.writeString(toPay);
        parcel.writeString(komissiyaBanka);
        parcel.writeString(adres);
        parcel.writeString(unifiedAccountNumber);
        parcel.writeString(month);
        parcel.writeString(year);
        parcel.writeString(fio);
        parcel.writeString(licevoySchet);
        parcel.writeString(CorrespondentBankAccount);
        parcel.writeString(payerINN);
        parcel.writeString(payerName);
        parcel.writeString(legalAct);
        parcel.writeString(offenseName);
        parcel.writeString(offensePlace);
        parcel.writeString(ArticleCode);
        parcel.writeString(offenseDate);
        parcel.writeString(service);
        parcel.writeString(service2);
        parcel.writeString(param1);
        parcel.writeString(param2);
        parcel.writeString(param3);
        parcel.writeString(phone);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceiverINN() {
        return receiverINN;
    }

    /**
     * Unlike setPayerINN, this trims and replaces null with an empty string. Gson fills fields
     * directly rather than through setters, so values parsed from JSON keep any spaces or nulls
     * they arrived with.
     */
    public void setReceiverINN(String receiverINN) {
        this.receiverINN = this.baseReturn(receiverINN);
    }

    public String getPayerINN() {
        return payerINN;
    }

    /**
     * Stores the value as given, so null and surrounding spaces are kept.
     */
    public void setPayerINN(String payerINN) {
        this.payerINN = payerINN;
    }

    public String getReceiverAccount() {
        return receiverAccount;
    }

    public void setReceiverAccount(String receiverAccount) {
        this.receiverAccount = this.baseReturn(receiverAccount);
    }

    public String getReceiverBank() {
        return receiverBank;
    }

    public void setReceiverBank(String receiverBank) {
        this.receiverBank = this.baseReturn(receiverBank);
    }

    public String getReceiverBIC() {
        return receiverBIC;
    }

    public void setReceiverBIC(String receiverBIC) {
        this.receiverBIC = this.baseReturn(receiverBIC);
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = this.baseReturn(receiver);
    }

    public String getReceiverKPP() {
        return receiverKPP;
    }

    public void setReceiverKPP(String receiverKPP) {
        this.receiverKPP = this.baseReturn(receiverKPP);
    }

    public String getKBK() {
        return KBK;
    }

    public void setKBK(String KBK) {
        this.KBK = this.baseReturn(KBK);
    }

    public String getOKATO() {
        return OKATO;
    }

    public void setOKATO(String OKATO) {
        this.OKATO = this.baseReturn(OKATO);
    }

    public String getTaxDocnum() {
        return taxDocnum;
    }

    /**
     * Stored as given with no trimming, like the date, discount, amount and name fields below.
     */
    public void setTaxDocnum(String taxDocnum) {
        this.taxDocnum = taxDocnum;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = this.baseReturn(uin);
    }

    public String getGround() {
        return ground;
    }

    public void setGround(String ground) {
        this.ground = this.baseReturn(ground);
    }

    public String getDataNachisleniya() {
        return dataNachisleniya;
    }

    public void setDataNachisleniya(String dataNachisleniya) {
        this.dataNachisleniya = dataNachisleniya;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountDate() {
        return discountDate;
    }

    public void setDiscountDate(String discountDate) {
        this.discountDate = discountDate;
    }

    public String getToPay() {
        return toPay;
    }

    public void setToPay(String toPay) {
        this.toPay = toPay;
    }

    public String getAdres() {
        return adres;
    }

    /**
     * adres is one of the fields normalised by baseReturn, so a null address becomes an empty
     * string here.
     */
    public void setAdres(String adres) {
        this.adres = this.baseReturn(adres);
    }

    public String getUnifiedAccountNumber() {
        return unifiedAccountNumber;
    }

    public void setUnifiedAccountNumber(String unifiedAccountNumber) {
        this.unifiedAccountNumber = unifiedAccountNumber;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getFio() {
        return fio;
    }

    public void setFio(String fio) {
        this.fio = fio;
    }

    public String getLicevoySchet() {
        return licevoySchet;
    }

    public void setLicevoySchet(String licevoySchet) {
        this.licevoySchet = licevoySchet;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getLegalAct() {
        return legalAct;
    }

    public void setLegalAct(String legalAct) {
        this.legalAct = legalAct;
    }

    public String getOffenseName() {
        return offenseName;
    }

    public void setOffenseName(String offenseName) {
        this.offenseName = offenseName;
    }

    public String getOffensePlace() {
        return offensePlace;
    }

    public void setOffensePlace(String offensePlace) {
        this.offensePlace = offensePlace;
    }

    public String getArticleCode() {
        return ArticleCode;
    }

    public void setArticleCode(String articleCode) {
        this.ArticleCode = articleCode;
    }

    public String getOffenseDate() {
        return offenseDate;
    }

    public void setOffenseDate(String offenseDate) {
        this.offenseDate = offenseDate;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getCorrespondentBankAccount() {
        return CorrespondentBankAccount;
    }

    /**
     * Trims through baseReturn like the receiver and bank setters, while
     * getCorrespondentBankAccount returns whatever the field holds, which can be null if only Gson
     * or the parcel filled it.
     */
    public void setCorrespondentBankAccount(String correspondentBankAccount) {
        this.CorrespondentBankAccount = this.baseReturn(correspondentBankAccount);
    }

    public String getService() {
        return this.service;
    }

    public String getService2() {
        return this.service2;
    }

    public String getParam1() {
        return this.param1;
    }

    public String getParam2() {
        return this.param2;
    }

    public String getParam3() {
        return this.param3;
    }

    public String getPhone() {
        return this.phone;
    }

    /**
     * The service, param and phone setters store values unchanged; setService2 takes a parameter
     * named service but writes service2.
     */
    public void setService(String service) {
        this.service = service;
    }

    public void setService2(String service) {
        this.service2 = service;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
