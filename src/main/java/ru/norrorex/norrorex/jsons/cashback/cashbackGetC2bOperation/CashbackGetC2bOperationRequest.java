/*
 * Builds a signed cashback/cashbackGetC2bOperation request. The constructor copies sessionId,
 * phone and number from SessionVariables and records the time, and the caller must then call
 * sign().
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;
import ru.norrorex.norrorex.utils.DateTimeUtils;

public class CashbackGetC2bOperationRequest {

    private final String type;
    private final String action;
    private String sessionId;
    private String phone;
    private String number;
    private String timestamp;
    private String sign;

    public CashbackGetC2bOperationRequest() {
        this.type = "cashback";
        this.action = "cashbackGetC2bOperation";
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
        this.number = SessionVariables.number;
        this.timestamp = "" + DateTimeUtils.getCurrentDateTimeInSec();
    }

    public void sign() {
        try {
            // Signs timestamp, phone, sessionId and number joined in that order with no separator;
            // for example "100", "555", "s1" and "42" give "100555s142". A null number adds the
            // text "null", and any Throwable leaves sign null.
            this.sign = CryptoUtils.sign(this.timestamp + this.phone + this.sessionId + this.number);
        } catch (Throwable throwable) {
        }
    }
}
