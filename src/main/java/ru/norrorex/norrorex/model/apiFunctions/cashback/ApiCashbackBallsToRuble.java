/*
 * Converts an amount for a given transaction id through the signed cashback action call and
 * reports the outcome through ApiDefaultInterface. Once request() has run, descr always holds one
 * of three messages: the missing-parameter text, a generic fallback, or the server's own
 * description when it sends one. Callers set id, amount and the callback, call request(), and read
 * getDescr after either callback method runs.
 */
package ru.norrorex.norrorex.model.apiFunctions.cashback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cashback.cashbackBallsToRuble.CashbackBallsToRubleRequest;
import ru.norrorex.norrorex.jsons.cashback.cashbackBallsToRuble.CashbackBallsToRubleResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiCashbackBallsToRuble {
    private ApiDefaultInterface apiInterface;
    private String descr;
    private String amount;
    private String id;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public String getDescr() {
        return descr;
    }

    public void request() {
        // Built up by appending the name of each missing field; for example, with id and amount
        // both null it ends as the fixed message followed by " id amount".
        descr = "Не заданы параметры";
        if ((apiInterface == null) || (id == null) || (amount == null)) {
            if(id == null) descr = descr + " id";
            if(apiInterface == null) descr = descr + " apiInterface";
            if(amount == null) descr = descr + " amount";
            // When no callback is set, the caller can only learn of the problem by reading
            // getDescr.
            if(apiInterface != null) apiInterface.UnSuccess();
            return;
        }
        // Fallback message that remains when the server sends no description or the call fails
        // outright.
        descr = "Что то пошло не так";
        CashbackBallsToRubleRequest cashbackBallsToRubleRequest = new CashbackBallsToRubleRequest();
        cashbackBallsToRubleRequest.setAmount(amount);
        cashbackBallsToRubleRequest.setTransactionId(id);
        cashbackBallsToRubleRequest.sign();
        SessionVariables.norrorexApi
                .cashbackAction(cashbackBallsToRubleRequest).enqueue(new Callback<BaseResponse<CashbackBallsToRubleResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CashbackBallsToRubleResponse>> call, Response<BaseResponse<CashbackBallsToRubleResponse>> response) {
                // A null body is mapped to null data, so it takes the UnSuccess path instead of
                // throwing.
                CashbackBallsToRubleResponse data = response.body() == null ? null : response.body().getInfo();
                if (data == null) {
                    apiInterface.UnSuccess();
                    return;
                }
                // A non-empty server description overrides the fallback for both outcomes.
                if (!StrUtil.empty(data.getDescr())) descr = data.getDescr();
                if ((data.getStatus() == null) || (!data.getStatus())) {
                    apiInterface.UnSuccess();
                    return;
                }
                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<CashbackBallsToRubleResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
