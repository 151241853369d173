/*
 * Gson target for a single entry in the data list of the all-charges export. Each property is
 * mapped from its JSON key by @SerializedName and marked with @Expose, and each one has a plain
 * getter with no conversion. Every field is a String, including amounts, dates and month or year,
 * so callers must parse and check these values themselves. Any key missing from the JSON leaves
 * its field null.
 */
package ru.norrorex.norrorex.jsons.everyDayNachisleniya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataEveryDay {
    /**
     * Keys such as "payment-document-guid" contain hyphens and cannot be Java identifiers, so the
     * annotation is the only link between the key and the field; renaming the field is harmless,
     * but changing the annotation breaks the mapping.
     */
    @SerializedName("payment-document-guid")
    @Expose
    private String paymentDocumentGuid;
    @SerializedName("payment-document-number")
    @Expose
    private String paymentDocumentNumber;
    @SerializedName("service-id")
    @Expose
    private String serviceId;
    @SerializedName("service-id-guid")
    @Expose
    private String serviceIdGuid;
    @SerializedName("account-number")
    @Expose
    private String accountNumber;
    @SerializedName("unified-account-number")
    @Expose
    private String unifiedAccountNumber;
    @SerializedName("adres")
    @Expose
    private String adres;
    @SerializedName("correspondentBankAccount")
    @Expose
    private String correspondentBankAccount;
    @SerializedName("payment-information-guid")
    @Expose
    private String paymentInformationGuid;
    /**
     * Kept as the raw text from the JSON; no date format is parsed or enforced here.
     */
    @SerializedName("dataNachisleniya")
    @Expose
    private String dataNachisleniya;
    /**
     * Here this is a String, whereas the parent EveryDayNachisleniya holds amount and toPay as
     * Integer, so the two levels cannot be compared without converting one of them.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("uin")
    @Expose
    private String uin;
    @SerializedName("purpose")
    @Expose
    private String purpose;
    /**
     * The month and year values stay strings, so sorting them as text would not be numeric order:
     * "10" sorts before "9".
     */
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("kbk")
    @Expose
    private String kbk;
    @SerializedName("oktmo")
    @Expose
    private String oktmo;
    @SerializedName("poluchatel")
    @Expose
    private String poluchatel;
    @SerializedName("inn")
    @Expose
    private String inn;
    @SerializedName("kpp")
    @Expose
    private String kpp;
    @SerializedName("bank")
    @Expose
    private String bank;
    @SerializedName("bik")
    @Expose
    private String bik;
    @SerializedName("rs")
    @Expose
    private String rs;
    @SerializedName("altPayerIdentifier")
    @Expose
    private String altPayerIdentifier;
    /**
     * The toPay and discount values are strings with no numeric check, and neither value is
     * computed from amount here.
     */
    @SerializedName("toPay")
    @Expose
    private String toPay;
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * Gson matches keys case-sensitively, so this field binds only to "DiscountDate" with a
     * capital D and not to "discountDate".
     */
    @SerializedName("DiscountDate")
    @Expose
    private String DiscountDate;
    @SerializedName("payerName")
    @Expose
    private String payerName;
    @SerializedName("legalAct")
    @Expose
    private String legalAct;
    @SerializedName("offenseName")
    @Expose
    private String offenseName;
    @SerializedName("offensePlace")
    @Expose
    private String offensePlace;
    /**
     * Bound only to the key "ArticleCode" with a capital A, matching the field's own spelling.
     */
    @SerializedName("ArticleCode")
    @Expose
    private String ArticleCode;
    @SerializedName("offenseDate")
    @Expose
    private String offenseDate;

    /**
     * Each getter returns the stored reference unchanged, so a missing key reaches the caller as
     * null rather than an empty string.
     */
    public String getPaymentDocumentGuid() {
        return paymentDocumentGuid;
    }

    public String getPaymentDocumentNumber() {
        return paymentDocumentNumber;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceIdGuid() {
        return serviceIdGuid;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getUnifiedAccountNumber() {
        return unifiedAccountNumber;
    }

    public String getAdres() {
        return adres;
    }

    public String getCorrespondentBankAccount() {
        return correspondentBankAccount;
    }

    public String getPaymentInformationGuid() {
        return paymentInformationGuid;
    }

    public String getDataNachisleniya() {
        return dataNachisleniya;
    }

    public String getAmount() {
        return amount;
    }

    public String getUin() {
        return uin;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getKbk() {
        return kbk;
    }

    public String getOktmo() {
        return oktmo;
    }

    public String getPoluchatel() {
        return poluchatel;
    }

    public String getInn() {
        return inn;
    }

    public String getKpp() {
        return kpp;
    }

    public String getBank() {
        return bank;
    }

    public String getBik() {
        return bik;
    }

    public String getRs() {
        return rs;
    }

    public String getAltPayerIdentifier() {
        return altPayerIdentifier;
    }

    public String getToPay() {
        return toPay;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountDate() {
        return DiscountDate;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getLegalAct() {
        return legalAct;
    }

    public String getOffenseName() {
        return offenseName;
    }

    public String getOffensePlace() {
        return offensePlace;
    }

    public String getArticleCode() {
        return ArticleCode;
    }

    public String getOffenseDate() {
        return offenseDate;
    }
}
