/*
 * Sends the token pair, a state id and a phone number to the profile set-phone call and reports
 * the result through the ApiDefaultInterface callback. On success the server may return a
 * temporary password, which is written into the shared SessionVariables.smsCode rather than kept
 * here. On failure the server's description is kept for getDescr. All four inputs and the callback
 * must be set before request(), otherwise it returns without calling back.
 */
package ru.norrorex.norrorex.model.apiFunctions.cProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cProfile.setPhone.SetPhoneRequest;
import ru.norrorex.norrorex.jsons.cProfile.setPhone.SetPhoneResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class Api_cProfileSetPhone {

    /**
     * Written only when the server reports a failure with a non-empty description; otherwise it
     * keeps its previous value, which is null on a fresh instance.
     */
    private String descr;
    private ApiDefaultInterface apiInterface;
    private String state_id;
    private String token;
    private String tokenPlatform;
    private String phone;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenPlatform(String tokenPlatform) {
        this.tokenPlatform = tokenPlatform;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDescr() {
        return descr;
    }

    public void request() {
        if (apiInterface == null) return;
        if (token == null) return;
        if (tokenPlatform == null) return;
        // No result field is reset before sending, so a reused instance keeps any descr from an
        // earlier call.
        if (state_id == null) return;
        if (phone == null) return;
        SetPhoneRequest setPhoneRequest = new SetPhoneRequest();
        setPhoneRequest.setToken(token);
        setPhoneRequest.setTokenPlatform(tokenPlatform);
        setPhoneRequest.setState_id(state_id);
        setPhoneRequest.setPhone(phone);
        SessionVariables.norrorexApi
                .cProfileSetPhone(setPhoneRequest).enqueue(new Callback<BaseResponse<SetPhoneResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<SetPhoneResponse>> call, Response<BaseResponse<SetPhoneResponse>> response) {
                try {
                    // A null body throws here and is caught below, which reports UnSuccess.
                    SetPhoneResponse data = response.body().getInfo();
                    // A missing status is treated the same as a failed one.
                    if (data == null || data.getStatus() == null) {
                        apiInterface.UnSuccess();
                        return;
                    }
                    if(!data.getStatus()){
                        // An empty description leaves descr unchanged, so the caller may see text
                        // from an earlier call, or null.
                        if(!StrUtil.empty(data.getDescr()))descr = data.getDescr();
                        apiInterface.UnSuccess();
                        return;
                    }
                    // The session-wide code is replaced only by a non-empty value, so an empty one
                    // leaves any earlier smsCode in place when Success fires.
                    if(!StrUtil.empty(data.getPasswdTemp()))SessionVariables.smsCode=data.getPasswdTemp();
                    apiInterface.Success();
                } catch (Throwable e) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SetPhoneResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
