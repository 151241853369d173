/*
 * Builds a request for action "fnsSpravDohody" for one year. It copies session id, phone and inn
 * from SessionVariables at construction, so later changes there do not reach this object. Callers
 * call setYear and then sign(), which signs phone, inn, year, session id and action joined in that
 * order.
 */
package ru.norrorex.norrorex.jsons.fns.fnsSprav;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class FnsSpravDohodRequest {

    private final String type;
    private final String action;
    private String sessionId;
    private String phone;
    private String inn;
    private String year;
    private String signature;


    public FnsSpravDohodRequest() {
        type = "fns";
        action = "fnsSpravDohody";
        sessionId = SessionVariables.sessionId;
        phone = SessionVariables.phone;
        inn = SessionVariables.inn;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void sign() {
        try {
            // Calling sign() before setYear puts the text "null" where the year would be, because
            // Java string concatenation turns a null field into "null". Any Throwable from signing
            // is caught, leaving signature unchanged.
            this.signature = CryptoUtils.sign(this.phone
                    + this.inn
                    + this.year
                    + this.sessionId
                    + this.action);
        } catch (Throwable e) {

        }


    }
}
