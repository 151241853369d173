/*
 * Fetches history for a terminal id or param1 and hands the server's info to the caller.
 * getTerminalId checks the inputs, builds the request from the current session id and phone, and
 * enqueues it. The reply goes to ApiGetTerminalIdInterface.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.historyTerminalId.HistoryTerminalIdRequest;
import ru.norrorex.norrorex.jsons.historyTerminalId.HistoryTerminalIdResponse;
import ru.norrorex.norrorex.model.SessionVariables;

public class ApiGetTerminalId {
    private ApiGetTerminalIdInterface apiInterface;
    private HistoryTerminalIdRequest historyTerminalIdRequest;
    private String terminalId;
    private String param1;

    public void setApiInterface(ApiGetTerminalIdInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void getTerminalId() {
        if (apiInterface == null) {
            return;
        }

        // At least one of terminalId and param1 is needed, and either may be null when the other
        // is set. When inputs are missing, the method returns with no callback.
        if (terminalId == null && param1 == null) {
            return;
        }

        // Order matters: getFromServer sends the request object that this call stores in the
        // field.
        fillHistoryTerminalIdRequest();
        getFromServer();
    }

    private void fillHistoryTerminalIdRequest() {
        // Session values are read on each call, so a new session is picked up by the next request.
        String sessionId = SessionVariables.sessionId;
        String phone = SessionVariables.phone;
        historyTerminalIdRequest = new HistoryTerminalIdRequest(sessionId, phone, terminalId, param1);
    }

    private void getFromServer() {
        Call<BaseResponse<HistoryTerminalIdResponse>> call = SessionVariables.norrorexApi.getHistoryByTerminalId(historyTerminalIdRequest);
        call.enqueue(new Callback<BaseResponse<HistoryTerminalIdResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<HistoryTerminalIdResponse>> call, @NonNull Response<BaseResponse<HistoryTerminalIdResponse>> response) {
                BaseResponse<HistoryTerminalIdResponse> body = response.body();
                if (body == null) {
                    apiInterface.UnSuccess();
                    return;
                }
                HistoryTerminalIdResponse historyTerminalIdResponse = body.getInfo();
                // Only a missing body counts as failure; info is passed on even when it is null,
                // so Success handlers must allow for null.
                apiInterface.Success(historyTerminalIdResponse);
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<HistoryTerminalIdResponse>> call, @NonNull Throwable t) {
                apiInterface.UnSuccess();
            }
        });
    }
}
