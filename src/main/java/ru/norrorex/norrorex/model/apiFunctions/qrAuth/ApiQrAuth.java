/*
 * Sends a signed request carrying a token and reports through ApiDefaultInterface whether the
 * server accepted it. It keeps the server's description for getDescr(), which callers may read
 * after either callback. The interface and token must be set before request().
 */
package ru.norrorex.norrorex.model.apiFunctions.qrAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.NorrorexApiController;
import ru.norrorex.norrorex.jsons.qrAuth.QrAuthRequest;
import ru.norrorex.norrorex.jsons.qrAuth.QrAuthResponse;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

/**
 * Это авторизация
 */
public class ApiQrAuth {

    private ApiDefaultInterface apiInterface;
    private String token;
    /**
     * Starts with a default message, which is replaced only by a server description that
     * StrUtil.empty does not treat as empty.
     */
    private String descr = "Что то пошло не так";

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDescr() {
        return descr;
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
        QrAuthRequest request = new QrAuthRequest();
        request.setToken(token);
        request.sign();
        // Uses an API instance from NorrorexApiController instead of the shared SessionVariables
        // one.
        NorrorexApiController.getApi(35).qrAuth(request)
               .enqueue(new Callback<BaseResponse<QrAuthResponse>>() {
                   @SuppressWarnings("ConstantConditions")
                   @Override
                   public void onResponse(Call<BaseResponse<QrAuthResponse>> call, Response<BaseResponse<QrAuthResponse>> response) {
                       // A null body throws at getInfo(), and the catch answers with UnSuccess.
                       try {
                           QrAuthResponse info = response.body().getInfo();
                           if (info == null) {
                               apiInterface.UnSuccess();
                               return;
                           }

                           // The description is taken before the status test, so getDescr() also
                           // shows the server's text when the token is rejected.
                           if (!StrUtil.empty(info.getDescr())) {
                               descr = info.getDescr();
                           }

                           // The status is a Boolean, and a null or false value both mean failure.
                           if ((info.getStatus() == null) || !info.getStatus()) {
                               apiInterface.UnSuccess();
                               return;
                           }

                           // Все заебись авторизовались
                           apiInterface.Success();
                       } catch (Throwable e) {
                           apiInterface.UnSuccess();
                       }
                   }

                   @Override
                   public void onFailure(Call<BaseResponse<QrAuthResponse>> call, Throwable e) {
                       // Runs on a network or conversion failure, and descr keeps its previous
                       // value.
                       apiInterface.UnSuccess();
                   }
               });
    }
}
