/*
 * Requests a registration statement that needs no caller input and keeps the returned data for the
 * caller. After setApiInterface and request(), the reply arrives asynchronously. The server's
 * description and code are captured first. Only a true status stores the statement data and calls
 * Success. A missing body or payload, a false or missing status, an exception while reading the
 * reply, or a transport failure all call UnSuccess.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.fnsSprav.FnsSpravData;
import ru.norrorex.norrorex.jsons.fns.fnsSprav.FnsSpravRegistrationRequest;
import ru.norrorex.norrorex.jsons.fns.fnsSprav.FnsSpravResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsSpravRegistration {

    private ApiDefaultInterface apiInterface;

    /**
     * Written only on success, so after a failed request it keeps the result of an earlier
     * successful one.
     */
    private FnsSpravData fnsSpravData;

    private String descr;
    /**
     * Replaced only when both the description and the code in the reply are non-empty.
     */
    private String code;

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

        descr = "Что то пошло не так";

        FnsSpravRegistrationRequest fnsSpravRegistrationRequest = new FnsSpravRegistrationRequest();
        // The request has no fields to fill, so it is signed right after construction.
        fnsSpravRegistrationRequest.sign();
        SessionVariables.norrorexApi.fnsRequest(fnsSpravRegistrationRequest).enqueue(new Callback<BaseResponse<FnsSpravResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsSpravResponse>> call, Response<BaseResponse<FnsSpravResponse>> response) {

                try {
                    // A null body throws here, and the catch below reports it as UnSuccess.
                    FnsSpravResponse fnsSpravResponse = response.body().getInfo();
                    if (fnsSpravResponse == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    if (!StrUtil.empty(fnsSpravResponse.getDescr())) {
                        descr = fnsSpravResponse.getDescr();
                        if (!StrUtil.empty(fnsSpravResponse.getCode())) {
                            code = fnsSpravResponse.getCode();
                        }
                    }

                    // A missing status counts as failure, the same as false.
                    if ((fnsSpravResponse.getStatus() == null) || !fnsSpravResponse.getStatus()) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // Stored as received, even if the payload carries no data.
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
