/*
 * Sends a signed binding request that carries no caller data and records parts of the server's
 * reply in SessionVariables. After setApiInterface and request(), the reply arrives
 * asynchronously. With a true status the session's NPD status and bind id may be updated and
 * Success is called. A missing body or payload, a missing or false status, or a network failure
 * calls UnSuccess. descr holds a generic failure text until the server supplies a non-empty
 * description, which is kept even when the status is false.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.FnsPrivyazkaRequest;
import ru.norrorex.norrorex.jsons.fns.FnsPrivyazkaResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsPrivyazka {

    private ApiDefaultInterface apiInterface;

    private String descr;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public String getDescr() {
        return descr;
    }

    public void request() {
        // Without a listener no request is sent and descr is not reset.
        if (apiInterface == null) return;

        descr = "Что то пошло не так";

        FnsPrivyazkaRequest fnsPrivyazkaRequest = new FnsPrivyazkaRequest();
        fnsPrivyazkaRequest.sign();
        SessionVariables.norrorexApi.fnsRequest(fnsPrivyazkaRequest).enqueue(new Callback<BaseResponse<FnsPrivyazkaResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsPrivyazkaResponse>> call, Response<BaseResponse<FnsPrivyazkaResponse>> response) {

                // body is null on an unsuccessful HTTP response
                FnsPrivyazkaResponse fnsPrivyazkaResponse = response.body() == null ? null : response.body().getInfo();
                if (fnsPrivyazkaResponse == null) {
                    apiInterface.UnSuccess();
                    return;
                }

                // Copied before the status check, so a rejected binding can still show the
                // server's explanation through getDescr().
                if (!StrUtil.empty(fnsPrivyazkaResponse.getDescr())) descr = fnsPrivyazkaResponse.getDescr();

                if ((fnsPrivyazkaResponse.getStatus() == null) || !fnsPrivyazkaResponse.getStatus()) {
                    apiInterface.UnSuccess();
                    return;
                }

                // Only a flag that is present and true sets the session status to COMPLETED; a
                // null or false flag leaves the stored status unchanged.
                if ((fnsPrivyazkaResponse.getTaxpayerAlreadyBound() != null) && fnsPrivyazkaResponse.getTaxpayerAlreadyBound())
                    SessionVariables.fnsNpdStatus = "COMPLETED";
                // A null id keeps whatever bind id the session already holds.
                if (fnsPrivyazkaResponse.getId() != null) SessionVariables.fnsNpdBindId = fnsPrivyazkaResponse.getId();

                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsPrivyazkaResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
