/*
 * Fetches the activities reference list from the FNS endpoint of the shared Retrofit client and
 * keeps it for the caller. After setApiInterface and request(), the Success callback is the point
 * where getFnsSpravochnikiGetActivitiesListData() holds the list from this call. UnSuccess is the
 * point where getDescr() explains the failure.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochinkiGetActivitiesListResponse;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochnikiGetActivitiesListData;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochnikiGetActivitiesListRequest;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsGetActivitiesList {
    private ApiDefaultInterface apiInterface;
    private String descr;
    /**
     * Stays null until the first successful response. A later failed call does not clear it.
     */
    private List<FnsSpravochnikiGetActivitiesListData> fnsSpravochnikiGetActivitiesListData;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public String getDescr() {
        return descr;
    }

    public List<FnsSpravochnikiGetActivitiesListData> getFnsSpravochnikiGetActivitiesListData() {
        return fnsSpravochnikiGetActivitiesListData;
    }

    public void request() {
        if (apiInterface == null) return;
        // The fixed fallback message covers the paths where the server gives no description:
        // transport failure, an empty body, or a response with no info block.
        descr = "Что то пошло не так";

        FnsSpravochnikiGetActivitiesListRequest fnsSpravochnikiGetActivitiesListRequest = new FnsSpravochnikiGetActivitiesListRequest();
        // Signs the request before it is handed to Retrofit, so the request object is complete
        // when fnsRequest serialises it.
        fnsSpravochnikiGetActivitiesListRequest.sign();

        Call<BaseResponse<FnsSpravochinkiGetActivitiesListResponse>> call = SessionVariables.norrorexApi.fnsRequest(
                fnsSpravochnikiGetActivitiesListRequest
        );

        call.enqueue(new Callback<BaseResponse<FnsSpravochinkiGetActivitiesListResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsSpravochinkiGetActivitiesListResponse>> call, Response<BaseResponse<FnsSpravochinkiGetActivitiesListResponse>> response) {
                // The ternary guards against a null body, so an HTTP error does not throw inside
                // the callback.
                FnsSpravochinkiGetActivitiesListResponse responseInfo = response.body() == null ? null : response.body().getInfo();

                if (responseInfo == null) {
                    apiInterface.UnSuccess();
                    return;
                }

                if (!StrUtil.empty(responseInfo.getDescr())) {
                    descr = responseInfo.getDescr();
                }

                // Rejects both a false status and a missing status. A response with status true
                // but no data still passes.
                if (responseInfo.getStatus() == null || !responseInfo.getStatus()) {
                    apiInterface.UnSuccess();
                    return;
                }

                // The server's data is stored as returned and may be null, even though Success
                // follows.
                fnsSpravochnikiGetActivitiesListData = responseInfo.getData();

                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsSpravochinkiGetActivitiesListResponse>> call, Throwable t) {
                // Network or conversion errors land here. descr keeps the fallback message because
                // no response was parsed.
                apiInterface.UnSuccess();
            }
        });
    }
}
