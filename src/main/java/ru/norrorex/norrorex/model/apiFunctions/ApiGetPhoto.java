/*
 * Requests violation photos for the set grz and uin and keeps the result for the caller. The
 * caller sets grz, uin and the callback, then calls download. After Success, the caller reads
 * getPhotoCafapList and getCount. Both fields are filled in the Retrofit callback before Success
 * is invoked.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import androidx.annotation.NonNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.getPhoto.GetPhotoRequest;
import ru.norrorex.norrorex.jsons.getPhoto.GetPhotoResponse;
import ru.norrorex.norrorex.jsons.getPhoto.PhotoCafap;
import ru.norrorex.norrorex.model.SessionVariables;

public class ApiGetPhoto {
    /**
     * Read from SessionVariables when the object is created, as phone is below, so later session
     * changes are not seen by this instance.
     */
    private final String sessionId = SessionVariables.sessionId;
    private final String phone = SessionVariables.phone;
    private String grz;
    private String uin;
    private String count;
    private ApiGetPhotoInterface apiGetPhotoInterface;
    private List<PhotoCafap> photoCafapList;

    public void setGrz(String grz) {
        this.grz = grz;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setApiGetPhotoInterface(ApiGetPhotoInterface apiGetPhotoInterface) {
        this.apiGetPhotoInterface = apiGetPhotoInterface;
    }

    public String getCount() {
        return count;
    }

    public List<PhotoCafap> getPhotoCafapList() {
        return photoCafapList;
    }

    /***
     * Метод скачивает фото нарушений
     */
    public void download() {
        // Any missing input makes download return silently, without calling Unsuccess.
        if (apiGetPhotoInterface == null) {
            return;
        }

        if (grz == null) {
            return;
        }

        if (uin == null) {
            return;
        }

        final GetPhotoRequest getPhotoRequest = new GetPhotoRequest();
        getPhotoRequest.setGrz(grz);
        getPhotoRequest.setUin(uin);
        getPhotoRequest.setPhone(phone);
        getPhotoRequest.setSessionId(sessionId);
        Call<BaseResponse<GetPhotoResponse>> call = SessionVariables.norrorexApi.getPhoto(getPhotoRequest);
        call.enqueue(new Callback<BaseResponse<GetPhotoResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<GetPhotoResponse>> call, @NonNull Response<BaseResponse<GetPhotoResponse>> response) {
                if (response.body() == null || response.body().getInfo() == null) {
                    apiGetPhotoInterface.Unsuccess();
                    return;
                }
                // Assigned before the check, so after an empty result getPhotoCafapList returns
                // that empty or null list.
                photoCafapList = response.body().getInfo().getData();
                if (photoCafapList == null || photoCafapList.isEmpty()) {
                    apiGetPhotoInterface.Unsuccess();
                    return;
                }

                // Set only on success; after a failure, count keeps whatever value it had before.
                count = response.body().getInfo().getCount();
                apiGetPhotoInterface.Success();
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<GetPhotoResponse>> call, @NonNull Throwable t) {
                apiGetPhotoInterface.Unsuccess();
            }
        });
    }
}
