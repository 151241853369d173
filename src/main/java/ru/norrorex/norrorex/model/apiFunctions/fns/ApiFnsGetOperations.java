/*
 * Loads one page of FNS operations starting from a caller-supplied from and offset, and exposes
 * the page data and the hasMore flag. The caller sets from, offset and the listener, then calls
 * request(). A caller can read hasMore after Success and call again with a new offset to continue
 * paging.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsData;
import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsRequest;
import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsGetOperations {
    private ApiDefaultInterface apiInterface;
    private String descr;
    /**
     * Copied from the response only on success, and may itself be null if the server omits it.
     */
    private Boolean hasMore;
    private List<FnsOperationsData> data;

    /**
     * Sent as given to the request. The class neither computes it nor advances it, so the caller
     * must move it forward between pages.
     */
    private String offset;
    private String from;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public String getDescr() {
        return descr;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public List<FnsOperationsData> getData() {
        return data;
    }

    public void request() {
        // All three inputs are required. If any is null, the method returns silently and the
        // listener is never called.
        if (offset == null) return;
        if (from == null) return;
        if (apiInterface == null) return;
        descr = "Что то пошло не так";

        FnsOperationsRequest fnsOperationsRequest = new FnsOperationsRequest();
        fnsOperationsRequest.setFrom(from);
        fnsOperationsRequest.setOffset(offset);
        // Signing happens after both paging fields are set, so they are part of the signed
        // request.
        fnsOperationsRequest.sign();

        Call<BaseResponse<FnsOperationsResponse>> call = SessionVariables.norrorexApi.fnsRequest(
                fnsOperationsRequest
        );

        call.enqueue(new Callback<BaseResponse<FnsOperationsResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsOperationsResponse>> call, Response<BaseResponse<FnsOperationsResponse>> response) {
                // Wraps the body access so that a null body throws inside the try and is reported
                // as UnSuccess.
                try {
                    FnsOperationsResponse responseInfo = response.body().getInfo();

                    if (responseInfo == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    if (!StrUtil.empty(responseInfo.getDescr())) {
                        descr = responseInfo.getDescr();
                    }

                    // Unlike the other FNS calls, a null data list is treated as failure here. On
                    // success, data is therefore never null, although it may be empty.
                    if (responseInfo.getStatus() == null || !responseInfo.getStatus() || responseInfo.getData() == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // hasMore and data are assigned together only after validation, so a failed
                    // page leaves the previous page's values in place.
                    hasMore = responseInfo.getHasMore();
                    data = responseInfo.getData();

                    apiInterface.Success();
                } catch (Throwable e) {
                    // Any exception while reading the response ends as UnSuccess and leaves
                    // hasMore and data unchanged.
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsOperationsResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
