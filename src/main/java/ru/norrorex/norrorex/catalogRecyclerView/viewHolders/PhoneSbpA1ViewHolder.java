/*
 * Looks up the recipient of a transfer by phone in several steps. When the number is complete and
 * SessionVariables.sbpIsOn is set, it sends a signed A1 request and keeps the returned message id
 * under "A01" in the shared map. It then polls for the A02 message and stores the recipient bank
 * fields from it. Success and failure go to the SbpA2Received listener, and the icon beside the
 * field switches between a spinner, an error image and a logo. Each failure empties "A01" and the
 * phone entry, and the map is static and shared by every instance.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.catalogRecyclerView.SbpA2Received;
import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.jsons.norrorexSbp.ElplatSbpA1A21A23C1C5Response;
import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexSbpMsgData;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.ApiNorrorexToSbpGetMessage;
import ru.norrorex.norrorex.utils.MD5;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.interfaces.PhoneInterface;
import ru.norrorex.norrorex.view.CommonEditPhone;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class PhoneSbpA1ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.phone)
    CommonEditPhone phoneBind;
    @BindView(R.id.opImg)
    ImageView opImgBind;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;
    @BindView(R.id.message)
    TextView messageBind;

    public void setArrayList(Map<String, String> arrayList) {
        this.hashMap = arrayList;
    }

    public void setSbpA2Received(SbpA2Received sbpA2Received) {
        this.sbpA2Received = sbpA2Received;
    }

    private String requestField;
    private Context context;

    private static Map<String, String> hashMap;
    private SbpA2Received sbpA2Received;
    private MyTimer myTimer;


    public PhoneSbpA1ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(CatalogJsonResponse catalogJsonResponse) {
        requestField = catalogJsonResponse.getRequestField();
        // Kept for loading drawables in failure and after the A02 answer.
        context = itemView.getContext();
        defaultValue();
        phoneBind.setName(catalogJsonResponse.getPlaceholder());

        PhoneInterface phoneInterface = new PhoneInterface() {
            @Override
            public void PhoneComplete() {
                // When sbpIsOn is false the number is neither stored nor sent; only an error is
                // shown on the field.
                if (!SessionVariables.sbpIsOn) {
                    phoneBind.setError(itemView.getResources().getString(R.string.sbp_off));
                    return;
                }

                hashMap.put(requestField, phoneBind.getPhoneUnformatted());
                getSbpA1();
            }

            @Override
            public void PhoneUncomplete() {
                defaultValue();
            }
        };
        phoneBind.setPhoneInterface(phoneInterface);
    }

    /**
     * Swaps the operator image for the spinner and back; INVISIBLE keeps the image's space, so the
     * row does not shift while loading.
     */
    private void load(boolean visible) {
        try {
            if (visible) {
                opImgBind.setVisibility(View.INVISIBLE);
                progressBarBind.setVisibility(View.VISIBLE);
            } else {
                opImgBind.setVisibility(View.VISIBLE);
                progressBarBind.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Order matters: defaultValue hides and clears the message, so the text and visibility are set
     * after it, and the listener hears Unsuccess last. Any exception, such as from an unset
     * listener, is swallowed and skips the steps after it.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void failure(String msg) {
        try {
            opImgBind.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error));
            load(false);
            phoneBind.setError("!");
            defaultValue();
            messageBind.setVisibility(View.VISIBLE);
            messageBind.setText(msg);

            sbpA2Received.Unsuccess();
        } catch (Throwable ignored) {}
    }

    private void defaultValue() {
        messageBind.setText("");
        messageBind.setVisibility(View.GONE);
        hashMap.put("A01", "");
        hashMap.put(requestField, "");
    }

    private Map<String, String> createA1Request() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("type", "elplatToSbpA1");
        stringMap.put("phone", SessionVariables.phone);
        stringMap.put("sessionId", SessionVariables.sessionId);
        stringMap.put("espTo", hashMap.get(requestField));

        // Request signature: MD5 of type, phone, recipient and the session PIN
        String signMd5 = stringMap.get("type")+stringMap.get("phone")+stringMap.get("espTo");
        // The parts are joined with no separators in this order, with the PIN appended last before
        // hashing, so reordering or adding a field changes the value.
        stringMap.put("pin", MD5.hashMD5(signMd5+SessionVariables.pin));
        return stringMap;
    }

    private void getSbpA1() {
        load(true);
        Map<String, String> stringMap = createA1Request();

        Callback<BaseResponse<ElplatSbpA1A21A23C1C5Response>> callback = new Callback<BaseResponse<ElplatSbpA1A21A23C1C5Response>>() {
            @Override
            public void onResponse(Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> call, Response<BaseResponse<ElplatSbpA1A21A23C1C5Response>> response) {
                try {
                    // A null body throws here and lands in the catch with the generic error.
                    ElplatSbpA1A21A23C1C5Response sbpA1Response = response.body().getInfo();
                    // A missing info or status is treated as a connection problem; a true status
                    // still needs a non-empty message id before polling starts.
                    if (sbpA1Response == null || sbpA1Response.getStatus() == null) {
                        failure("Проверьте интернет!");
                        return;
                    }
                    if (sbpA1Response.getStatus()) {
                        if (!StrUtil.empty(sbpA1Response.getMsgId())) {
                            hashMap.put("A01", sbpA1Response.getMsgId());
                            getMessageDataA02Timer();
                        } else
                            failure("Не получили ответ от сервера");
                    } else
                        failure(sbpA1Response.getDescr());
                } catch (Throwable ignored) {
                    failure("Что то пошло не так");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> call, Throwable t) {
                failure("Проверьте интернет!!!");
            }
        };
        SessionVariables.norrorexApi.norrorexToSbpA1A21A23(stringMap).enqueue(callback);
    }

    // Polls for the A02 message every second for up to five seconds
    private void getMessageDataA02Timer() {
        // Cancelling an earlier timer means only the newest A1 id is polled. With 5000 and 1000,
        // each tick sends one A02 request, and onFinish reports a timeout only if no answer of
        // this round arrived in time.
        if (myTimer != null)
            myTimer.cancel();
        myTimer = new MyTimer(5000, 1000);
        myTimer.start();
    }

    private class MyTimer extends CountDownTimer {
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            getMessageDataA02();
        }

        @Override
        public void onFinish() {
            // Nulling the timer first makes answers that arrive after the timeout be ignored.
            myTimer = null;
            failure("Сервис временно не работает. Повторите запрос позже.");
        }
    }

    private void getMessageDataA02() {
        // The timer current at send time is captured, so a callback acts only if that timer is
        // still current. An answer from an older round, or one arriving after another answer
        // already stopped polling, is dropped.
        final MyTimer timer = myTimer;
        ApiNorrorexToSbpGetMessage apiNorrorexToSbpGetMessage = new ApiNorrorexToSbpGetMessage();
        apiNorrorexToSbpGetMessage.setTypeMessage("A02");
        apiNorrorexToSbpGetMessage.setMsgId(hashMap.get("A01"));
        apiNorrorexToSbpGetMessage.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                if (timer == null || timer != myTimer) return;
                // Several ticks may have requests in flight, so the first answer cancels polling
                // and clears myTimer to keep the rest from acting.
                myTimer.cancel();
                myTimer = null;
                NorrorexSbpMsgData norrorexSbpMsgData = apiNorrorexToSbpGetMessage.getNorrorexSbpMsgData();
                hashMap.put("bankRecepient", norrorexSbpMsgData.get_24());
                hashMap.put("bankRecepientExt", norrorexSbpMsgData.get_24Ext());

                // The listener hears Success before the spinner is hidden and the logo shown.
                sbpA2Received.Success();
                load(false);
                opImgBind.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_sbp));
            }

            @Override
            public void UnSuccess() {
                if (timer == null || timer != myTimer) return;
                // Any unsuccessful answer ends polling at once, without waiting for later ticks.
                myTimer.cancel();
                myTimer = null;
                failure(apiNorrorexToSbpGetMessage.getDescription());
            }
        });
        apiNorrorexToSbpGetMessage.request();
    }
}
