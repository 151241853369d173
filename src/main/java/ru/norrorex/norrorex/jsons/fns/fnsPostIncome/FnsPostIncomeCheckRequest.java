/*
 * Builds the signed "fnsPostIncomeCheck" request for a receipt: callers set the request time,
 * receipt id, income type, customer fields and service list, then call sign(). Only some of these
 * fields enter the signature, and setting a signed field after sign() leaves the old signature in
 * place.
 */
package ru.norrorex.norrorex.jsons.fns.fnsPostIncome;

import java.util.List;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsPostIncomeCheckRequest {
    private final String type = "fns";
    private final String action = "fnsPostIncomeCheck";
    private String sessionId = SessionVariables.sessionId;
    private String phone = SessionVariables.phone;
    private String inn = SessionVariables.inn;
    private String signature; // phone + inn + sessionId + action + IncomeType + CustomerInn + CustomerOrganization + RequestTime

    private String RequestTime;
    private String ReceiptId;
    private String IncomeType;
    private String CustomerInn;
    private String CustomerOrganization;
    private List<Services> Services;

    public void setRequestTime(String requestTime) {
        RequestTime = requestTime;
    }

    public void setReceiptId(String receiptId) {
        ReceiptId = receiptId;
    }

    public void setIncomeType(String incomeType) {
        IncomeType = incomeType;
    }

    public void setCustomerInn(String customerInn) {
        CustomerInn = customerInn;
    }

    public void setCustomerOrganization(String customerOrganization) {
        CustomerOrganization = customerOrganization;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show up when the
     * request is serialized.
     */
    public void setServices(List<ru.norrorex.norrorex.jsons.fns.fnsPostIncome.Services> services) {
        Services = services;
    }

    public String getRequestTime() {
        return RequestTime;
    }

    public String getReceiptId() {
        return ReceiptId;
    }

    public String getIncomeType() {
        return IncomeType;
    }

    public List<ru.norrorex.norrorex.jsons.fns.fnsPostIncome.Services> getServices() {
        return Services;
    }

    public void sign() {
        try {
            // ReceiptId and Services are not in the signed text; an unset string field is appended
            // as "null", so a missing CustomerOrganization puts those four letters between
            // CustomerInn and RequestTime.
            signature = CryptoUtils.sign(phone+inn+sessionId+action+IncomeType+CustomerInn+CustomerOrganization+RequestTime);
        } catch (Throwable e) {
            return;
        }
    }
}
