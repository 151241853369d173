/*
 * Asks the server for the state of the binding named by fnsId and copies the reported NPD status
 * into SessionVariables. The caller sets the listener and the id, then calls request(). The reply
 * is handled asynchronously: a true status may overwrite SessionVariables.fnsNpdStatus and then
 * calls Success. A missing body or payload, a missing or false status, or a network failure calls
 * UnSuccess. getDescr() returns a generic failure text unless the server sent a non-empty
 * description.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.FnsPrivyazkaStatusRequest;
import ru.norrorex.norrorex.jsons.fns.FnsPrivyazkaStatusResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsPrivyazkaStatus {

    private ApiDefaultInterface apiInterface;

    /**
     * Passed into the request as given; request() checks the listener for null but not this id.
     */
    private String fnsId;
    private String descr;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setFnsId(String fnsId) {
        this.fnsId = fnsId;
    }

    public String getDescr() {
        return descr;
    }

    public void request() {
        if (apiInterface == null) return;

        descr = "Что то пошло не так";

        FnsPrivyazkaStatusRequest fnsPrivyazkaStatusRequest = new FnsPrivyazkaStatusRequest();
        // The id must be set before sign() is called, since sign() runs once per request.
        fnsPrivyazkaStatusRequest.setFnsId(fnsId);
        fnsPrivyazkaStatusRequest.sign();
        SessionVariables.norrorexApi.fnsRequest(fnsPrivyazkaStatusRequest).enqueue(new Callback<BaseResponse<FnsPrivyazkaStatusResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsPrivyazkaStatusResponse>> call, Response<BaseResponse<FnsPrivyazkaStatusResponse>> response) {

                // body is null on an unsuccessful HTTP response
                FnsPrivyazkaStatusResponse fnsPrivyazkaStatusResponse = response.body() == null ? null : response.body().getInfo();
                if (fnsPrivyazkaStatusResponse == null) {
                    apiInterface.UnSuccess();
                    return;
                }

                // Copied before the status check, so the server's explanation survives a false
                // status.
                if (!StrUtil.empty(fnsPrivyazkaStatusResponse.getDescr())) descr = fnsPrivyazkaStatusResponse.getDescr();

                // A missing status counts as failure, exactly like false.
                if ((fnsPrivyazkaStatusResponse.getStatus() == null) || !fnsPrivyazkaStatusResponse.getStatus()) {
                    apiInterface.UnSuccess();
                    return;
                }

                // A null status from the server keeps the session's earlier value instead of
                // clearing it.
                if (fnsPrivyazkaStatusResponse.getFnsNpdStatus() != null)
                    SessionVariables.fnsNpdStatus = fnsPrivyazkaStatusResponse.getFnsNpdStatus();

                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsPrivyazkaStatusResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
