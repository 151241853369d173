/*
 * Sends one signed undo-transaction request and reports the result through
 * ApiDboUndoneTransactionInterface. Callers first set the listener, organization id, amount and
 * param1, plus ebl27 if needed, and then call request. The request gets those fields plus a fixed
 * description, is signed, and is enqueued with Retrofit. The listener later receives Success or
 * Unsuccess, and Unsuccess always carries a text.
 */
package ru.norrorex.norrorex.model.apiFunctions.dbo;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.dboUndoneTransaction.DboUndoneTransactionRequest;
import ru.norrorex.norrorex.jsons.dboUndoneTransaction.DboUndoneTransactionResponse;
import ru.norrorex.norrorex.model.SessionVariables;

public class ApiDboUndoneTransaction {
    private ApiDboUndoneTransactionInterface apiDboUndoneTransactionInterface;
    private String organization_id;
    private String amount;
    private String ebl27;
    private String param1;


    public void setApiDboUndoneTransactionInterface(ApiDboUndoneTransactionInterface apiDboUndoneTransactionInterface) {
        this.apiDboUndoneTransactionInterface = apiDboUndoneTransactionInterface;
    }

    public void setOrganization_id(String organization_id) {
        this.organization_id = organization_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEbl27(String ebl27) {
        this.ebl27 = ebl27;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void request() {

        if (apiDboUndoneTransactionInterface == null) return;
        // ebl27 is not checked, so it is sent as whatever was set, including null.
        if (organization_id == null) return;
        if (amount == null) return;
        // If any required value is missing, request returns without any callback, so the caller is
        // never told.
        if (param1 == null) return;

        DboUndoneTransactionRequest request = new DboUndoneTransactionRequest();
        request.setAmount(amount);
        request.setEbl27(ebl27);
        request.setOrganization_id(organization_id);
        request.setDescr("Возврат через МП");
        request.setParam1(param1);
        request.sign();

        Call<BaseResponse<DboUndoneTransactionResponse>> call = SessionVariables.norrorexApi.dboUndoneTransaction(request);
        call.enqueue(new Callback<BaseResponse<DboUndoneTransactionResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<DboUndoneTransactionResponse>> call,@NonNull Response<BaseResponse<DboUndoneTransactionResponse>> response) {
                // A missing body is handled the same way as a missing info object and gives the
                // generic text.
                DboUndoneTransactionResponse info = response.body() == null ? null : response.body().getInfo();
                if (info == null) {
                    apiDboUndoneTransactionInterface.Unsuccess("Что то пошло не так");
                    return;
                }

                // A missing status is treated as failure rather than success.
                if (info.getStatus() == null) {
                    apiDboUndoneTransactionInterface.Unsuccess("Что то пошло не так");
                    return;
                }

                if (!info.getStatus()) {
                    // When the status is false, the server's own descr text is passed on instead
                    // of the generic one.
                    apiDboUndoneTransactionInterface.Unsuccess(info.getDescr());
                    return;
                }

                apiDboUndoneTransactionInterface.Success();
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<DboUndoneTransactionResponse>> call, @NonNull Throwable t) {
                // Transport failures pass the exception's toString text to the listener.
                apiDboUndoneTransactionInterface.Unsuccess(t.toString());
            }
        });

    }
}
