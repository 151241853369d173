/*
 * Bundles a list of CommissionList entries with a fixed type value and the phone and sessionId
 * supplied by the caller, rather than read from SessionVariables.
 */
package ru.norrorex.norrorex.jsons.commission;

import java.util.List;

public class CommissionRequest {
    private String type ="commision";
    private List<CommissionList> data;
    private String phone;
    private String sessionId;

    public CommissionRequest(List<CommissionList> data, String phone, String sessionId) {
        this.phone = phone;
        this.sessionId = sessionId;
        this.data = data;
    }
}
