/*
 * Fetches the list of C2B cashback operations through the signed cashback action call and reports
 * through ApiDefaultInterface. The request carries nothing beyond its signature. After Success the
 * list is available from getCashbackC2bOperationObject, and getDescr gives the server's message or
 * a generic fallback. If no callback is set, request() does nothing.
 */
package ru.norrorex.norrorex.model.apiFunctions.cashback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation.CashbackC2bOperationObject;
import ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation.CashbackGetC2bOperationRequest;
import ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation.CashbackGetC2bOperationResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiCashbackC2bGetOperations {
    private ApiDefaultInterface apiInterface;
    private String descr;
    /**
     * Null until the first successful response; each success replaces the list rather than merging
     * into it, and a failed call leaves the previous list in place.
     */
    private List<CashbackC2bOperationObject> cashbackC2bOperationObject;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public String getDescr() {
        return descr;
    }

    public List<CashbackC2bOperationObject> getCashbackC2bOperationObject() {
        return cashbackC2bOperationObject;
    }

    public void request() {
        if ((apiInterface == null)) {
            return;
        }
        // Reset on every request so that an earlier server message does not carry over; only a
        // non-empty description from the server replaces it.
        descr = "Что то пошло не так";
        CashbackGetC2bOperationRequest cashbackGetC2bOperationRequest = new CashbackGetC2bOperationRequest();
        cashbackGetC2bOperationRequest.sign();
        SessionVariables.norrorexApi
                .cashbackAction(cashbackGetC2bOperationRequest).enqueue(new Callback<BaseResponse<CashbackGetC2bOperationResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CashbackGetC2bOperationResponse>> call, Response<BaseResponse<CashbackGetC2bOperationResponse>> response) {
                // A null body yields null data and is reported as UnSuccess instead of throwing.
                CashbackGetC2bOperationResponse data = response.body() == null ? null : response.body().getInfo();
                if (data == null) {
                    apiInterface.UnSuccess();
                    return;
                }
                if (!StrUtil.empty(data.getDescr())) descr = data.getDescr();
                if ((data.getStatus() == null) || (!data.getStatus())) {
                    apiInterface.UnSuccess();
                    return;
                }
                // Stored exactly as received, so it may itself be null or empty even after
                // Success.
                cashbackC2bOperationObject = data.getData();
                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<CashbackGetC2bOperationResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
