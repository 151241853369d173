/*
 * Fetches a phone number for a given state_id. request() needs the interface, token, platform
 * token and state_id; it sends them through the shared API client. On an explicit true status it
 * stores only and phone, then calls Success. Any other outcome calls UnSuccess, and a false status
 * also keeps the server's non-empty text in descr.
 */
package ru.norrorex.norrorex.model.apiFunctions.cProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cProfile.getPhone.GetPhoneRequest;
import ru.norrorex.norrorex.jsons.cProfile.getPhone.GetPhoneResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class Api_cProfileGetPhone {
    private ApiDefaultInterface apiInterface;


    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    private String token;
    public void setToken(String token) {
        this.token = token;
    }

    private String tokenPlatform;
    public void setTokenPlatform(String tokenPlatform) {
        this.tokenPlatform = tokenPlatform;
    }

    private String state_id;
    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    /**
     * Null until the first successful reply, then set on every success: true only when the server
     * sends true, false when it sends false or nothing.
     */
    private Boolean only;
    public Boolean getOnly() {
        return only;
    }

    /**
     * Written only when the server sends a non-empty phone, so a success without one keeps the
     * earlier value, which is null on the first call.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    /**
     * Takes the server's text from a false-status reply when it is non-empty.
     */
    private String descr;


    /**
     * If any of the four inputs is missing, this returns without sending and no callback fires.
     */
    public void request() {

        if(apiInterface == null) {
            return;
        }

        if (token == null) {
            return;
        }

        if (tokenPlatform == null) {
            return;
        }

        if (state_id == null) {
            return;
        }

        GetPhoneRequest getPhoneRequest = new GetPhoneRequest();
        getPhoneRequest.setToken(token);
        getPhoneRequest.setTokenPlatform(tokenPlatform);
        getPhoneRequest.setState_id(state_id);
        Call<BaseResponse<GetPhoneResponse>> call = SessionVariables.norrorexApi.cProfileGetPhone(getPhoneRequest);
        call.enqueue(new Callback<BaseResponse<GetPhoneResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetPhoneResponse>> call, Response<BaseResponse<GetPhoneResponse>> response) {
                try {
                    // A null body for a non-2xx reply throws here and is reported as UnSuccess.
                    GetPhoneResponse getPhoneResponse = response.body().getInfo();
                    // A missing info object or status counts as failure before the status is read,
                    // so the unboxing below never sees null.
                    if (getPhoneResponse == null || getPhoneResponse.getStatus() == null) {
                        apiInterface.UnSuccess();
                    } else {
                        if (!getPhoneResponse.getStatus()) {
                            if(!StrUtil.empty(getPhoneResponse.getDescr())) {
                                descr = getPhoneResponse.getDescr();
                            }
                            apiInterface.UnSuccess();
                        } else {

                            // Maps the nullable server flag to a plain value: null becomes false,
                            // false stays false, true stays true.
                            if (getPhoneResponse.getOnly() != null) {
                                if (getPhoneResponse.getOnly()) {
                                    only = true;
                                } else {
                                    only = false;
                                }
                            } else {
                                only = false;
                            }

                            if(!StrUtil.empty(getPhoneResponse.getPhone())) {
                                phone = getPhoneResponse.getPhone();
                            }
                            // Success fires after only and phone are stored, so the callback can
                            // read them at once.
                            apiInterface.Success();
                        }
                    }
                } catch (Throwable ignored) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GetPhoneResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }

}
