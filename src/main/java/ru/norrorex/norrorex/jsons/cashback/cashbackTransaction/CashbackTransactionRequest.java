/*
 * Builds the body of a cashback transaction query. The constructor fixes type and action and
 * copies session id, phone and number from SessionVariables. The caller then sets dateTimeFrom and
 * calls sign() last, so that the signature covers it.
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackTransaction;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;
import ru.norrorex.norrorex.utils.DateTimeUtils;

public class CashbackTransactionRequest {
    private final String type;
    private final String action;
    private String dateTimeFrom;
    private String sign;
    private String sessionId;
    private String phone;
    private String number;
    private String timestamp;

    public CashbackTransactionRequest() {
        type="cashback";
        action = "cashbackTransaction";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
        number = SessionVariables.number;
        // The timestamp is taken in seconds at construction, so the signature uses the
        // construction time rather than the time sign() runs.
        timestamp = DateTimeUtils.getCurrentDateTimeInSec() +"";
    }

    public void setDateTimeFrom(String dateTimeFrom) {
        this.dateTimeFrom = dateTimeFrom;
    }

    /**
     * Signs timestamp, phone, sessionId, dateTimeFrom and number joined in that order. If
     * dateTimeFrom was never set, the text "null" is joined in its place.
     */
    public void sign(){
        try {
            sign = CryptoUtils.sign(timestamp+phone+sessionId+dateTimeFrom+number);
        } catch (Throwable e) {

        }
    }
}
