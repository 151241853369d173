/*
 * Fetches the list of subscriptions. request() sends an empty GetSubscriptionsRequest through the
 * shared API client. On reply it either stores the data list and calls Success, or calls UnSuccess
 * and keeps any server text for getDescription. The outcome depends on whether the list is
 * present, not on a status flag.
 */
package ru.norrorex.norrorex.model.apiFunctions.c2b;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.C2B.getSubscriptions.GetSubscriptionsDataList;
import ru.norrorex.norrorex.jsons.C2B.getSubscriptions.GetSubscriptionsRequest;
import ru.norrorex.norrorex.jsons.C2B.getSubscriptions.GetSubscriptionsResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;

public class GetSubscriptions {
    private ApiDefaultInterface apiInterface;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    /**
     * Null until a reply with data arrives; a later failed call leaves the previous list in place,
     * because only the success branch writes it.
     */
    private List<GetSubscriptionsDataList> getSubscriptionsDataList;

    public List<GetSubscriptionsDataList> getGetSubscriptionsDataList() {
        return getSubscriptionsDataList;
    }

    private String description;
    /**
     * Returns the server's descr from the last reply without data, or the default error text when
     * none was stored.
     */
    public String getDescription() {
        if (description == null) {
            description = "Что то пошло не так";
        }
        return description;
    }

    /**
     * Only the interface is required; without it nothing is sent and no callback fires.
     */
    public void request() {
        if (apiInterface == null) {
            return;
        }

        GetSubscriptionsRequest request = new GetSubscriptionsRequest();
        Call<BaseResponse<GetSubscriptionsResponse>> call = SessionVariables.norrorexApi.getSubscriptions(request);
        call.enqueue(new Callback<BaseResponse<GetSubscriptionsResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetSubscriptionsResponse>> call, Response<BaseResponse<GetSubscriptionsResponse>> response) {
                try {

                    // A null body for a non-2xx reply throws here and is reported as UnSuccess.
                    GetSubscriptionsResponse getSubscriptionsResponse = response.body().getInfo();
                    if (getSubscriptionsResponse == null) {
                        apiInterface.UnSuccess();
                    } else {
                        // An empty list is still non-null and counts as success; only a missing
                        // list is a failure.
                        if (getSubscriptionsResponse.getData() == null) {
                            description = getSubscriptionsResponse.getDescr();
                            apiInterface.UnSuccess();
                        } else {
                            // The list is stored before Success so the callback can read it
                            // through the getter.
                            getSubscriptionsDataList = getSubscriptionsResponse.getData();
                            apiInterface.Success();
                        }
                    }
                } catch (Throwable ignored) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GetSubscriptionsResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });

    }
}
