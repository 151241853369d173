/*
 * Loads the list of extra photos for the session and uploads a new one, both asynchronously,
 * reporting through ApiGetPhotoInterface. get() fills photoEspExtraList and count on success.
 * save() sends a signed base64 JPEG with a comment and the live value. On any failure descr holds
 * an explanation taken from the HTTP message, the server's description or a connectivity hint, so
 * callers read getDescr() inside Unsuccess(). Both methods share descr, so a later call overwrites
 * the text left by an earlier one.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.espGetExtraPhoto.EspGetExtraPhotoRequest;
import ru.norrorex.norrorex.jsons.espGetExtraPhoto.EspGetExtraPhotoResponse;
import ru.norrorex.norrorex.jsons.espGetExtraPhoto.PhotoEspExtra;
import ru.norrorex.norrorex.jsons.espSaveExtraPhoto.EspSaveExtraPhotoRequest;
import ru.norrorex.norrorex.jsons.espSaveExtraPhoto.EspSaveExtraPhotoResponse;
import ru.norrorex.norrorex.model.SessionVariables;

public class ApiEspExtraPhotoWork {
    private List<PhotoEspExtra> photoEspExtraList;
    private ApiGetPhotoInterface apiGetPhotoInterface;
    private String count;
    private String descr;
    private String live;

    /**
     * Copied from SessionVariables when the object is created, so a session change made afterwards
     * is not seen by this instance.
     */
    private final String sessionId = SessionVariables.sessionId;
    private final String phone = SessionVariables.phone;

    public void setApiGetPhotoInterface(ApiGetPhotoInterface apiGetPhotoInterface) {
        this.apiGetPhotoInterface = apiGetPhotoInterface;
    }

    /**
     * Must be set before save(), which otherwise returns without sending anything or calling back.
     */
    public void setLive(String live) {
        this.live = live;
    }

    public String getCount() {
        return count;
    }

    public String getDescr() {
        return descr;
    }

    public List<PhotoEspExtra> getPhotoEspExtraList() {
        return photoEspExtraList;
    }

    public void get() {

        if (apiGetPhotoInterface == null) {
            //если интерфейс не задан выход
            return;
        }

        //Передаем в сервер запрос
        EspGetExtraPhotoRequest espGetExtraPhotoRequest = new EspGetExtraPhotoRequest();
        espGetExtraPhotoRequest.setPhone(phone);
        espGetExtraPhotoRequest.setSessionId(sessionId);

        Call<BaseResponse<EspGetExtraPhotoResponse>> call = SessionVariables.norrorexApi.espGetExtraPhoto(espGetExtraPhotoRequest);
        call.enqueue(new Callback<BaseResponse<EspGetExtraPhotoResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<EspGetExtraPhotoResponse>> call, Response<BaseResponse<EspGetExtraPhotoResponse>> response) {
                //Обрабатываем ошибки
                if (response.body() == null || response.body().getInfo() == null) {
                    // With no parsed body, the HTTP status message becomes the error text.
                    descr = response.message();
                    apiGetPhotoInterface.Unsuccess();
                    return;
                }
                // Assigned before the emptiness check, so after an empty reply the getter returns
                // that empty or null list rather than an older one.
                photoEspExtraList = response.body().getInfo().getData();
                if (photoEspExtraList != null && !photoEspExtraList.isEmpty()) {
                    //если значение есть
                    count = response.body().getInfo().getCount();
                    apiGetPhotoInterface.Success();
                } else {
                    //если значения нет, берем текст с сервера
                    descr = response.body().getInfo().getDescr();

                    apiGetPhotoInterface.Unsuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<EspGetExtraPhotoResponse>> call, Throwable t) {
                //описание
                descr = "Проверьте интернет";
                apiGetPhotoInterface.Unsuccess();
            }
        });
    }

    public void save(String bas664bytejpg, String comment) {

        // Both guards return silently, so the caller receives neither Success() nor Unsuccess().
        if(apiGetPhotoInterface == null){
            return;
        }
        if(live == null){
            return;
        }
        EspSaveExtraPhotoRequest espSaveExtraPhotoRequest = new EspSaveExtraPhotoRequest();
        espSaveExtraPhotoRequest.setPhone(phone);
        espSaveExtraPhotoRequest.setSessionId(sessionId);
        espSaveExtraPhotoRequest.setBase64jpg(bas664bytejpg);
        espSaveExtraPhotoRequest.setDescr(comment);
        espSaveExtraPhotoRequest.setLive(live);
        espSaveExtraPhotoRequest.sign();

        Call<BaseResponse<EspSaveExtraPhotoResponse>> call = SessionVariables.norrorexApi.espSaveExtraPhoto(espSaveExtraPhotoRequest);
        call.enqueue(new Callback<BaseResponse<EspSaveExtraPhotoResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<EspSaveExtraPhotoResponse>> call, Response<BaseResponse<EspSaveExtraPhotoResponse>> response) {
                //Обрабатываем ошибки
                if (response.body() == null || response.body().getInfo() == null) {
                    descr = response.message();
                    apiGetPhotoInterface.Unsuccess();
                    return;
                }
                Boolean status = response.body().getInfo().getStatus();

                // A missing status is treated as failure, and only then is the server description
                // copied into descr.
                if(status != null && status){
                    apiGetPhotoInterface.Success();
                    return;
                }
                descr = response.body().getInfo().getDescr();
                apiGetPhotoInterface.Unsuccess();
            }

            @Override
            public void onFailure(Call<BaseResponse<EspSaveExtraPhotoResponse>> call, Throwable t) {

                descr = "Проверьте интернет";

                apiGetPhotoInterface.Unsuccess();
            }
        });
    }
}
