/*
 * Reads the server's reply after a save, keeps a description to display and returns whether the
 * save succeeded.
 */
package ru.norrorex.norrorex.model;

import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.service.MoiPlatejiAfterSaveResponse;
import ru.norrorex.norrorex.utils.StrUtil;

public class MoiPlatejiAfterSaveModel {
    private String descr;
    public String getDescr() {
        return descr;
    }

    public boolean setResponse(Response<BaseResponse<MoiPlatejiAfterSaveResponse>> serverResponse) {
        MoiPlatejiAfterSaveResponse response = serverResponse.body().getInfo();

        if (response == null) {
            descr = "Что то пошло не так";
            return false;
        }

        // descr is filled before the status check, so callers have text to show on both outcomes.
        // Only an explicit true status succeeds, and a null status fails.
        if (StrUtil.empty(response.getDescr())) {
            descr = "Что то пошло не так";
        } else {
            descr = response.getDescr();
        }

        return response.getStatus() != null && response.getStatus();
    }
}
