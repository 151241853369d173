/*
 * Builds a signed cashback/cashbackNachisleniya request from the session's phone and sessionId, a
 * timestamp taken at construction, and a dateFrom set by the caller. setDateFrom must be called
 * before sign().
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;
import ru.norrorex.norrorex.utils.DateTimeUtils;

public class CashbackNachisleniyaRequest {

    private final String type;
    private final String action;
    private String sessionId;
    private String phone;
    private String timestamp;
    private String dateFrom;
    private String sign;


    public CashbackNachisleniyaRequest() {
        this.type = "cashback";
        this.action = "cashbackNachisleniya";
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
        this.timestamp = "" + DateTimeUtils.getCurrentDateTimeInSec();
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }


    public void sign(){
        try {
            // Joins timestamp, phone, sessionId and dateFrom with no separator; for example "100",
            // "555", "s1" and "d" give "100555s1d". If setDateFrom was never called, the text
            // "null" is signed, and any Throwable leaves sign null.
            this.sign = CryptoUtils.sign(this.timestamp + this.phone + this.sessionId+ dateFrom);
        } catch (Throwable throwable) {
        }
    }
}
