/*
 * Builds a signed fnsPostCancel request for one receipt. The constructor copies sessionId, phone
 * and inn from SessionVariables. After that, setReceiptId must run before sign, or the signed text
 * will hold "null" in place of the receipt id.
 */
package ru.norrorex.norrorex.jsons.fns;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsPostCancelRequest {
    private String signature;
    private final String type = "fns";
    private final String action = "fnsPostCancel";
    private String sessionId;
    private String phone;
    private String receiptId;

    public FnsPostCancelRequest() {
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
        this.inn = SessionVariables.inn;
    }

    /**
     * This field has no initializer, so declaring it after the constructor does not overwrite the
     * value the constructor assigned.
     */
    private String inn;

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void sign(){
        try{
            // The order is phone, inn, sessionId, the action literal, then receiptId. For example,
            // "p", "i", "s" and receipt "r" give "pisfnsPostCancelr".
            String signBody =
                    phone +
                    inn +
                    sessionId +
                    "fnsPostCancel" +
                    receiptId
                 ;
            signature = CryptoUtils.sign(signBody);
        }
        catch (Throwable error){

        }
    }
}
