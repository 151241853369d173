/*
 * Registers a subscription for a QR code. The caller sets the interface and the QR id, plus an
 * optional brand name, legal name and purpose, then calls request(). request() builds and signs a
 * SubscriptionRequest and enqueues it. Only a reply whose data code equals "RQ00000" gives
 * Success; any other outcome gives UnSuccess. getDescr returns the error text: first the data
 * message, then the reply's top-level descr, then an empty string.
 */
package ru.norrorex.norrorex.model.apiFunctions.c2b;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.C2B.subscription.SubscriptionRequest;
import ru.norrorex.norrorex.jsons.C2B.subscription.SubscriptionResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;

public class Subscription {
    private ApiDefaultInterface apiInterface;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    /**
     * Holds the last reply, failed ones included, and getDescr falls back to its descr.
     */
    private SubscriptionResponse subscriptionResponse;
    private String qrcId;
    public void setQrcId(String qrcId) {
        this.qrcId = qrcId;
    }

    private String brandname;
    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    private String legalname;
    public void setLegalname(String legalname) {
        this.legalname = legalname;
    }

    private String purpose;
    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    private String description;

    /**
     * The result is cached: once description is non-null, even an empty string, it is returned
     * without checking again. A call made before the reply arrives stores "", which later only a
     * code mismatch overwrites.
     */
    public String getDescr() {
        if (description == null) {
            if (subscriptionResponse != null) {
                description = subscriptionResponse.getDescr();
            }
            if (description == null) {
                description = "";
            }
        }

        return description;
    }


    /**
     * brandname, legalname and purpose may be null; only the interface and qrcId stop the request
     * when missing.
     */
    public void request() {
        if (apiInterface == null) {
            return;
        }

        //Если нет QrcId то нет смысла продолжать
        if (qrcId == null) {
            return;
        }

        SubscriptionRequest request = new SubscriptionRequest();
        request.setQrcId(qrcId);
        request.setBrandname(brandname);
        request.setLegalname(legalname);
        request.setPurpose(purpose);
        // sign() runs after all four setters, so it sees the complete request.
        request.sign();

        Call<BaseResponse<SubscriptionResponse>> call = SessionVariables.norrorexApi.subscription(request);
        call.enqueue(new Callback<BaseResponse<SubscriptionResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<SubscriptionResponse>> call, Response<BaseResponse<SubscriptionResponse>> response) {
                try {
                    // Assigned before the checks so getDescr can still read descr from a failed
                    // reply.
                    subscriptionResponse = response.body().getInfo();
                    if (subscriptionResponse == null) {
                        apiInterface.UnSuccess();
                    } else {
                        if (subscriptionResponse.getData() == null) {
                            apiInterface.UnSuccess();
                        } else {
                            final String RQ_Code_Ok = "RQ00000";
                            // A null code throws a NullPointerException here, which the catch
                            // turns into UnSuccess.
                            if (!subscriptionResponse.getData().getCode().equals(RQ_Code_Ok)) {
                                description = subscriptionResponse.getData().getMessage();
                                apiInterface.UnSuccess();
                            } else {
                                apiInterface.Success();
                            }
                        }
                    }
                } catch (Throwable ignored) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SubscriptionResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
