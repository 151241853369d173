/*
 * Request carrying a vehicle number and an add-person flag alongside the session phone and id;
 * sign() fills signature from the concatenated fields.
 */
package ru.norrorex.norrorex.jsons.osago;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class OsagoRequest {
    private final String type;
    private String phone;
    private String sessionId;
    private String gosnomer;
    private String signature;
    private String addPerson;

    public OsagoRequest(String gosnomer, Boolean addPerson){
        this.type = "osago";
        this.phone = SessionVariables.phone;
        this.sessionId = SessionVariables.sessionId;
        this.gosnomer = gosnomer;
        // Null and false both map to "0"; only a true value gives "1".
        if(addPerson!=null && addPerson){
            this.addPerson = "1";
        }
        else {
            this.addPerson = "0";
        }
    }

    public void sign(){
        try {
            // Fields join with no separator, e.g. phone 7900, session s1, number A1, flag "1" give
            // "7900s1osagoA11"; if signing throws, signature stays null.
            String data = phone + sessionId + type + gosnomer + addPerson;
            signature = CryptoUtils.sign(data);
        } catch (Throwable e) {}
    }
}
