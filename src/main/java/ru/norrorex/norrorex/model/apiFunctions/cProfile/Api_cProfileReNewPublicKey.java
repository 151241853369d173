/*
 * Sends the token and platform token as a ReNewPublicKeyRequest through the shared API client. The
 * reply's status is reported through apiInterface: an explicit true gives Success. A null body,
 * missing info, null or false status, an exception or a network failure each give UnSuccess. The
 * only outcome the caller sees is which callback fires.
 */
package ru.norrorex.norrorex.model.apiFunctions.cProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.cProfile.reNewPublicKey.ReNewPublicKeyRequest;
import ru.norrorex.norrorex.jsons.cProfile.reNewPublicKey.ReNewPublicKeyResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class Api_cProfileReNewPublicKey {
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

    /**
     * Receives the server's text on a false-status reply, and only when that text is non-empty.
     */
    private String descr;

    /**
     * If the interface, token or platform token is missing, this returns without sending and no
     * callback fires.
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

        ReNewPublicKeyRequest reNewPublicKeyRequest = new ReNewPublicKeyRequest();
        reNewPublicKeyRequest.setToken(token);
        reNewPublicKeyRequest.setTokenPlatform(tokenPlatform);
        Call<BaseResponse<ReNewPublicKeyResponse>> call = SessionVariables.norrorexApi.cProfileReNewPublicKey(reNewPublicKeyRequest);
        call.enqueue(new Callback<BaseResponse<ReNewPublicKeyResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<ReNewPublicKeyResponse>> call, Response<BaseResponse<ReNewPublicKeyResponse>> response) {
                try {
                    // Retrofit gives a null body for a non-2xx reply, so this throws and the catch
                    // reports UnSuccess.
                    ReNewPublicKeyResponse reNewPublicKeyResponse = response.body().getInfo();
                    // A missing status is a failure, checked before the status is unboxed below.
                    if (reNewPublicKeyResponse == null || reNewPublicKeyResponse.getStatus() == null) {
                        apiInterface.UnSuccess();
                    } else {
                        if (!reNewPublicKeyResponse.getStatus()) {
                            if(!StrUtil.empty(reNewPublicKeyResponse.getDescr())) {
                                descr = reNewPublicKeyResponse.getDescr();
                            }
                            apiInterface.UnSuccess();
                        } else {
                            apiInterface.Success();
                        }
                    }
                } catch (Throwable ignored) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ReNewPublicKeyResponse>> call, Throwable t) {
                // A network failure is reported the same way as a rejected reply, and descr is
                // left unchanged.
                apiInterface.UnSuccess();
            }
        });
    }
}
