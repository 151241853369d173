/*
 * Sends a signed request carrying a token through the shared SessionVariables API. When the status
 * is true, it keeps the returned portal value. It reports through ApiDefaultInterface and keeps
 * the server's description for getDescr(). Callers read getPortal() after Success, the only path
 * that sets it.
 */
package ru.norrorex.norrorex.model.apiFunctions.qrAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.qrAuth.QrAuthGetRequest;
import ru.norrorex.norrorex.jsons.qrAuth.QrAuthGetResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

/**
 * Это авторизация
 */
public class ApiQrAuthGet {

    private ApiDefaultInterface apiInterface;
    private String token;
    private String descr = "Что то пошло не так";
    /**
     * Stays null until a successful reply, and then holds exactly what the reply's getPortal()
     * returned.
     */
    private String portal;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDescr() {
        return descr;
    }

    public String getPortal() {
        return portal;
    }

    /**
     * If the interface or token is null, the method returns with no callback. Otherwise exactly
     * one Success or UnSuccess follows.
     */
    public void request(){

        // Проверяем
        if (apiInterface == null) {
            return;
        }

        // Проверяем
        if (token == null) {
            return;
        }

        // Заполняем запрос
        QrAuthGetRequest request = new QrAuthGetRequest();
        request.setToken(token);
        request.sign();
        SessionVariables.norrorexApi.qrAuthGet(request).enqueue(new Callback<BaseResponse<QrAuthGetResponse>>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<BaseResponse<QrAuthGetResponse>> call, Response<BaseResponse<QrAuthGetResponse>> response) {
                // The try turns a null body, which throws at getInfo(), into UnSuccess.
                try {
                    QrAuthGetResponse info = response.body().getInfo();
                    if (info == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // Read before the status check, so a failed reply still exposes the server's
                    // description.
                    if (!StrUtil.empty(info.getDescr())) {
                        descr = info.getDescr();
                    }

                    // A null status counts as failure, the same as false.
                    if ((info.getStatus() == null) || !info.getStatus()) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // Запоминаем портал
                    portal = info.getPortal();

                    // Все заебись авторизовались
                    apiInterface.Success();
                } catch (Throwable e) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QrAuthGetResponse>> call, Throwable e) {
                // Runs on a network or conversion failure, and portal and descr keep their earlier
                // values.
                apiInterface.UnSuccess();
            }
        });
    }
}
