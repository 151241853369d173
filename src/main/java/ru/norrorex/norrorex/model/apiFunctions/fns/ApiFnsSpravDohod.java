/*
 * Requests an income statement for one year and keeps the returned statement data for the caller.
 * The caller sets the year and the listener, then calls request(). If either is null, nothing is
 * sent and no callback ever fires. The reply is handled asynchronously. getFnsSpravData() is
 * filled only on the success path, just before Success. Every failure path, including a null body
 * that throws inside the try block, ends in UnSuccess.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.fnsSprav.FnsSpravData;
import ru.norrorex.norrorex.jsons.fns.fnsSprav.FnsSpravDohodRequest;
import ru.norrorex.norrorex.jsons.fns.fnsSprav.FnsSpravResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsSpravDohod {

    private ApiDefaultInterface apiInterface;

    private String year;
    /**
     * Assigned only when the server reports a true status, so after a failure it still holds data
     * from any earlier successful request.
     */
    private FnsSpravData fnsSpravData;

    private String descr;
    /**
     * Set only when the server sends both a non-empty description and a non-empty code.
     */
    private String code;

    public void setYear(String year) {
        this.year = year;
    }

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public FnsSpravData getFnsSpravData() {
        return fnsSpravData;
    }

    public String getDescr() {
        return descr;
    }

    public String getCode() {
        return code;
    }

    public void request() {
        if (apiInterface == null) return;
        // Without a year the request is not built at all, and the listener is never called.
        if (year == null) return;

        descr = "Что то пошло не так";

        FnsSpravDohodRequest fnsSpravDohodRequest = new FnsSpravDohodRequest();
        fnsSpravDohodRequest.setYear(year);
        fnsSpravDohodRequest.sign();
        SessionVariables.norrorexApi.fnsRequest(fnsSpravDohodRequest).enqueue(new Callback<BaseResponse<FnsSpravResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsSpravResponse>> call, Response<BaseResponse<FnsSpravResponse>> response) {

                try {
                    // A null body throws here, and the catch turns that into UnSuccess.
                    FnsSpravResponse fnsSpravResponse = response.body().getInfo();
                    if (fnsSpravResponse == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // The description and code are read before the status check, so a refused
                    // statement still tells the caller why.
                    if (!StrUtil.empty(fnsSpravResponse.getDescr())) {
                        descr = fnsSpravResponse.getDescr();
                        if (!StrUtil.empty(fnsSpravResponse.getCode())) {
                            code = fnsSpravResponse.getCode();
                        }
                    }

                    // A null status is treated as failure.
                    if ((fnsSpravResponse.getStatus() == null) || !fnsSpravResponse.getStatus()) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // The data may itself be null even on success; it is passed on as received.
                    fnsSpravData = fnsSpravResponse.getData();
                    apiInterface.Success();
                } catch (Throwable e) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsSpravResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
