/*
 * Builds a signed cashback/cashbackCurrentPercent request from the session's phone and sessionId
 * and a timestamp taken at construction. It has no setters, so sign() can run directly after the
 * constructor.
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackCurrentPercent;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;
import ru.norrorex.norrorex.utils.DateTimeUtils;

public class CashbackCurrentPercentRequest {

    private final String type;
    private final String action;
    private String sessionId;
    private String phone;
    private String timestamp;
    private String sign;

    public CashbackCurrentPercentRequest() {
        this.type = "cashback";
        this.action = "cashbackCurrentPercent";
        this.sessionId = SessionVariables.sessionId;
        this.phone = SessionVariables.phone;
        this.timestamp = "" + DateTimeUtils.getCurrentDateTimeInSec();
    }

    public void sign(){
        try {
            // The signed text is timestamp, phone and sessionId joined with no separator; for
            // example "100", "555" and "s1" give "100555s1". Any Throwable is dropped and leaves
            // sign null.
            this.sign = CryptoUtils.sign(this.timestamp + this.phone + this.sessionId);
        } catch (Throwable throwable) {
        }
    }
}
