/*
 * Confirms a registration by sending the token, platform token and hash through the shared API
 * client. The interface and all three values must be set before request(), otherwise it returns
 * and no callback fires. Only an explicit true status gives Success. A null body, missing info,
 * null or false status, a thrown exception or a network failure each give UnSuccess. No data or
 * error text from the reply is kept.
 */
package ru.norrorex.norrorex.model.apiFunctions.cProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cProfile.confirm.ConfirmRegistrationRequest;
import ru.norrorex.norrorex.jsons.cProfile.confirm.ConfirmRegistrationResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;

public class Api_cProfileConfirm {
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

    private String hash;
    public void setHash(String hash) {
        this.hash = hash;
    }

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

        if (hash == null) {
            return;
        }


        // A new request object is built on each call from the current field values, so a setter
        // called later affects only later requests.
        ConfirmRegistrationRequest confirmRegistrationRequest = new ConfirmRegistrationRequest();
        confirmRegistrationRequest.setToken(token);
        confirmRegistrationRequest.setTokenPlatform(tokenPlatform);
        confirmRegistrationRequest.setHash(hash);

        Call<BaseResponse<ConfirmRegistrationResponse>> call = SessionVariables.norrorexApi.cProfileConfirm(confirmRegistrationRequest);
        call.enqueue(new Callback<BaseResponse<ConfirmRegistrationResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<ConfirmRegistrationResponse>> call, Response<BaseResponse<ConfirmRegistrationResponse>> response) {

                try {

                    // Retrofit's null body for a non-2xx reply throws here and ends in the catch
                    // as UnSuccess.
                    ConfirmRegistrationResponse confirmRegistrationResponse = response.body().getInfo();
                    if (confirmRegistrationResponse == null) {
                        apiInterface.UnSuccess();
                    } else {
                        // The nested checks keep a missing status apart from a false one, but both
                        // lead to UnSuccess.
                        if (confirmRegistrationResponse.getStatus() == null) {
                            apiInterface.UnSuccess();
                        } else {
                            if (!confirmRegistrationResponse.getStatus()) {
                                apiInterface.UnSuccess();
                            } else {
                                apiInterface.Success();
                            }
                        }
                    }

                } catch (Throwable ignored) {
                    apiInterface.UnSuccess();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<ConfirmRegistrationResponse>> call, Throwable t) {
                // A network failure gives the same UnSuccess as a rejected reply, so the caller
                // cannot tell the two apart here.
                apiInterface.UnSuccess();
            }
        });
    }
}
