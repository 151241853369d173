/*
 * Sends one signed FNS request built from notif_createAt and, once the asynchronous reply arrives,
 * stores the returned FnsUvedomleniyaData list and reports the outcome through
 * ApiDefaultInterface. Callers set the interface and notif_createAt, call request(), and read
 * getFnsUvedomleniyaDataList() only after Success fires, because until then it is null. A reply
 * without a body, without info, or without a true status ends in UnSuccess, and so does a
 * transport failure.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaData;
import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaRequest;
import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

/**
 * Это класс получение общего списка уведомлений ФНС
 */
public class ApiFnsUvedomleniya {

    private ApiDefaultInterface apiInterface;
    private String notif_createAt;
    private String descr;
    /**
     * Stays null until a reply with a true status arrives, and then holds exactly what getData()
     * returned.
     */
    private List<FnsUvedomleniyaData> fnsUvedomleniyaDataList;

    public void setNotif_createAt(String notif_createAt){
        this.notif_createAt = notif_createAt;
    }

    public void setApiInterface(ApiDefaultInterface apiInterface){
        this.apiInterface = apiInterface;
    }

    public List<FnsUvedomleniyaData> getFnsUvedomleniyaDataList() {
        return fnsUvedomleniyaDataList;
    }

    /**
     * If the interface or notif_createAt is null, the method returns without firing either
     * callback. Otherwise each call ends in exactly one Success or UnSuccess.
     */
    public void request(){

        // Проверяем
        if (apiInterface == null) {
            return;
        }

        // Проверяем
        if (notif_createAt == null) {
            return;
        }

        // Заполняем переменную отказа
        descr = "Что то пошло не так";

        // Делаем запрос
        FnsUvedomleniyaRequest request = new FnsUvedomleniyaRequest();
        request.setNotif_createAt(notif_createAt);
        request.sign();
        // enqueue returns at once, and the callbacks below run later, after request() has already
        // returned.
        SessionVariables.norrorexApi.fnsRequest(request).enqueue(new Callback<BaseResponse<FnsUvedomleniyaResponse>>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<BaseResponse<FnsUvedomleniyaResponse>> call, Response<BaseResponse<FnsUvedomleniyaResponse>> response) {

                // Получаем ответ от API
                BaseResponse<FnsUvedomleniyaResponse> body = response.body();
                if (body == null) {
                    apiInterface.UnSuccess();
                    return;
                }
                FnsUvedomleniyaResponse info = body.getInfo();
                if (info == null) {
                    apiInterface.UnSuccess();
                    return;
                }

                // Получаем описание от ответа
                if (!StrUtil.empty(info.getDescr())) {
                    descr = info.getDescr();
                }

                // Если статус положительный
                if ((info.getStatus() != null) && (info.getStatus())) {
                    fnsUvedomleniyaDataList = info.getData();
                    apiInterface.Success();
                    return;
                }

                // Если здесь значит все не слава богу
                apiInterface.UnSuccess();
            }

            // Runs on network errors or when the reply cannot be converted, and the stored list
            // keeps its earlier value.
            @Override
            public void onFailure(Call<BaseResponse<FnsUvedomleniyaResponse>> call, Throwable e) {
                // Если здесь значит все не слава богу
                apiInterface.UnSuccess();
            }
        });
    }
}
