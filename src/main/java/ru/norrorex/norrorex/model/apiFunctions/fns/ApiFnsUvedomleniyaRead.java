/*
 * Sends the integer ids from setMessageList() as one signed FNS request and reports through
 * ApiDefaultInterface only whether the server answered with a true status. Callers set the
 * interface and the list before request(), and this class keeps no data from the reply. A missing
 * body, missing info, a null or false status and a transport failure all end in UnSuccess.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaReadRequest;
import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaReadResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

/**
 * Это класс отметки уведомлений ФНС как прочитанные
 */
public class ApiFnsUvedomleniyaRead {

    private ApiDefaultInterface apiInterface;
    private String descr;
    /**
     * Sent exactly as given, so an empty list passes the null check and still goes out.
     */
    private List<Integer> messageList;

    public void setMessageList(List<Integer> messageList) {
        this.messageList = messageList;
    }

    public void setApiInterface(ApiDefaultInterface apiInterface){
        this.apiInterface = apiInterface;
    }

    /**
     * If the interface or the list is null, the method returns silently and neither callback
     * fires. Otherwise the reply triggers exactly one Success or UnSuccess.
     */
    public void request(){

        // Проверяем
        if (apiInterface == null) {
            return;
        }

        // Проверяем
        if (messageList == null) {
            return;
        }

        // Заполняем переменную отказа
        descr = "Что то пошло не так";

        // Делаем запрос
        FnsUvedomleniyaReadRequest request = new FnsUvedomleniyaReadRequest();
        request.setMessageList(messageList);
        request.sign();
        // The call is queued asynchronously, so request() returns before any callback runs.
        SessionVariables.norrorexApi.fnsRequest(request).enqueue(new Callback<BaseResponse<FnsUvedomleniyaReadResponse>>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<BaseResponse<FnsUvedomleniyaReadResponse>> call, Response<BaseResponse<FnsUvedomleniyaReadResponse>> response) {

                // Получаем ответ от API
                BaseResponse<FnsUvedomleniyaReadResponse> body = response.body();
                if (body == null) {
                    apiInterface.UnSuccess();
                    return;
                }
                FnsUvedomleniyaReadResponse info = body.getInfo();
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
                    apiInterface.Success();
                    return;
                }

                // Если здесь значит все не слава богу
                apiInterface.UnSuccess();
            }

            // Runs on a transport or conversion failure, and nothing is stored.
            @Override
            public void onFailure(Call<BaseResponse<FnsUvedomleniyaReadResponse>> call, Throwable e) {
                // Если здесь значит все не слава богу
                apiInterface.UnSuccess();
            }
        });
    }
}
