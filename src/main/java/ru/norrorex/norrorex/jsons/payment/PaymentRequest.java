/*
 * Envelope of type "pay" whose data stays null until setData supplies a PayObject.
 */
package ru.norrorex.norrorex.jsons.payment;

public class PaymentRequest {
    private final String type;
    private PayObject data;
    public PaymentRequest(){
        this.type = "pay";
        data = null;
    }
    public void setData(PayObject object){
        this.data = object;
    }
}
