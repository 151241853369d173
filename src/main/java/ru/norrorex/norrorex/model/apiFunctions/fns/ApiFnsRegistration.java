/*
 * Submits a signed self-employment registration request for the given oktmo and activities strings
 * and reports the result through the caller's listener. The caller sets both values and the
 * listener, then calls request(). The reply is handled asynchronously. The server's description
 * and registered flag are copied even when the status is false. Only on a true status is the
 * returned id stored in SessionVariables.fnsNpdRegId before Success. A null body is not checked
 * directly: it throws inside the try block, and the catch reports UnSuccess, as it does for any
 * other exception.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.FnsRegistrationRequest;
import ru.norrorex.norrorex.jsons.fns.FnsRegistrationResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsRegistration {

    /**
     * Without a listener request() returns immediately and leaves descr and registered untouched.
     */
    private ApiDefaultInterface apiInterface;

    private String oktmo;
    private String activities;
    private String descr;
    /**
     * Reset to false at the start of every request, so a reply without the flag, or a failed call,
     * reads as not registered.
     */
    private Boolean registered;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setOktmo(String oktmo) {
        this.oktmo = oktmo;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public String getDescr() {
        return descr;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public void request() {
        if (apiInterface == null) return;

        descr = "Что то пошло не так";
        // Resetting here keeps a true value from an earlier request from leaking into this one.
        registered = false;

        FnsRegistrationRequest fnsRegistrationRequest = new FnsRegistrationRequest();
        fnsRegistrationRequest.setActivities(activities);
        fnsRegistrationRequest.setOktmo(oktmo);
        // Signed after both inputs are set; neither input is checked for null before sending.
        fnsRegistrationRequest.sign();
        SessionVariables.norrorexApi.fnsRequest(fnsRegistrationRequest).enqueue(new Callback<BaseResponse<FnsRegistrationResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsRegistrationResponse>> call, Response<BaseResponse<FnsRegistrationResponse>> response) {

                try {
                    // A null body throws here and ends in the catch below.
                    FnsRegistrationResponse fnsRegistrationResponse = response.body().getInfo();
                    if (fnsRegistrationResponse == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    if (!StrUtil.empty(fnsRegistrationResponse.getDescr())) descr = fnsRegistrationResponse.getDescr();
                    // Taken before the status check, so the caller can see the registered flag
                    // even when the request itself is rejected.
                    if (fnsRegistrationResponse.getRegistered() != null) registered = fnsRegistrationResponse.getRegistered();

                    if ((fnsRegistrationResponse.getStatus() == null) || !fnsRegistrationResponse.getStatus()) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // The id is stored only on success, and a null id leaves the previous session
                    // value in place.
                    if (fnsRegistrationResponse.getId() != null) SessionVariables.fnsNpdRegId = fnsRegistrationResponse.getId();
                    apiInterface.Success();
                } catch (Throwable e) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsRegistrationResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
