/*
 * Requests cashback accruals starting from a given date through the signed cashback action call,
 * and keeps the returned list for getCashbackNachisleniyaObjectList. Both the callback and
 * dateFrom must be set, or request() returns with no callback. The date string is passed on
 * without any parsing or validation here. The outcome is reported through ApiDefaultInterface.
 */
package ru.norrorex.norrorex.model.apiFunctions.cashback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya.CashbackNachisleniyaObject;
import ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya.CashbackNachisleniyaRequest;
import ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya.CashbackNachisleniyaResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiCashbackNachisleniya {
    private ApiDefaultInterface apiInterface;
    private String descr;
    private String dateFrom;
    /**
     * Null until a successful response; each success replaces it, and a failure leaves the
     * previous list in place.
     */
    private List<CashbackNachisleniyaObject> cashbackNachisleniyaObjectList;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public List<CashbackNachisleniyaObject> getCashbackNachisleniyaObjectList() {
        return cashbackNachisleniyaObjectList;
    }

    public void request() {
        // A missing callback or date ends the call silently, without Success or UnSuccess.
        if ((apiInterface == null)||(dateFrom==null)) return;
        descr = "Что то пошло не так";
        CashbackNachisleniyaRequest cashbackNachisleniyaRequest = new CashbackNachisleniyaRequest();
        cashbackNachisleniyaRequest.setDateFrom(dateFrom);
        cashbackNachisleniyaRequest.sign();
        SessionVariables.norrorexApi.cashbackAction(cashbackNachisleniyaRequest).enqueue(new Callback<BaseResponse<CashbackNachisleniyaResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CashbackNachisleniyaResponse>> call, Response<BaseResponse<CashbackNachisleniyaResponse>> response) {
                // A null body becomes null data, so it is reported as UnSuccess instead of
                // throwing.
                CashbackNachisleniyaResponse data = response.body() == null ? null : response.body().getInfo();
                if (data == null) {
                    apiInterface.UnSuccess();
                    return;
                }
                if (!StrUtil.empty(data.getDescr())) descr = data.getDescr();
                // A null status is handled like false, so the list is only replaced after an
                // explicit success.
                if ((data.getStatus() == null) || (!data.getStatus())) {
                    apiInterface.UnSuccess();
                    return;
                }
                // Stored exactly as received, which may be null or empty even though Success
                // follows.
                cashbackNachisleniyaObjectList = data.getData();
                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<CashbackNachisleniyaResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
