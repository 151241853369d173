/*
 * Sends a signed close request carrying a description and reports the result through an
 * ApiDefaultInterface set beforehand. request() is asynchronous. Its callback fills answer and, on
 * success, stores the returned archive date in SessionVariables before calling Success(), so
 * callers read getAnswer() inside the callback.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.espClose.EspCloseRequest;
import ru.norrorex.norrorex.jsons.espClose.EspCloseResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiEspClose {
    private ApiDefaultInterface apiInterface;
    private String descr;
    /**
     * Holds the server text or a fallback message; it keeps its previous value when the body has
     * no info or the call fails.
     */
    private String answer;

    public void setApiInterface(ApiDefaultInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getAnswer() {
        return answer;
    }

    public void request() {
        // Without a callback there is nowhere to report, so no request is sent.
        if (apiInterface == null) {
            return;
        }
        EspCloseRequest espCloseRequest = new EspCloseRequest();
        espCloseRequest.setDescr(descr);
        espCloseRequest.sign();
        Call<BaseResponse<EspCloseResponse>> call = SessionVariables.norrorexApi.espClose(espCloseRequest);
        call.enqueue(new Callback<BaseResponse<EspCloseResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<EspCloseResponse>> call, Response<BaseResponse<EspCloseResponse>> response) {
                //  Обрабатываем ошибки
                EspCloseResponse info = response.body() == null ? null : response.body().getInfo();
                if (info == null) {
                    apiInterface.UnSuccess();
                    return;
                }
                // answer is filled before the status check, so it can be read in both Success()
                // and UnSuccess() whenever the reply was parsed.
                if (StrUtil.empty(info.getDescr())) {
                    answer = "Что то пошло не так";
                } else {
                    answer = info.getDescr();
                }
                // A null status counts as failure; only an explicit true stores archiveDate and
                // reports success.
                if (info.getStatus() != null && info.getStatus()) {
                    SessionVariables.archiveDate = info.getArchiveDate();
                    apiInterface.Success();
                    return;
                }
                apiInterface.UnSuccess();
            }

            @Override
            public void onFailure(Call<BaseResponse<EspCloseResponse>> call, Throwable t) {
                apiInterface.UnSuccess();
            }
        });

    }
}
