/*
 * Holds one type and Long amount pair, set only by the constructor, for the data list of
 * CommissionRequest.
 */
package ru.norrorex.norrorex.jsons.commission;

public class CommissionList {
    private String type;
    private Long amount;

    public CommissionList(String type, Long amount) {
        this.type = type;
        this.amount = amount;
    }
}
