/*
 * Cancels a subscription. The caller sets the interface, subscription id and brand name, then
 * calls request(), which sends both values through the shared API client. The reply is reported
 * later through Success or UnSuccess. After UnSuccess, getDescription returns the server's text if
 * it sent one, otherwise the default error text.
 */
package ru.norrorex.norrorex.model.apiFunctions.c2b;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.C2B.disableSubscription.DisableSubscriptionRequest;
import ru.norrorex.norrorex.jsons.C2B.disableSubscription.DisableSubscriptionResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;

public class DisableSubscription {
    private ApiDefaultInterface apiInterface;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    private String subscriptionId;

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    private String brandname;

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    /**
     * Overwritten with the server's descr only when the reply has an explicit false status; that
     * descr may itself be null.
     */
    private String description;
    public String getDescription() {
        // Falling back lazily means a null server text still yields a message; once the default is
        // stored, it stays until a later false status replaces it.
        if (description == null) {
            description = "Что то пошло не так";
        }
        return description;
    }

    /**
     * If any of the three inputs is missing, this returns with no callback at all.
     */
    public void request() {

        if (apiInterface == null) {
            return;
        }

        if (subscriptionId == null) {
            return;
        }

        if (brandname == null) {
            return;
        }

        DisableSubscriptionRequest request = new DisableSubscriptionRequest(subscriptionId, brandname);
        Call<BaseResponse<DisableSubscriptionResponse>> call = SessionVariables.norrorexApi.disableSubscription(request);
        call.enqueue(new Callback<BaseResponse<DisableSubscriptionResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<DisableSubscriptionResponse>> call, Response<BaseResponse<DisableSubscriptionResponse>> response) {
                try {

                    // A null body, which Retrofit gives for a non-2xx reply, throws here and ends
                    // in the catch as UnSuccess.
                    DisableSubscriptionResponse disableSubscriptionResponse = response.body().getInfo();
                    // A missing info object or status is a failure that leaves description
                    // untouched.
                    if (disableSubscriptionResponse == null || disableSubscriptionResponse.getStatus() == null) {
                        apiInterface.UnSuccess();
                    } else {
                        if (!disableSubscriptionResponse.getStatus()) {
                            description = disableSubscriptionResponse.getDescr();
                            apiInterface.UnSuccess();
                        } else {
                            apiInterface.Success();
                        }
                    }

                } catch (Throwable ignored) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<DisableSubscriptionResponse>> call, Throwable t) {
                // A network failure reports UnSuccess and leaves description as it was, so
                // getDescription returns the previous text or the default.
                apiInterface.UnSuccess();
            }
        });

    }
}
