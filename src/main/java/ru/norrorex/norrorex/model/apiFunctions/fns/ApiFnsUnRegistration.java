/*
 * Sends a signed unregistration request that carries no caller data and reports only success or
 * failure. Unlike the registration and binding calls, it writes nothing to SessionVariables. The
 * only state it keeps is descr, which starts as a generic failure text on each request and takes
 * the server's non-empty description. After setApiInterface and request(), the asynchronous reply
 * calls Success only when the payload's status is true; every other path calls UnSuccess.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.FnsUnRegistrationRequest;
import ru.norrorex.norrorex.jsons.fns.FnsUnRegistrationResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsUnRegistration {

    private ApiDefaultInterface apiInterface;

    private String descr;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public String getDescr() {
        return descr;
    }

    public void request() {
        // With no listener the request is skipped, and descr keeps its previous value.
        if (apiInterface == null) return;

        descr = "Что то пошло не так";

        FnsUnRegistrationRequest fnsUnRegistrationRequest = new FnsUnRegistrationRequest();
        fnsUnRegistrationRequest.sign();
        SessionVariables.norrorexApi.fnsRequest(fnsUnRegistrationRequest).enqueue(new Callback<BaseResponse<FnsUnRegistrationResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsUnRegistrationResponse>> call, Response<BaseResponse<FnsUnRegistrationResponse>> response) {

                try {
                    // A null body throws here; the catch below converts that into UnSuccess.
                    FnsUnRegistrationResponse fnsUnRegistrationResponse = response.body().getInfo();
                    if (fnsUnRegistrationResponse == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // Read before the status check, so a refused unregistration can still show the
                    // server's reason.
                    if (!StrUtil.empty(fnsUnRegistrationResponse.getDescr())) descr = fnsUnRegistrationResponse.getDescr();

                    // Both a null status and a false status lead to UnSuccess.
                    if ((fnsUnRegistrationResponse.getStatus() == null) || !fnsUnRegistrationResponse.getStatus()) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    apiInterface.Success();
                } catch (Throwable e) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsUnRegistrationResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
