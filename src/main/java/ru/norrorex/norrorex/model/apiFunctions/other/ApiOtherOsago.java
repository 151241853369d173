/*
 * Sends a signed request built from gosnomer and addPerson. On reply it keeps either the returned
 * link or the server's description as error, then reports through ApiDefaultInterface. Success
 * depends only on a non-empty link, and no status field is read. Callers read getLink() after
 * Success and getError() after UnSuccess.
 */
package ru.norrorex.norrorex.model.apiFunctions.other;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.osago.OsagoRequest;
import ru.norrorex.norrorex.jsons.osago.OsagoResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

/**
 * Это класс получения ссылки по ОСАГО
 */
public class ApiOtherOsago {

    private ApiDefaultInterface apiInterface;
    private String gosnomer; // A123AA777
    /**
     * May stay null, and it is passed to the OsagoRequest constructor as is.
     */
    private Boolean addPerson;
    private String error;
    private String link;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setGosnomer(String gosnomer) {
        this.gosnomer = gosnomer;
    }

    public void setAddPerson(Boolean addPerson) {
        this.addPerson = addPerson;
    }

    public String getLink() {
        return link;
    }

    /**
     * Set only when a reply has info but an empty link. Every other failure path leaves it null,
     * or at the value from an earlier request on the same object.
     */
    public String getError() {
        return error;
    }

    /**
     * If the interface or gosnomer is null, the method returns with no callback. Otherwise exactly
     * one Success or UnSuccess follows.
     */
    public void request(){

        // Проверяем
        if (apiInterface == null) {
            return;
        }

        // Проверяем
        if (gosnomer == null) {
            return;
        }

        // Делаем запрос
        OsagoRequest request = new OsagoRequest(gosnomer, addPerson);
        request.sign();
        SessionVariables.norrorexApi.createOsagoLink(request).enqueue(new Callback<BaseResponse<OsagoResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<OsagoResponse>> call, Response<BaseResponse<OsagoResponse>> response) {
                // A null body, as Retrofit gives for non-2xx replies, throws at getInfo() and ends
                // up in the catch.
                try {
                    // Получаем ответ от API
                    OsagoResponse info = response.body().getInfo();
                    if (info == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // Если ссылка не получена значит все не слава богу
                    if (StrUtil.empty(info.getLink())) {
                        // The description is stored as given, even if it is null or empty.
                        error = info.getDescr();
                        apiInterface.UnSuccess();
                        return;
                    }

                    // Обозначаем об окончании
                    link = info.getLink();
                    apiInterface.Success();
                } catch (Throwable e) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OsagoResponse>> call, Throwable e) {
                apiInterface.UnSuccess();
            }
        });
    }
}
