/*
 * Holds the account fields Gson reads from the auth reply: four flags as Boolean, the documents as
 * a list, and every other value as a String, including amounts, dates and confirmations. Callers
 * must therefore parse numbers and dates themselves, because this class fixes no format. There are
 * only getters, so an instance reflects exactly the JSON it was read from.
 */
package ru.norrorex.norrorex.jsons.authEspNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Account data returned by auth. Every value is kept as received and is null when its key is
 * absent.
 */
public class AccountDto {
    /**
     * A Boolean wrapper rather than boolean, so a missing key gives null, and unboxing it into a
     * boolean throws NullPointerException; Boolean.TRUE.equals avoids that.
     */
    @SerializedName("dboActive")
    @Expose
    private Boolean dboActive;
    @SerializedName("ecp")
    @Expose
    private Boolean ecp;
    @SerializedName("passportIsValid")
    @Expose
    private Boolean passportIsValid;
    @SerializedName("cProfile")
    @Expose
    private Boolean cProfile;
    /**
     * Amounts and balances are kept as text; parse them before doing arithmetic, and expect
     * parsing of a null or empty value to fail.
     */
    @SerializedName("amountTotal")
    @Expose
    private String amountTotal;
    @SerializedName("archiveDate")
    @Expose
    private String archiveDate;
    @SerializedName("ballsTotal")
    @Expose
    private String ballsTotal;
    @SerializedName("birthday")
    @Expose
    private String birthday;
    /**
     * Dates stay as the server's text, and nothing here checks or converts their format.
     */
    @SerializedName("catalogDate")
    @Expose
    private String catalogDate;
    @SerializedName("currentAndroid")
    @Expose
    private String currentAndroid;
    @SerializedName("currentDate")
    @Expose
    private String currentDate;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * This confirmation is a String, unlike the Boolean flags above, so it has to be compared as
     * text.
     */
    @SerializedName("emailConfirm")
    @Expose
    private String emailConfirm;
    @SerializedName("fam")
    @Expose
    private String fam;
    @SerializedName("flat")
    @Expose
    private String flat;
    @SerializedName("fnsNpdBindId")
    @Expose
    private String fnsNpdBindId;
    @SerializedName("fnsNpdRegId")
    @Expose
    private String fnsNpdRegId;
    @SerializedName("fnsNpdStatus")
    @Expose
    private String fnsNpdStatus;
    @SerializedName("fnsPartnerID")
    @Expose
    private String fnsPartnerID;
    @SerializedName("house")
    @Expose
    private String house;
    @SerializedName("ima")
    @Expose
    private String ima;
    @SerializedName("inn")
    @Expose
    private String inn;
    @SerializedName("innConfirm")
    @Expose
    private String innConfirm;
    @SerializedName("koshelekNumber")
    @Expose
    private String koshelekNumber;
    @SerializedName("nasPunkt")
    @Expose
    private String nasPunkt;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("otch")
    @Expose
    private String otch;
    @SerializedName("passport")
    @Expose
    private String passport;
    @SerializedName("passportConfirm")
    @Expose
    private String passportConfirm;
    @SerializedName("passportDate")
    @Expose
    private String passportDate;
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("region")
    @Expose
    private String region;
    /**
     * Despite its name, this value is a String, not a Boolean.
     */
    @SerializedName("sbpInActive")
    @Expose
    private String sbpInActive;
    @SerializedName("snils")
    @Expose
    private String snils;
    @SerializedName("snilsConfirm")
    @Expose
    private String snilsConfirm;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("typeLicevogoScheta")
    @Expose
    private String typeLicevogoScheta;
    /**
     * Null when the key is absent, not an empty list, so check for null before iterating.
     */
    @SerializedName("documents")
    @Expose
    private List<Document> documents;

    /**
     * No args constructor for use in serialization
     *
     */
    public AccountDto() {
    }

    public Boolean getDboActive() {
        return dboActive;
    }

    public Boolean getEcp() {
        return ecp;
    }

    public Boolean getPassportIsValid() {
        return passportIsValid;
    }

    /**
     * The getter keeps the field's lowercase c right after get, so search for getcProfile.
     */
    public Boolean getcProfile() {
        return cProfile;
    }

    public String getAmountTotal() {
        return amountTotal;
    }

    public String getArchiveDate() {
        return archiveDate;
    }

    public String getBallsTotal() {
        return ballsTotal;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCatalogDate() {
        return catalogDate;
    }

    public String getCurrentAndroid() {
        return currentAndroid;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailConfirm() {
        return emailConfirm;
    }

    public String getFam() {
        return fam;
    }

    public String getFlat() {
        return flat;
    }

    public String getFnsNpdBindId() {
        return fnsNpdBindId;
    }

    public String getFnsNpdRegId() {
        return fnsNpdRegId;
    }

    public String getFnsNpdStatus() {
        return fnsNpdStatus;
    }

    public String getFnsPartnerID() {
        return fnsPartnerID;
    }

    public String getHouse() {
        return house;
    }

    public String getIma() {
        return ima;
    }

    public String getInn() {
        return inn;
    }

    public String getInnConfirm() {
        return innConfirm;
    }

    public String getKoshelekNumber() {
        return koshelekNumber;
    }

    public String getNasPunkt() {
        return nasPunkt;
    }

    public String getNumber() {
        return number;
    }

    public String getOtch() {
        return otch;
    }

    public String getPassport() {
        return passport;
    }

    public String getPassportConfirm() {
        return passportConfirm;
    }

    public String getPassportDate() {
        return passportDate;
    }

    public String getPin() {
        return pin;
    }

    public String getRegion() {
        return region;
    }

    public String getSbpInActive() {
        return sbpInActive;
    }

    public String getSnils() {
        return snils;
    }

    public String getSnilsConfirm() {
        return snilsConfirm;
    }

    public String getStreet() {
        return street;
    }

    public String getTypeLicevogoScheta() {
        return typeLicevogoScheta;
    }

    /**
     * Returns the list object itself, not a copy, so a caller that changes it changes this
     * object's list.
     */
    public List<Document> getDocuments() {
        return documents;
    }
}
