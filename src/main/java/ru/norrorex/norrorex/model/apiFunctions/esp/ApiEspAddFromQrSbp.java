/*
 * Sends a signed request for the given amount and keeps the URL from the reply so getUrl can
 * return it. Callers set the listener and the amount, then call request. Without either one,
 * request returns with no callback. Success fires only when the reply carries a URL that
 * StrUtil.empty does not report as empty. A null body, missing info, empty URL, thrown exception
 * or transport failure all lead to UnSuccess.
 */
package ru.norrorex.norrorex.model.apiFunctions.esp;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.esp.EspAddFromQrSbpRequest;
import ru.norrorex.norrorex.jsons.esp.EspAddFromQrSbpResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiEspAddFromQrSbp {
    private ApiDefaultInterface apiInterface;
    private String amount;
    private String url;


    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUrl() {
        return url;
    }

    public void request() {
        if (apiInterface == null) return;
        // The amount string is passed on as given; no format check is made here.
        if (amount == null) return;

        EspAddFromQrSbpRequest request = new EspAddFromQrSbpRequest(amount);
        request.sign();

        Call<BaseResponse<EspAddFromQrSbpResponse>> call = SessionVariables.norrorexApi.espAddFromQrSbp(request);
        call.enqueue(new Callback<BaseResponse<EspAddFromQrSbpResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<EspAddFromQrSbpResponse>> call, @NonNull Response<BaseResponse<EspAddFromQrSbpResponse>> response) {
                try {
                    EspAddFromQrSbpResponse info = response.body().getInfo();
                    if (info == null) {
                        apiInterface.UnSuccess();
                        return;
                    }
                    if (StrUtil.empty(info.getUrl())) {
                        apiInterface.UnSuccess();
                        return;
                    }
                    // The url field changes only on success, so after UnSuccess getUrl still
                    // returns the previous value, or null if no call has succeeded.
                    url = info.getUrl();
                    apiInterface.Success();
                } catch (Throwable e) {
                    apiInterface.UnSuccess();
                }
            }
            @Override
            public void onFailure(@NonNull Call<BaseResponse<EspAddFromQrSbpResponse>> call, @NonNull Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
