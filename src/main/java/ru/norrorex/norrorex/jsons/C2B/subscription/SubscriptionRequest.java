/*
 * Builds a signed subscription request for a QR code: the constructor fixes type and code and
 * copies phone and session id from SessionVariables, then the setters fill the rest.
 */
package ru.norrorex.norrorex.jsons.C2B.subscription;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class SubscriptionRequest {
    private String brandname;
    private final String type;
    private String legalname;
    private final String code;
    private String qrcId;
    private String purpose;
    private String sessionId;
    private String phone;
    private String signature;

    public SubscriptionRequest(){
        this.type = "subscription";
        this.code = "RS00000";
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
    }

    public void setQrcId(String qrcId) {
        this.qrcId = qrcId;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public void setLegalname(String legalname) {
        this.legalname = legalname;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void sign() {
        try {
            // Signs the fields joined in this fixed order with no separators, so every setter must
            // run before sign(); a field never set joins as the text null.
            this.signature = CryptoUtils.sign(phone+sessionId+type+qrcId+code+brandname+legalname+purpose);
        } catch(Throwable e) { }
    }
}
