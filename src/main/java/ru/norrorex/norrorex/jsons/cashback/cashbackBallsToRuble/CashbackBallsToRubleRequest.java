/*
 * Builds a cashback/cashbackBallsToRuble request and signs it. The constructor snapshots sessionId
 * and phone from SessionVariables and the current time, so later changes to the session do not
 * reach this object. The caller sets amount and transactionId, then calls sign().
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackBallsToRuble;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;
import ru.norrorex.norrorex.utils.DateTimeUtils;

public class CashbackBallsToRubleRequest {

    private final String type;
    private final String action;
    private String sessionId;
    private String phone;
    private String transactionId;
    private String timestamp;
    private String amount;
    private String sign;


    public CashbackBallsToRubleRequest() {
        this.type = "cashback";
        this.action = "cashbackBallsToRuble";
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
        this.timestamp = "" + DateTimeUtils.getCurrentDateTimeInSec();
    }

    public void setAmount(String balls) {
        this.amount = balls;
    }

    public void setTransactionId(String number) {
        this.transactionId = number;
    }

    public void sign(){
        try {
            // Fields are joined in a fixed order with no separators: timestamp "100", phone "555",
            // sessionId "s1", transactionId "7" and amount "50" give "100555s1750". A setter
            // called after sign() is not covered by the signature, and an unset field adds the
            // text "null". Any Throwable leaves sign null.
            this.sign = CryptoUtils.sign(this.timestamp + this.phone + this.sessionId + this.transactionId + this.amount);
        } catch (Throwable throwable) {
        }
    }
}
