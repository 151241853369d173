/*
 * One operation from the operations list, with every scalar field of the JSON entry held as a
 * String and the services as a list of FnsServices. The setters let callers build or change
 * entries after parsing. dateDivider is an extra field with no JSON name, filled in by callers.
 */
package ru.norrorex.norrorex.jsons.fns.fnsOperations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FnsOperationsData {
    @SerializedName("Link")
    @Expose
    private String Link;
    /**
     * TotalAmount, like TaxToPay, stays as text exactly as received, so any arithmetic needs
     * parsing by the caller.
     */
    @SerializedName("TotalAmount")
    @Expose
    private String TotalAmount;
    @SerializedName("ReceiptId")
    @Expose
    private String ReceiptId;
    @SerializedName("IncomeType")
    @Expose
    private String IncomeType;
    @SerializedName("RequestTime")
    @Expose
    private String RequestTime;
    @SerializedName("OperationTime")
    @Expose
    private String OperationTime;
    @SerializedName("TaxPeriodId")
    @Expose
    private String TaxPeriodId;
    @SerializedName("TaxToPay")
    @Expose
    private String TaxToPay;
    @SerializedName("PartnerCode")
    @Expose
    private String PartnerCode;
    /**
     * CancelationTime is null when the JSON carries no such key, since Gson leaves absent fields
     * unset.
     */
    @SerializedName("CancelationTime")
    @Expose
    private String CancelationTime;
    /**
     * Services maps to FnsServices, whose amounts are strings, unlike the Long amounts of the
     * Services class used when posting an income check.
     */
    @SerializedName("Services")
    @Expose
    private List<FnsServices> Services;

    /**
     * Not annotated, so a Gson built with excludeFieldsWithoutExposeAnnotation skips it, and its
     * value then comes only from setDateDivider.
     */
    private String dateDivider;

    public String getDateDivider() {
        return dateDivider;
    }

    public void setDateDivider(String dateDivider) {
        this.dateDivider = dateDivider;
    }

    public String getLink() {
        return Link;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public String getReceiptId() {
        return ReceiptId;
    }

    public String getIncomeType() {
        return IncomeType;
    }

    public String getRequestTime() {
        return RequestTime;
    }

    public String getOperationTime() {
        return OperationTime;
    }

    public String getTaxPeriodId() {
        return TaxPeriodId;
    }

    public String getTaxToPay() {
        return TaxToPay;
    }

    public String getPartnerCode() {
        return PartnerCode;
    }

    public String getCancelationTime() {
        return CancelationTime;
    }

    public List<FnsServices> getServices() {
        return Services;
    }

    /**
     * Setters assign the field directly and store whatever is passed, including null.
     */
    public void setLink(String link) {
        Link = link;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setReceiptId(String receiptId) {
        ReceiptId = receiptId;
    }

    public void setIncomeType(String incomeType) {
        IncomeType = incomeType;
    }

    public void setRequestTime(String requestTime) {
        RequestTime = requestTime;
    }

    public void setOperationTime(String operationTime) {
        OperationTime = operationTime;
    }

    public void setTaxPeriodId(String taxPeriodId) {
        TaxPeriodId = taxPeriodId;
    }

    public void setTaxToPay(String taxToPay) {
        TaxToPay = taxToPay;
    }

    public void setPartnerCode(String partnerCode) {
        PartnerCode = partnerCode;
    }

    public void setCancelationTime(String cancelationTime) {
        CancelationTime = cancelationTime;
    }

    public void setServices(List<FnsServices> services) {
        Services = services;
    }
}
