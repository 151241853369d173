/*
 * Sends a debug message to the server without waiting for the outcome or reporting it.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.debugMsg.DebugMsgRequest;
import ru.norrorex.norrorex.jsons.debugMsg.DebugMsgResponse;
import ru.norrorex.norrorex.model.SessionVariables;

public class DebugSend {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns false only when no message is set; true means the request was enqueued, not that it
     * arrived.
     */
    public boolean send() {
        if (message == null) {
            return false;
        }

        DebugMsgRequest debugMsgRequest = new DebugMsgRequest(message);
        Call<DebugMsgResponse> call = SessionVariables.norrorexApi.debugSend(debugMsgRequest);
        // Both callbacks are empty, so a server reply or a network error has no effect.
        call.enqueue(new Callback<DebugMsgResponse>() {
            @Override
            public void onResponse(@NonNull Call<DebugMsgResponse> call, @NonNull Response<DebugMsgResponse> response) {
            }

            @Override
            public void onFailure(@NonNull Call<DebugMsgResponse> call, @NonNull Throwable t) {
            }
        });

        return true;
    }
}
