/*
 * Sends a signed INN-confirmation request through the shared Retrofit client in SessionVariables
 * and reports the result to an ApiDefaultInterface listener. The caller sets the listener, calls
 * request(), and reads getInn() and getDescr() inside the callback.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.FnsConfirmInnRequest;
import ru.norrorex.norrorex.jsons.fns.FnsConfirmInnResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsConfirmInn {
    /**
     * Without a listener, request() returns at once and sends nothing, because every outcome is
     * reported through this object.
     */
    private ApiDefaultInterface apiInterface;
    private String descr;
    private String inn;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public String getDescr() {
        return descr;
    }

    public String getInn() {
        return inn;
    }

    public void request() {
        if (apiInterface == null) return;
        // Resets the message before each call so a description from an earlier call does not carry
        // over. A non-empty server description later replaces it, and that happens even when the
        // status is false.
        descr = "Что то пошло не так";

        FnsConfirmInnRequest fnsConfirmInnRequest = new FnsConfirmInnRequest();
        fnsConfirmInnRequest.sign();

        Call<BaseResponse<FnsConfirmInnResponse>> call = SessionVariables.norrorexApi.fnsRequest(
                fnsConfirmInnRequest
        );

        call.enqueue(new Callback<BaseResponse<FnsConfirmInnResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsConfirmInnResponse>> call, Response<BaseResponse<FnsConfirmInnResponse>> response) {
                // A null body, such as Retrofit returns for a non-2xx HTTP status, is treated the
                // same as a missing info block.
                FnsConfirmInnResponse responseInfo = response.body() == null ? null : response.body().getInfo();

                if (responseInfo == null) {
                    apiInterface.UnSuccess();
                    return;
                }

                if (!StrUtil.empty(responseInfo.getDescr())) {
                    descr = responseInfo.getDescr();
                }

                // A null status counts as failure, so only an explicit true reaches the success
                // path.
                if (responseInfo.getStatus() == null || !responseInfo.getStatus()) {
                    apiInterface.UnSuccess();
                    return;
                }

                // Written only on success, so after UnSuccess it still holds the value from an
                // earlier successful call, or null.
                inn = responseInfo.getInn();

                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsConfirmInnResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
