/*
 * Builds the signed dboUndoneTransaction request. The constructor copies the session id and phone
 * from SessionVariables, the setters fill the transaction fields, and sign() timestamps and signs
 * them. sign() must therefore run after every setter.
 */
package ru.norrorex.norrorex.jsons.dboUndoneTransaction;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;
import ru.norrorex.norrorex.utils.DateTimeUtils;

public class DboUndoneTransactionRequest {

    private final String type;
    private String timestamp;
    private String sessionId;
    private String phone;
    private String ebl27;
    private String organization_id;
    private String amount;
    private String descr;
    private String param1;
    private String sign;

    public DboUndoneTransactionRequest(){
        this.type = "dboUndoneTransaction";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
    }

    public void setEbl27(String ebl27) {
        this.ebl27 = ebl27;
    }

    public void setOrganization_id(String organization_id) {
        this.organization_id = organization_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    /**
     * Each call refreshes timestamp, then signs timestamp + phone + sessionId + ebl27 +
     * organization_id + amount + param1 in that order. descr is left out, and an unset field joins
     * the string as "null". If signing throws, sign keeps its prior value.
     */
    public void sign(){
        timestamp = DateTimeUtils.getCurrentDateTimeInSec() + "";
        try {
            sign = CryptoUtils.sign(timestamp + phone + sessionId + ebl27 + organization_id +
                    amount + param1);
        }
        catch (Throwable t) {

        }
    }
}
