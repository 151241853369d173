/*
 * Saves profile fields supplied as a string map by posting them with the current session
 * identifiers, then reports the outcome through ApiDefaultInterface. On a false or missing status,
 * errorText receives the server description or a fallback, ready to read inside UnSuccess().
 */
package ru.norrorex.norrorex.model.apiFunctions;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.profile.ProfileSaveResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiEspProfile {

    private Map<String, String> hashMap;
    private ApiDefaultInterface apiInterface;
    private String errorText;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    /**
     * The map is used as given and is modified by request(), so the caller's own instance gains
     * the session keys.
     */
    public void setHashMap(Map<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    public String getErrorText() {
        return errorText;
    }

    public void request(){
        // Either guard returns without sending and without any callback.
        if(apiInterface == null){
            return;
        }
        if(hashMap == null){
            return;
        }
        // These puts overwrite any sessionId or phone the caller placed in the map.
        hashMap.put("sessionId", SessionVariables.sessionId);
        hashMap.put("phone", SessionVariables.phone);

        Call<BaseResponse<ProfileSaveResponse>> call = SessionVariables.norrorexApi.profileSave(hashMap);

        call.enqueue(new Callback<BaseResponse<ProfileSaveResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<ProfileSaveResponse>> call, Response<BaseResponse<ProfileSaveResponse>> response) {
                //  Обрабатываем ошибки
                ProfileSaveResponse info = response.body() == null ? null : response.body().getInfo();
                // A missing info and a network failure leave errorText unchanged, so it may still
                // hold text from an earlier call.
                if(info == null){
                    apiInterface.UnSuccess();
                    return;
                }
                if(info.getStatus() == null || !info.getStatus()){
                    if(StrUtil.empty(info.getDescr())){
                        errorText = "Сохранения не было.";
                    } else {
                        errorText = info.getDescr();
                    }
                    apiInterface.UnSuccess();
                    return;
                }
                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<ProfileSaveResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
