/*
 * Keeps the info part of a hold response. setResponse returns false when info is missing, and also
 * when status is false, in which case it saves the description; getTrasactionId reads the stored
 * transaction ID.
 */
package ru.norrorex.norrorex.model;

import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.hold.HoldResponse;

public class HoldModel {

    private HoldResponse response;

    private String descr;

    public String getTrasactionId() {
        return response.getTransactionId();
    }

    public boolean setResponse(Response<BaseResponse<HoldResponse>> response) {
        this.response = response.body().getInfo();
        if(this.response == null)
            return false;
        if(this.response.getStatus()==false) {
            descr = this.response.getDescr();
            return false;
        }
        return true;
    }

}
