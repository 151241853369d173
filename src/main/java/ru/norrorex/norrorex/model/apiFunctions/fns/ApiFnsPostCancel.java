/*
 * Sends a signed cancel request for one receipt ID to the FNS endpoint and reports through the
 * listener whether the server accepted it. No data is kept beyond descr, which holds the server's
 * description or the fallback message for the caller to read.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.FnsPostCancelRequest;
import ru.norrorex.norrorex.jsons.fns.FnsPostCancelResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsPostCancel {
    private ApiDefaultInterface apiInterface;
    /**
     * Copied into the request unchanged. request() does not check it, so it is sent as null if
     * setReceiptId was not called.
     */
    private String receiptId;
    private String descr;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getDescr() {
        return descr;
    }

    public void request() {
        if (apiInterface == null) return;
        // The fallback message is reset on each call and is replaced only when the server returns
        // a non-empty description.
        descr = "Что то пошло не так";

        FnsPostCancelRequest fnsPostCancelRequest = new FnsPostCancelRequest();
        fnsPostCancelRequest.setReceiptId(receiptId);
        // The receipt ID is set before signing, so it is part of the signed request.
        fnsPostCancelRequest.sign();

        Call<BaseResponse<FnsPostCancelResponse>> call = SessionVariables.norrorexApi.fnsRequest(
                fnsPostCancelRequest
        );

        call.enqueue(new Callback<BaseResponse<FnsPostCancelResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsPostCancelResponse>> call, Response<BaseResponse<FnsPostCancelResponse>> response) {
                // A null body throws a NullPointerException at getInfo(), and the catch below
                // turns that into UnSuccess.
                try {
                    FnsPostCancelResponse responseInfo = response.body().getInfo();

                    if (responseInfo == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    if (!StrUtil.empty(responseInfo.getDescr())) {
                        descr = responseInfo.getDescr();
                    }

                    // The status flag alone decides the result, because the response carries no
                    // other data to check. A null status counts as failure.
                    if (responseInfo.getStatus() == null || !responseInfo.getStatus()) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    apiInterface.Success();
                } catch (Throwable e) {
                    // Any exception raised while handling the response is reported as UnSuccess.
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsPostCancelResponse>> call, Throwable t) {
                // Transport or conversion failure, with descr still holding the fallback message.
                apiInterface.UnSuccess();
            }
        });
    }
}
