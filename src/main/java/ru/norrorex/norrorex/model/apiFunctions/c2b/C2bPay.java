/*
 * Sends a payment for a QR code that was fetched earlier. The caller sets the interface, amount,
 * QR data and petition flag, then calls request(). request() builds a C2bPayRequest mostly from
 * the QR data and enqueues it on the shared API client in SessionVariables. The result comes back
 * later through apiInterface.Success or UnSuccess, after which the caller reads getC2bPayResponse,
 * getDescription and isInProcess. A network failure is also reported as Success, but with
 * isInProcess true, so Success alone does not mean the server answered.
 */
package ru.norrorex.norrorex.model.apiFunctions.c2b;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.C2B.c2bGetQr.C2bGetQrResponse;
import ru.norrorex.norrorex.jsons.C2B.c2bPay.C2bPayRequest;
import ru.norrorex.norrorex.jsons.C2B.c2bPay.C2bPayResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;

public class C2bPay {
    private ApiDefaultInterface apiInterface;

    private String amount;
    private C2bGetQrResponse qrData;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * petition is a Boolean object, so if this is never called the request carries null.
     */
    public void setPetition(boolean b) {
        this.petition = b;
    }

    public void setQrData(C2bGetQrResponse qrData) {
        this.qrData = qrData;
    }

    /**
     * Null until request() passes its checks; it is set to false there and to true only in
     * onFailure.
     */
    private Boolean inProcess;

    public Boolean isInProcess() {
        return inProcess;
    }

    private Boolean petition;
    private String description;

    public String getDescription() {
        return description;
    }

    private C2bPayResponse c2bPayResponse;

    public C2bPayResponse getC2bPayResponse() {
        return c2bPayResponse;
    }

    /**
     * If the interface, amount or QR data is missing, this returns silently and no callback fires,
     * so all three must be set first.
     */
    public void request() {

        if (apiInterface == null) {
            return;
        }

        if (amount == null) {
            return;
        }

        if (qrData == null) {
            return;
        }

        // Reset on every accepted call so an earlier request's state does not leak in; description
        // holds the default error text until the server sends its own.
        inProcess = false;
        description = "Что то пошло не так";

        // qrData.getData() must be non-null here, otherwise request() throws before anything is
        // sent; a missing currency becomes RUB.
        String str_qrcur = qrData.getData().getCurrency();
        if (str_qrcur == null) {
            str_qrcur = "RUB";
        }

        C2bPayRequest request = new C2bPayRequest();
        request.setQrbank(qrData.getData().getMemberId());
        request.setDescr(qrData.getData().getPaymentPurpose());
        request.setQrcId(qrData.getData().getQrcId());
        request.setQrcrc(qrData.getData().getCrc());
        request.setQrcur(str_qrcur);
        request.setQrsum(amount);
        request.setQrtype(qrData.getData().getQrcType());
        request.setBrandName(qrData.getData().getBrandName());
        request.setLegalname(qrData.getData().getLegalName());
        request.setMcc(qrData.getData().getMcc());
        request.setPetition(petition);

        Call<BaseResponse<C2bPayResponse>> call = SessionVariables.norrorexApi.c2bPay(request);
        call.enqueue(new Callback<BaseResponse<C2bPayResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<C2bPayResponse>> call, Response<BaseResponse<C2bPayResponse>> response) {
                try {

                    // Retrofit gives a null body for a non-2xx reply, so this throws and the catch
                    // reports UnSuccess.
                    c2bPayResponse = response.body().getInfo();
                    if (c2bPayResponse == null) {
                        apiInterface.UnSuccess();
                    } else {
                        // A null status counts as failure just like false; only an explicit true
                        // reaches Success.
                        if ((c2bPayResponse.getStatus() == null) || (!c2bPayResponse.getStatus())) {
                            description = c2bPayResponse.getDescr();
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
            public void onFailure(Call<BaseResponse<C2bPayResponse>> call, Throwable t) {
                // A transport failure marks the payment as in process and reports Success, so
                // callers separate this case from a confirmed reply through isInProcess.
                inProcess = true;
                apiInterface.Success();
            }
        });
    }
}
