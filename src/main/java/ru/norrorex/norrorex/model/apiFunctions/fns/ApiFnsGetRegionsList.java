/*
 * Retrieves the regions reference list from the FNS endpoint through the shared Retrofit client
 * and holds it for the caller. The caller sets a listener, calls request(), and reads
 * getFnsSpravochnikiGetRegionListDataList() on Success or getDescr() on UnSuccess.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochinkiGetRegionListResponse;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochnikiGetRegionListData;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochnikiGetRegionListRequest;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsGetRegionsList {
    private ApiDefaultInterface apiInterface;
    private String descr;
    /**
     * Null until a successful response arrives. A later failed call leaves the earlier list in
     * place.
     */
    private List<FnsSpravochnikiGetRegionListData> fnsSpravochnikiGetRegionListDataList;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public String getDescr() {
        return descr;
    }

    public List<FnsSpravochnikiGetRegionListData> getFnsSpravochnikiGetRegionListDataList() {
        return fnsSpravochnikiGetRegionListDataList;
    }

    public void request() {
        // No listener means nothing is sent, because the listener is the only channel for the
        // result.
        if (apiInterface == null) return;
        // Resets the message to the fallback text so that a failure without a server description
        // still has something to show.
        descr = "Что то пошло не так";

        FnsSpravochnikiGetRegionListRequest fnsSpravochnikiGetRegionListRequest = new FnsSpravochnikiGetRegionListRequest();
        // The request carries no parameters of its own, so it is signed straight after
        // construction.
        fnsSpravochnikiGetRegionListRequest.sign();

        Call<BaseResponse<FnsSpravochinkiGetRegionListResponse>> call = SessionVariables.norrorexApi.fnsRequest(
                fnsSpravochnikiGetRegionListRequest
        );

        call.enqueue(new Callback<BaseResponse<FnsSpravochinkiGetRegionListResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsSpravochinkiGetRegionListResponse>> call, Response<BaseResponse<FnsSpravochinkiGetRegionListResponse>> response) {
                // A null body from an HTTP error status becomes a null info block and is reported
                // as UnSuccess.
                FnsSpravochinkiGetRegionListResponse responseInfo = response.body() == null ? null : response.body().getInfo();

                if (responseInfo == null) {
                    apiInterface.UnSuccess();
                    return;
                }

                // The server's description is taken whenever it is non-empty, before the status
                // check, so it is also available on failure.
                if (!StrUtil.empty(responseInfo.getDescr())) {
                    descr = responseInfo.getDescr();
                }

                // Both a null status and false lead to UnSuccess.
                if (responseInfo.getStatus() == null || !responseInfo.getStatus()) {
                    apiInterface.UnSuccess();
                    return;
                }

                // Assigned as returned. A null list with status true still produces Success.
                fnsSpravochnikiGetRegionListDataList = responseInfo.getData();

                apiInterface.Success();
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsSpravochinkiGetRegionListResponse>> call, Throwable t) {
                // Transport errors leave descr at the fallback text.
                apiInterface.UnSuccess();
            }
        });
    }
}
