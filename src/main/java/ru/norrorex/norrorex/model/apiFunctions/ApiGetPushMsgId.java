/*
 * Sends a push message id to the server and classifies the reply. A request is made only for a
 * non-empty id. A missing body or info, or a status that is not true, leads to failure(); a true
 * status leads to success().
 */
package ru.norrorex.norrorex.model.apiFunctions;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.getPushMsgId.GetPushMsgIdRequest;
import ru.norrorex.norrorex.jsons.getPushMsgId.GetPushMsgIdResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.StrUtil;

public class ApiGetPushMsgId {
    private String msgId;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void send() {
        // No request is sent for an id that StrUtil.empty rejects, and neither hook runs.
        if (StrUtil.empty(msgId)) {
            return;
        }

        GetPushMsgIdRequest getPushMsgIdRequest = new GetPushMsgIdRequest(msgId);
        Call<BaseResponse<GetPushMsgIdResponse>> call = SessionVariables.norrorexApi.getPushMsgId(getPushMsgIdRequest);
        call.enqueue(new Callback<BaseResponse<GetPushMsgIdResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<GetPushMsgIdResponse>> call, @NonNull Response<BaseResponse<GetPushMsgIdResponse>> response) {
                GetPushMsgIdResponse pushMsgIdResponse = response.body() == null ? null : response.body().getInfo();
                if (pushMsgIdResponse == null) {
                    failure();
                    return;
                }

                // Status is a Boolean: null is treated like false, so only an explicit true
                // reaches success().
                if (pushMsgIdResponse.getStatus() == null || !pushMsgIdResponse.getStatus()) {
                    failure();
                    return;
                }

                success();
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<GetPushMsgIdResponse>> call, @NonNull Throwable t) {
                failure();
            }
        });
    }

    private void failure() {
    }

    private void success() {
    }
}
