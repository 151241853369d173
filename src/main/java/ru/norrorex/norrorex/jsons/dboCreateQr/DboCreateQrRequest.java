/*
 * Builds the body of a QR creation request. The constructor fixes the type and the currency RUB
 * and copies sessionId and phone from SessionVariables. The caller fills orgId, amount, qrcType,
 * paymentPurpose and email through setters. No signature is computed, and fields left unset stay
 * null.
 */
package ru.norrorex.norrorex.jsons.dboCreateQr;

import ru.norrorex.norrorex.model.SessionVariables;

public class DboCreateQrRequest {
    private final String type;
    private final String currency;
    private String orgId;
    private String amount;
    private String qrcType;
    private String paymentPurpose;
    private String email;
    private String sessionId;
    private String phone;

    public DboCreateQrRequest(){
        type = "sbpC2bCreateQr";
        currency = "RUB";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
    }

    public void setQrcType(String qrcType) {
        this.qrcType = qrcType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        this.paymentPurpose = paymentPurpose;
    }
}
