/*
 * Polls the registration status for the record named by fnsId and stores the reported NPD status
 * in SessionVariables. The caller sets the listener and the id and calls request(). The callback
 * decides the outcome. A missing body or payload, a missing or false status, or a transport
 * failure all call UnSuccess. With a true status, any non-null NPD status overwrites the session
 * value before Success. getDescr() returns a generic failure text unless the server sent a
 * non-empty description.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.FnsRegistrationStatusRequest;
import ru.norrorex.norrorex.jsons.fns.FnsRegistrationStatusResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsRegistrationStatus {

    private ApiDefaultInterface apiInterface;

    /**
     * Sent as given; a null id is not rejected here.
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

        FnsRegistrationStatusRequest fnsRegistrationStatusRequest = new FnsRegistrationStatusRequest();
        fnsRegistrationStatusRequest.setFnsId(fnsId);
        // sign() is called after the id is set so that it runs on the finished request.
        fnsRegistrationStatusRequest.sign();
        SessionVariables.norrorexApi.fnsRequest(fnsRegistrationStatusRequest).enqueue(new Callback<BaseResponse<FnsRegistrationStatusResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsRegistrationStatusResponse>> call, Response<BaseResponse<FnsRegistrationStatusResponse>> response) {

                // body is null on an unsuccessful HTTP response
                FnsRegistrationStatusResponse fnsRegistrationStatusResponse = response.body() == null ? null : response.body().getInfo();
                if (fnsRegistrationStatusResponse == null) {
                    apiInterface.UnSuccess();
                    return;
                }

                // Copied before the status check, so a rejected query can still show why it
                // failed.
                if (!StrUtil.empty(fnsRegistrationStatusResponse.getDescr())) descr = fnsRegistrationStatusResponse.getDescr();

                // A missing status is handled the same way as false.
                if ((fnsRegistrationStatusResponse.getStatus() == null) || !fnsRegistrationStatusResponse.getStatus()) {
                    apiInterface.UnSuccess();
                    return;
                }

                // A null status keeps the session's earlier value.
                if (fnsRegistrationStatusResponse.getFnsNpdStatus() != null)
                    SessionVariables.fnsNpdStatus = fnsRegistrationStatusResponse.getFnsNpdStatus();

                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsRegistrationStatusResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
