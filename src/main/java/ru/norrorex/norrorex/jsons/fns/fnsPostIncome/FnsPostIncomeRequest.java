/*
 * Builds the signed "fnsPostIncome" request; unlike the other fns requests it carries no inn and
 * stamps requestTime only once, in the constructor.
 */
package ru.norrorex.norrorex.jsons.fns.fnsPostIncome;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;
import ru.norrorex.norrorex.utils.DateTimeUtils;

public class FnsPostIncomeRequest {
    private final String type = "fns";
    private final String action = "fnsPostIncome";
    private String sessionId = SessionVariables.sessionId;
    private String phone = SessionVariables.phone;
    private String signature; // phone + sessionId + action + terminalId + requestTime

    private String requestTime;
    private String terminalId;


    public FnsPostIncomeRequest() {
        // Formats the current time in UTC to whole seconds and appends a fixed ".000Z", so
        // milliseconds are always sent as zero.
        this.requestTime = DateTimeUtils.getDateString("yyyy-MM-dd'T'HH:mm:ss", DateTimeUtils.getCurrentDateTimeMS(), "UTC") + ".000Z";
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void sign() {
        try {
            // Call setTerminalId first, because terminalId is part of the signed text.
            signature = CryptoUtils.sign(phone+sessionId+action+terminalId+requestTime);
        } catch (Throwable e) {
            return;
        }
    }
}
