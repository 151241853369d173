/*
 * Asks the server to issue a new PIN and applies the reply to the session. The caller sets the
 * context and callback, then calls getNewPin, which builds the request from the context. On a true
 * status, the pin and balance go into SessionVariables. A local broadcast mainScreenActivityEvent
 * with action updateAccountNoPush is then sent, and Success fires.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.authSendNewPin.AuthSendNewPinRequest;
import ru.norrorex.norrorex.jsons.authSendNewPin.AuthSendNewPinResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiSendNewPin {
    private String descr;
    private Context context;
    private ApiSendNewPinInterface authSendNewPinInterface;

    public void setAuthSendNewPinInterface(ApiSendNewPinInterface authSendNewPinInterface) {
        this.authSendNewPinInterface = authSendNewPinInterface;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /***
     * Метод отправляет на сервер запрос о выдаче нового пин-кода
     */

    public void getNewPin() {
        // Both the context and the callback are required; without either, the method returns with
        // no callback.
        if (context == null) {
            return;
        }

        if (authSendNewPinInterface == null) {
            return;
        }

        AuthSendNewPinRequest authSendNewPinRequest = new AuthSendNewPinRequest(context);
        Call<BaseResponse<AuthSendNewPinResponse>> call = SessionVariables.norrorexApi.authSendNewPin(authSendNewPinRequest);
        call.enqueue(new Callback<BaseResponse<AuthSendNewPinResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<AuthSendNewPinResponse>> call, @NonNull Response<BaseResponse<AuthSendNewPinResponse>> response) {
                try {
                    // A null body throws here. The catch below turns that, and any other exception
                    // in this block, into UnSuccess.
                    AuthSendNewPinResponse authSendNewPinResponse = response.body().getInfo();
                    if (authSendNewPinResponse == null) {
                        authSendNewPinInterface.UnSuccess();
                        return;
                    }

                    if (authSendNewPinResponse.getStatus() == null) {
                        authSendNewPinInterface.UnSuccess();
                        return;
                    }

                    if (!authSendNewPinResponse.getStatus()) {
                        // A false status keeps the server's descr before reporting failure.
                        descr = authSendNewPinResponse.getDescr();
                        authSendNewPinInterface.UnSuccess();
                        return;
                    }

                    // Empty values leave the existing session pin and amount unchanged.
                    if (!StrUtil.empty(authSendNewPinResponse.getPin())) {
                        SessionVariables.pin = authSendNewPinResponse.getPin();
                    }

                    if (!StrUtil.empty(authSendNewPinResponse.getBalance())) {
                        SessionVariables.amount = authSendNewPinResponse.getBalance();
                    }

                    Intent intent = new Intent("mainScreenActivityEvent");
                    intent.putExtra("action", "updateAccountNoPush");
                    // Sent before Success, using the same context that built the request.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    authSendNewPinInterface.Success();
                } catch (Throwable t) {
                    // This also runs if Success itself throws, so a listener can receive both
                    // calls.
                    authSendNewPinInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<AuthSendNewPinResponse>> call, @NonNull Throwable t) {
                authSendNewPinInterface.UnSuccess();
            }
        });
    }
}
