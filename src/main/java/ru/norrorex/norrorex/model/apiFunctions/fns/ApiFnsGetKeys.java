/*
 * Makes sure FNS keys exist in local SQL storage, downloading and inserting them only when none
 * are stored yet. request() needs a listener and an Android Context, and it builds the
 * SqlFnsKeysModel that setFnsReceiptIdParams() later relies on. The call order is setContext and
 * setApiInterface, then request(), and only after that setFnsReceiptIdParams().
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.fnsGetKeys.FnsGetKeysRequest;
import ru.norrorex.norrorex.jsons.fns.fnsGetKeys.FnsGetKeysResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.sql.SqlFnsKeysModel;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsGetKeys {
    private ApiDefaultInterface apiInterface;
    /**
     * Used only to open the local key store. If it is null, request() returns without calling the
     * listener.
     */
    private Context context;
    private String descr;
    private SqlFnsKeysModel sqlFnsKeysModel;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    /**
     * The model is created in request(), so calling this before request() leaves sqlFnsKeysModel
     * null.
     */
    public void setFnsReceiptIdParams() {
        sqlFnsKeysModel.setFnsReceiptIdParams();
    }

    public void request() {
        if (apiInterface == null) return;
        if (context == null) return;

        // A new model is built on every request() call and replaces the previous one.
        sqlFnsKeysModel = new SqlFnsKeysModel(context);

        // Stored keys short-circuit the network call. Success is reported at once and descr is not
        // reset.
        if (sqlFnsKeysModel.keysIsPresent()) {
            apiInterface.Success();
            return;
        }

        descr = "Что то пошло не так";

        FnsGetKeysRequest fnsGetKeysRequest = new FnsGetKeysRequest();
        fnsGetKeysRequest.sign();

        Call<BaseResponse<FnsGetKeysResponse>> call = SessionVariables.norrorexApi.fnsRequest(
                fnsGetKeysRequest
        );

        call.enqueue(new Callback<BaseResponse<FnsGetKeysResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsGetKeysResponse>> call, Response<BaseResponse<FnsGetKeysResponse>> response) {
                FnsGetKeysResponse responseInfo = response.body() == null ? null : response.body().getInfo();

                if (responseInfo == null) {
                    apiInterface.UnSuccess();
                    return;
                }

                if (!StrUtil.empty(responseInfo.getDescr())) {
                    descr = responseInfo.getDescr();
                }

                if (responseInfo.getStatus() == null || !responseInfo.getStatus()) {
                    apiInterface.UnSuccess();
                    return;
                }

                // The server's status alone is not enough. Success depends on the keys being
                // written locally, and a failed insert reports UnSuccess.
                if (sqlFnsKeysModel.insert(responseInfo.getData())) {
                    apiInterface.Success();
                } else {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsGetKeysResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
