/*
 * Reads the current cashback percent through the signed cashback action call and, after Success,
 * exposes it as a string through getPercent. A callback must be set first, or request() returns
 * without doing anything. getDescr gives the server's description or a generic fallback.
 */
package ru.norrorex.norrorex.model.apiFunctions.cashback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cashback.cashbackCurrentPercent.CashbackCurrentPercentRequest;
import ru.norrorex.norrorex.jsons.cashback.cashbackCurrentPercent.CashbackCurrentPercentResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiCashbackCurrentPercent {
    private ApiDefaultInterface apiInterface;
    private String descr;
    /**
     * Kept as the server's string, with no parsing here; null until a successful response, and
     * left unchanged by a failed one.
     */
    private String percent;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public String getDescr() {
        return descr;
    }

    public String getPercent() {
        return percent;
    }

    public void request() {
        if ((apiInterface == null)) {
            return;
        }
        descr = "Что то пошло не так";
        CashbackCurrentPercentRequest cashbackCurrentPercentRequest = new CashbackCurrentPercentRequest();
        cashbackCurrentPercentRequest.sign();
        SessionVariables.norrorexApi
                .cashbackAction(cashbackCurrentPercentRequest).enqueue(new Callback<BaseResponse<CashbackCurrentPercentResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CashbackCurrentPercentResponse>> call, Response<BaseResponse<CashbackCurrentPercentResponse>> response) {
                // A null body yields null data and goes to UnSuccess rather than throwing.
                CashbackCurrentPercentResponse data = response.body() == null ? null : response.body().getInfo();
                if (data == null) {
                    apiInterface.UnSuccess();
                    return;
                }
                // Taken before the status check, so the server's message is available on failure
                // too.
                if (!StrUtil.empty(data.getDescr())) descr = data.getDescr();
                // A missing status counts as failure, so percent is updated only after an explicit
                // true.
                if ((data.getStatus() == null) || (!data.getStatus())) {
                    apiInterface.UnSuccess();
                    return;
                }
                percent = data.getPercent();
                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<CashbackCurrentPercentResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
