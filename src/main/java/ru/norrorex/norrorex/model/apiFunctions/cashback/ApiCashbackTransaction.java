/*
 * Requests cashback transactions from a given date-time through the signed cashback action call,
 * and keeps the returned list for getCashbackTransactionObjectList. Both the callback and
 * dateTimeFrom must be set, or request() returns with no callback. The date-time string goes into
 * the request unchanged, with no parsing or validation here. Results arrive asynchronously, so the
 * list should only be read after Success.
 */
package ru.norrorex.norrorex.model.apiFunctions.cashback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cashback.cashbackTransaction.CashbackTransactionObject;
import ru.norrorex.norrorex.jsons.cashback.cashbackTransaction.CashbackTransactionRequest;
import ru.norrorex.norrorex.jsons.cashback.cashbackTransaction.CashbackTransactionResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiCashbackTransaction {
    private ApiDefaultInterface apiInterface;
    private String descr;
    private String dateTimeFrom;
    /**
     * Null until a successful response; each success replaces it, and a failed call leaves the
     * earlier list untouched.
     */
    private List<CashbackTransactionObject> cashbackTransactionObjectList;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setDateTimeFrom(String dateTimeFrom) {
        this.dateTimeFrom = dateTimeFrom;
    }

    public List<CashbackTransactionObject> getCashbackTransactionObjectList() {
        return cashbackTransactionObjectList;
    }

    public void request() {
        // A missing callback or start value ends the call silently, without Success or UnSuccess.
        if ((apiInterface == null)||(dateTimeFrom==null)) return;
        descr = "Что то пошло не так";
        CashbackTransactionRequest cashbackTransactionRequest = new CashbackTransactionRequest();
        cashbackTransactionRequest.setDateTimeFrom(dateTimeFrom);
        cashbackTransactionRequest.sign();
        SessionVariables.norrorexApi.cashbackAction(cashbackTransactionRequest).enqueue(new Callback<BaseResponse<CashbackTransactionResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CashbackTransactionResponse>> call, Response<BaseResponse<CashbackTransactionResponse>> response) {
                // A null body becomes null data, so it is reported as UnSuccess instead of
                // throwing.
                CashbackTransactionResponse data = response.body() == null ? null : response.body().getInfo();
                if (data == null) {
                    apiInterface.UnSuccess();
                    return;
                }
                if (!StrUtil.empty(data.getDescr())) descr = data.getDescr();
                // A missing status counts as failure, and the list is replaced only after an
                // explicit true.
                if ((data.getStatus() == null) || (!data.getStatus())) {
                    apiInterface.UnSuccess();
                    return;
                }
                // Assigned as received, so it may be null or empty even though Success follows.
                cashbackTransactionObjectList = data.getData();
                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<CashbackTransactionResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });

    }
}
