/*
 * Fetches one message by msgId and typeMessage with a signed request and reports through
 * ApiDefaultInterface. request() needs the callback, type and id set first. It builds a parameter
 * map, signs a concatenation of its values and, on a true status, stores the returned data for
 * getNorrorexSbpMsgData(). On a false status the server description is kept for getDescription().
 */
package ru.norrorex.norrorex.model.apiFunctions;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexGetMessageByIdResponse;
import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexSbpMsgData;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class ApiNorrorexToSbpGetMessage {
    private ApiDefaultInterface apiInterface;
    /**
     * Starts empty and is replaced only when the server reports a false status.
     */
    private String description = "";
    private String msgId;
    private NorrorexSbpMsgData norrorexSbpMsgData;
    private String typeMessage;

    public void setTypeMessage(String typeMessage) {
        this.typeMessage = typeMessage;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public NorrorexSbpMsgData getNorrorexSbpMsgData() {
        return norrorexSbpMsgData;
    }

    public String getDescription() {
        return description;
    }

    public void request(){
        // Any missing input returns without a request or a callback.
        if(apiInterface == null){
            return;
        }
        if(typeMessage == null){
            return;
        }
        if(msgId == null){
            return;
        }

        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("type", "norrorexToSbpGetMessage");
        hashMap.put("phone", SessionVariables.phone);
        hashMap.put("sessionId", SessionVariables.sessionId);
        hashMap.put("msgId", msgId);
        hashMap.put("typeMessage", typeMessage);

        try {
            // The signed string joins type, phone, sessionId, msgId and typeMessage in this order
            // with no separator, so changing the order or the fields changes the signature.
            String data = hashMap.get("type") +
                    hashMap.get("phone") +
                    hashMap.get("sessionId") +
                    msgId +
                    hashMap.get("typeMessage");
            // If signing throws, the method returns quietly and the caller gets neither Success()
            // nor UnSuccess().
            String signature = CryptoUtils.sign(data);
            hashMap.put("signature", signature);
        } catch (Throwable throwable) {
            //без подписи запрос не отправляем
            return;
        }

        Call<BaseResponse<NorrorexGetMessageByIdResponse>> call = SessionVariables.norrorexApi.norrorexSbpGetMessageById(hashMap);
        call.enqueue(new Callback<BaseResponse<NorrorexGetMessageByIdResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<NorrorexGetMessageByIdResponse>> call, Response<BaseResponse<NorrorexGetMessageByIdResponse>> response) {
                // body() is read without a null check; an empty body throws, and the catch below
                // turns that into UnSuccess().
                try {
                    //Обрабатываем ошибки
                    NorrorexGetMessageByIdResponse info = response.body().getInfo();
                    if(info == null){
                        apiInterface.UnSuccess();
                        return;
                    }
                    // A missing status counts as failure, the same as false.
                    if(info.getStatus() == null || !info.getStatus()){
                        description = info.getDescr();
                        apiInterface.UnSuccess();
                        return;
                    }
                    //если значение есть
                    norrorexSbpMsgData = info.getData();
                    // Data is stored before Success() so the callback can read it.
                    apiInterface.Success();
                } catch (Throwable throwable) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NorrorexGetMessageByIdResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
