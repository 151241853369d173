/*
 * Takes a commission response and keeps its data list, exposing each entry's commission by
 * position and the entry count. setResponse returns false when info is missing, status is null or
 * false, or the list is empty; the getters assume it returned true.
 */
package ru.norrorex.norrorex.model;

import java.util.List;

import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.commission.CommissionResponse;
import ru.norrorex.norrorex.jsons.commission.Datum;

public class CommissionModel {

    private List<Datum> data;

    public boolean setResponse(Response<BaseResponse<CommissionResponse>> response) {
        CommissionResponse commissionResponse = response.body().getInfo();
        if(commissionResponse==null)
            return false;
        if(commissionResponse.getStatus()==null || commissionResponse.getStatus()==false)
            return false;
        data = commissionResponse.getData();
        if(data == null || data.size() == 0)
            return false;
        return true;
    }

    public Long getPositionData(int position) {
        return data.get(position).getCommision();
    }

    public Integer size() {
        return data.size();
    }
}
