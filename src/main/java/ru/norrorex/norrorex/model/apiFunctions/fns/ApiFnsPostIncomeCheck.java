/*
 * Sends a signed receipt-check request built from the values given to the setters and reports the
 * outcome through the caller's ApiDefaultInterface. The caller sets the fields and the listener,
 * then calls request(). The call is enqueued, so request() returns before any reply exists, and
 * descr, code and link only hold this request's result once Success or UnSuccess has been called.
 * Success is reached only when the server payload carries a status of true. A network failure, a
 * missing payload, a missing or false status, or any exception while reading the reply ends in
 * UnSuccess.
 */
package ru.norrorex.norrorex.model.apiFunctions.fns;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.FnsPostIncomeCheckRequest;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.FnsPostIncomeCheckResponse;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.Services;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiFnsPostIncomeCheck {

    /**
     * Receives the outcome of each request; while it is null, request() returns at once and sends
     * nothing.
     */
    private ApiDefaultInterface apiInterface;

    /**
     * Set to a generic failure text at the start of every request and replaced only when the
     * server sends a non-empty description, so getDescr() always has something to show after a
     * failure.
     */
    private String descr;
    private String link;
    /**
     * Updated only when the server sends both a non-empty description and a non-empty code; a code
     * that arrives with an empty description is ignored.
     */
    private String code;

    private String requestTime;
    private String receiptId;
    private String incomeType;
    private String CustomerInn;
    private String CustomerOrganization;
    private List<Services> servicesList;

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public void setCustomerInn(String customerInn) {
        CustomerInn = customerInn;
    }

    public void setCustomerOrganization(String customerOrganization) {
        CustomerOrganization = customerOrganization;
    }

    public void setServicesList(List<Services> servicesList) {
        this.servicesList = servicesList;
    }

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    /**
     * Rebuilt on every request() call and kept, so the caller can read back the exact object that
     * was sent.
     */
    private FnsPostIncomeCheckRequest fnsPostIncomeCheckRequest;

    public FnsPostIncomeCheckRequest getFnsPostIncomeCheckRequest() {
        return fnsPostIncomeCheckRequest;
    }

    public String getDescr() {
        return descr;
    }

    public String getLink() {
        return link;
    }

    public String getCode() {
        return code;
    }

    public void request() {
        if (apiInterface == null) return;

        descr = "Что то пошло не так";

        fnsPostIncomeCheckRequest = new FnsPostIncomeCheckRequest();
        fnsPostIncomeCheckRequest.setRequestTime(requestTime);
        fnsPostIncomeCheckRequest.setReceiptId(receiptId);
        fnsPostIncomeCheckRequest.setIncomeType(incomeType);
        fnsPostIncomeCheckRequest.setCustomerInn(CustomerInn);
        fnsPostIncomeCheckRequest.setCustomerOrganization(CustomerOrganization);
        fnsPostIncomeCheckRequest.setServices(servicesList);
        // Called last, after every field above has been copied into the request object.
        fnsPostIncomeCheckRequest.sign();
        SessionVariables.norrorexApi.fnsRequest(fnsPostIncomeCheckRequest).enqueue(new Callback<BaseResponse<FnsPostIncomeCheckResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FnsPostIncomeCheckResponse>> call, Response<BaseResponse<FnsPostIncomeCheckResponse>> response) {

                try {
                    // A null body makes this line throw, and the catch below turns that into
                    // UnSuccess.
                    FnsPostIncomeCheckResponse fnsPostIncomeCheckResponse = response.body().getInfo();
                    if (fnsPostIncomeCheckResponse == null) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // The description is read before the status check, so a rejected receipt still
                    // exposes the server's explanation and code to the caller.
                    if (!StrUtil.empty(fnsPostIncomeCheckResponse.getDescr())) {
                        descr = fnsPostIncomeCheckResponse.getDescr();
                        if (!StrUtil.empty(fnsPostIncomeCheckResponse.getCode())) {
                            code = fnsPostIncomeCheckResponse.getCode();
                        }
                    }

                    // A missing status is treated the same as false.
                    if ((fnsPostIncomeCheckResponse.getStatus() == null) || !fnsPostIncomeCheckResponse.getStatus()) {
                        apiInterface.UnSuccess();
                        return;
                    }

                    // The link is stored only on the success path, so after a failure it keeps
                    // whatever value an earlier request left.
                    link = fnsPostIncomeCheckResponse.getLink();
                    apiInterface.Success();
                } catch (Throwable e) {
                    apiInterface.UnSuccess();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FnsPostIncomeCheckResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
