/*
 * Sends an authentication request built from the Android Context and reports through
 * ApiDefaultInterface whether a response object came back. Callers set the listener and the
 * Context, optionally set the sendPublicKey flag, and then call request. Without a listener or a
 * Context, request returns with no callback. The parsed response is kept in a field so the
 * listener can read it through getAuthEspResponse inside Success.
 */
package ru.norrorex.norrorex.model.apiFunctions.esp;

import android.content.Context;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.authEspNew.AuthEspRequest;
import ru.norrorex.norrorex.jsons.authEspNew.AuthEspResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;

public class ApiAuthEspNew {
    private ApiDefaultInterface apiInterface;
    private Context context;
    /**
     * Boxed so that an unset flag shows as null; request turns null into false and stores it back.
     */
    private Boolean sendPublicKey;
    private AuthEspResponse authEspResponse;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSendPublicKey(boolean b) {
        this.sendPublicKey = b;
    }

    public AuthEspResponse getAuthEspResponse() {
        return authEspResponse;
    }

    public void request() {
        if (apiInterface == null) return;
        if (context == null) return;
        if (sendPublicKey == null) sendPublicKey = false;
        AuthEspRequest request = new AuthEspRequest(context, sendPublicKey);

        Call<BaseResponse<AuthEspResponse>> call = SessionVariables.norrorexApi.auth(request);
        call.enqueue(new Callback<BaseResponse<AuthEspResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<AuthEspResponse>> call, @NonNull Response<BaseResponse<AuthEspResponse>> response) {
                try {
                    // Assigned before the null check, so a reply without info clears any earlier
                    // result; a null body throws and ends in UnSuccess through the catch.
                    authEspResponse = response.body().getInfo();

                    if (authEspResponse == null) {
                        apiInterface.UnSuccess();
                        return;
                    }
                    // Only the presence of info is checked here; its contents are left for the
                    // caller to inspect.
                    apiInterface.Success();
                } catch (Throwable e) {
                    apiInterface.UnSuccess();
                }
            }
            @Override
            public void onFailure(@NonNull Call<BaseResponse<AuthEspResponse>> call, @NonNull Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
