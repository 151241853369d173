/*
 * Registers an income for a terminal ID with the FNS endpoint and returns a link from the server.
 * The caller sets the listener and terminalId, calls request(), and after Success reads getLink().
 * On UnSuccess, getDescr() holds the server's description or the fallback message.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.FnsPostIncomeRequest;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.FnsPostIncomeResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsPostIncome {
    private ApiDefaultInterface apiInterface;
    /**
     * Put into the request as set. It is not null-checked before sending.
     */
    private String terminalId;
    private String descr;
    /**
     * Filled from the response once the status is true. It can still be null after UnSuccess if
     * the server omitted it.
     */
    private String link;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getDescr() {
        return descr;
    }

    public String getLink() {
        return link;
    }

    public void request() {
        if (apiInterface == null) return;
        // The fallback message is reset for each request.
        descr = "Что то пошло не так";

        FnsPostIncomeRequest fnsPostIncomeRequest = new FnsPostIncomeRequest();
        fnsPostIncomeRequest.setTerminalId(terminalId);
        // terminalId is set before signing, so it is included in the signed request.
        fnsPostIncomeRequest.sign();

        Call<BaseResponse<FnsPostIncomeResponse>> call = SessionVariables.norrorexApi.fnsRequest(
                fnsPostIncomeRequest
        );

        call.enqueue(new Callback<BaseResponse<FnsPostIncomeResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsPostIncomeResponse>> call, Response<BaseResponse<FnsPostIncomeResponse>> response) {
                try {
                    // With no explicit null check on the body, a missing body throws here and is
                    // caught below.
                    FnsPostIncomeResponse responseInfo = response.body().getInfo();

                    if (responseInfo == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    if (!StrUtil.empty(responseInfo.getDescr())) {
                        descr = responseInfo.getDescr();
                    }

                    // Status must be an explicit true. A null or false status fails before link is
                    // touched, so link keeps its earlier value.
                    if (responseInfo.getStatus() == null || !responseInfo.getStatus()) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    link = responseInfo.getLink();

                    // Status true alone is not enough for success: a response without a link is
                    // reported as UnSuccess, even though link has already been overwritten with
                    // null.
                    if(link == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    apiInterface.Success();
                } catch (Throwable e) {
                    // Any exception while reading the response ends as UnSuccess.
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsPostIncomeResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
