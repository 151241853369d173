/*
 * Sends a profile registration call with the token pair and reports the outcome through the
 * ApiDefaultInterface callback set beforehand. Callers set the callback, token and tokenPlatform,
 * call request(), and then read getAuthByPhone, getAuthByEsia and getDescr once Success or
 * UnSuccess fires. These fields are filled asynchronously by the Retrofit callback. If any input
 * is missing, request() returns without calling back at all.
 */
package ru.norrorex.norrorex.model.apiFunctions.cProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cProfile.registration.RegistrationRequest;
import ru.norrorex.norrorex.jsons.cProfile.registration.RegistrationResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;

public class Api_cProfileRegistration {

    private String token;
    private String tokenPlatform;
    private String descr;
    private ApiDefaultInterface apiInterface;
    /**
     * Null until the first request() passes its checks, then false unless the server explicitly
     * sends true.
     */
    private Boolean authByPhone;
    private Boolean authByEsia;

    public Boolean getAuthByPhone() {
        return authByPhone;
    }

    public Boolean getAuthByEsia() {
        return authByEsia;
    }

    public String getDescr() {
        return descr;
    }

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenPlatform(String tokenPlatform) {
        this.tokenPlatform = tokenPlatform;
    }

    /**
     * Each of the three null checks ends the call silently, so the callback receives neither
     * Success nor UnSuccess.
     */
    public void request() {
        if (apiInterface == null) return;
        if (token == null) return;
        if (tokenPlatform == null) return;
        // Reset before sending so that a flag from an earlier call cannot survive into a new one;
        // descr is not reset and keeps its earlier text when the server sends none.
        authByPhone = authByEsia = false;
        RegistrationRequest registrationRequest = new RegistrationRequest();
        registrationRequest.setToken(token);
        registrationRequest.setTokenPlatform(tokenPlatform);
        SessionVariables.norrorexApi
                .cProfileRegistration(registrationRequest).enqueue(new Callback<BaseResponse<RegistrationResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<RegistrationResponse>> call, Response<BaseResponse<RegistrationResponse>> response) {
                // A null body, or any other exception while reading the reply, lands in the catch
                // below and is reported as UnSuccess.
                try {
                    RegistrationResponse data = response.body().getInfo();
                    if (data == null) {
                        apiInterface.UnSuccess();
                        return;
                    }
                    // Stored before the status check, so the server's message reaches the caller
                    // on failure as well as on success.
                    if (data.getDescr() != null) descr = data.getDescr();
                    if (data.getStatus() == null || !data.getStatus()) {
                        apiInterface.UnSuccess();
                        return;
                    }
                    // A null flag counts as false, so only an explicit true sets either field.
                    if (data.getAuthByEsia()!=null && data.getAuthByEsia())authByEsia = true;
                    if (data.getAuthByPhone()!=null && data.getAuthByPhone())authByPhone = true;
                    apiInterface.Success();
                } catch (Throwable e) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<RegistrationResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
