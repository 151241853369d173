/*
 * Wraps two asynchronous Retrofit calls, one fetching a list of organizations and one creating a
 * QR, and reports each outcome through a single ApiDboModelInterface as Success or UnSuccess.
 * Callers must set the listener (and, for createQr, the Context) before calling, because both
 * request methods return silently without them. On success the results are kept in fields, so the
 * listener reads them back inside Success through getOrgDataList, getCnt or getCreateQrPayload.
 * Both requests share one listener, so an instance running both at once cannot tell which call
 * finished.
 */
package ru.norrorex.norrorex.model.apiFunctions.dbo;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.dboCreateQr.CreateQrPayload;
import ru.norrorex.norrorex.jsons.dboCreateQr.CreateQrStatus;
import ru.norrorex.norrorex.jsons.dboCreateQr.DboCreateQrRequest;
import ru.norrorex.norrorex.jsons.dboCreateQr.DboCreateQrResponse;
import ru.norrorex.norrorex.jsons.dboListOrg.DboListOrgRequest;
import ru.norrorex.norrorex.jsons.dboListOrg.DboListOrgResponse;
import ru.norrorex.norrorex.jsons.dboListOrg.OrgData;
import ru.norrorex.norrorex.model.SessionVariables;

public class ApiDboModel {
    
    /**
     * Receives every outcome of both requests; while it is null, getOrgs does nothing at all.
     */
    private ApiDboModelInterface dboModelInterface;
    private Context context;
    /**
     * Holds the values from the most recent list response; cnt and this list are assigned before
     * the last validity check, so they can change even when that call ends in UnSuccess.
     */
    private List<OrgData> orgDataList;
    private Integer cnt;
    private CreateQrPayload createQrPayload;

    private String message;



    public void setContext(Context context) {
        this.context = context;
    }

    public void setDboModelInterface(ApiDboModelInterface dboModelInterface) {
        this.dboModelInterface = dboModelInterface;
    }

    public List<OrgData> getOrgDataList() {
        return orgDataList;
    }

    public Integer getCnt() {
        return cnt;
    }

    /**
     * Returns at once; the outcome arrives later through the Retrofit callback.
     */
    public void getOrgs() {
        if (dboModelInterface == null) return;
        DboListOrgRequest request = new DboListOrgRequest();
        Call<BaseResponse<DboListOrgResponse>> call = SessionVariables.norrorexApi.dboListOrg(request);
        call.enqueue(new Callback<BaseResponse<DboListOrgResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<DboListOrgResponse>> call, @NonNull Response<BaseResponse<DboListOrgResponse>> response) {
                try {

                    // A null body throws here, and the catch below turns that into UnSuccess.
                    DboListOrgResponse info = response.body().getInfo();
                    if (info == null) {
                        dboModelInterface.UnSuccess();
                        return;
                    }

                    if (info.getStatus() == null || !info.getStatus()) {
                        dboModelInterface.UnSuccess();
                        return;
                    }

                    if (info.getCnt() == null) {
                        dboModelInterface.UnSuccess();
                        return;
                    }

                    // From here on cnt is known to be non-null, so the comparison below cannot
                    // unbox a null.
                    cnt = info.getCnt();
                    orgDataList = response.body().getInfo().getOrgData();
                    // A missing list is accepted only when cnt is zero or below: cnt 0 with null
                    // orgData reports Success, while cnt 3 with null orgData reports UnSuccess.
                    if (cnt > 0 && orgDataList == null) {
                        dboModelInterface.UnSuccess();
                        return;
                    }


                    dboModelInterface.Success();
                } catch (Throwable e) {
                    // Any throw inside the try, including one raised by the listener's own
                    // Success, is reported as UnSuccess.
                    dboModelInterface.UnSuccess();
                }
            }
            @Override
            public void onFailure(@NonNull Call<BaseResponse<DboListOrgResponse>> call, @NonNull Throwable t) {
                // Transport failures carry no detail to the listener; only UnSuccess is called.
                dboModelInterface.UnSuccess();
            }
        });
    }

    public CreateQrPayload getCreateQrPayload() {
        return createQrPayload;
    }

    /**
     * Returns without any callback unless both the Context and the listener are set.
     */
    public void createQr(DboCreateQrRequest request) {
        if (context == null) return;
        if (dboModelInterface == null) return;


        Call<BaseResponse<DboCreateQrResponse>> call = SessionVariables.norrorexApi.createQr(request);
        call.enqueue(new Callback<BaseResponse<DboCreateQrResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<DboCreateQrResponse>> call, @NonNull Response<BaseResponse<DboCreateQrResponse>> response) {
                try {
                    DboCreateQrResponse info = response.body().getInfo();
                    if (info == null) {
                        dboModelInterface.UnSuccess();
                        return;
                    }

                    if (info.getStatus() == null || !info.getStatus()) {
                        dboModelInterface.UnSuccess();
                        return;
                    }

                    CreateQrStatus data = info.getData();
                    if (data == null) {
                        dboModelInterface.UnSuccess();
                        return;
                    }

                    // Only the exact code RQ00000 counts as accepted; any other or missing code
                    // first stores the server's message, then reports UnSuccess.
                    if (data.getCode() == null || !data.getCode().equals("RQ00000")) {
                        message = data.getMessage();
                        dboModelInterface.UnSuccess();
                        return;
                    }

                    // Assigned before validation, so an incomplete payload still replaces the
                    // previous one and getCreateQrPayload returns it after UnSuccess.
                    createQrPayload = data.getData();
                    // Success requires a payload object holding both a qrcId and a payload value.
                    if (createQrPayload == null || createQrPayload.getQrcId() == null || createQrPayload.getPayload() == null) {
                        message = "Что то пошло не так. Попробуйте повторить операцию.";
                        dboModelInterface.UnSuccess();
                        return;
                    }

                    dboModelInterface.Success();
                } catch (Throwable e) {
                    dboModelInterface.UnSuccess();
                }
            }
            @Override
            public void onFailure(@NonNull Call<BaseResponse<DboCreateQrResponse>> call, @NonNull Throwable t) {
                dboModelInterface.UnSuccess();
            }
        });
    }
}
