/*
 * Requests the tax charge data from the FNS endpoint and keeps the returned EveryDayNachisleniya
 * for the listener to read after Success. The response is handled inside a try/catch, which turns
 * any exception raised during parsing into UnSuccess.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.everyDayNachisleniya.EveryDayNachisleniya;
import ru.norrorex.norrorex.jsons.fns.fnsGetNalogi.FnsGetNalogiRequest;
import ru.norrorex.norrorex.jsons.fns.fnsGetNalogi.FnsGetNalogiResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsGetNalogi {
    private ApiDefaultInterface apiInterface;
    private String descr;
    /**
     * Set only on success. It keeps the previous value after a failed call, or stays null if no
     * call has succeeded yet.
     */
    private EveryDayNachisleniya everyDayNachisleniya;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public EveryDayNachisleniya getEveryDayNachisleniya() {
        return everyDayNachisleniya;
    }

    public void request() {
        if (apiInterface == null) return;
        // The message is refreshed before each request, and a non-empty server description
        // overwrites it.
        descr = "Что то пошло не так";

        FnsGetNalogiRequest fnsGetNalogiRequest = new FnsGetNalogiRequest();
        fnsGetNalogiRequest.sign();

        Call<BaseResponse<FnsGetNalogiResponse>> call = SessionVariables.norrorexApi.fnsRequest(
                fnsGetNalogiRequest
        );

        call.enqueue(new Callback<BaseResponse<FnsGetNalogiResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsGetNalogiResponse>> call, Response<BaseResponse<FnsGetNalogiResponse>> response) {
                // The catch block covers body() returning null, which throws here because no
                // explicit null check is made before getInfo().
                try {
                    FnsGetNalogiResponse responseInfo = response.body().getInfo();

                    if (responseInfo == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    if (!StrUtil.empty(responseInfo.getDescr())) {
                        descr = responseInfo.getDescr();
                    }

                    // A missing status is treated as a failure, the same as an explicit false.
                    if (responseInfo.getStatus() == null || !responseInfo.getStatus()) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // Stored without a null check, so Success can follow with a null value when
                    // the server sends status true and no data.
                    everyDayNachisleniya = responseInfo.getData();

                    apiInterface.Success();
                } catch (Throwable e) {
                    // Any Throwable from the parsing steps above ends as UnSuccess instead of
                    // escaping the callback.
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsGetNalogiResponse>> call, Throwable t) {
                // Transport or conversion failures skip descr handling entirely.
                apiInterface.UnSuccess();
            }
        });
    }
}
