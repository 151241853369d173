/*
 * Treats a payment reply as successful only when its status is true and its result is exactly "1".
 */
package ru.norrorex.norrorex.model;

import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.payment.PayResponse;

public class PayModel {
    private String descr;

    public String getDescr() {
        return descr;
    }

    public boolean setResponse (Response<BaseResponse<PayResponse>> response) {
        PayResponse payResponse = response.body().getInfo();

        // With no info in the reply, the method fails without setting descr, so any earlier value
        // stays.
        if (payResponse == null)
            return false;

        if (payResponse.getStatus() && payResponse.getResult().equals("1"))
            return true;
        
        descr = payResponse.getDescr();
        return false;
    }
}
