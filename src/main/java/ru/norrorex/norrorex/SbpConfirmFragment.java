/*
 * Shows a confirmation screen for an SBP transfer, built from a message id (c01) and a serialized
 * map passed in the fragment arguments. On creation it starts a five-second countdown whose ticks
 * poll for the C02 message. The first successful poll cancels the countdown and either fills the
 * sender, recipient, amount and commission texts and enables the button, or opens the failure
 * screen with a text chosen by the reply code. A click sends the C5 request, then opens the
 * success screen with hashMap. hashMap is shared state that is read for display and gains keys
 * before it is handed on.
 */
package ru.norrorex.norrorex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.norrorexSbp.ElplatSbpA1A21A23C1C5Response;
import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexSbpMsgData;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.ApiNorrorexToSbpGetMessage;
import ru.norrorex.norrorex.utils.HashMapUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class SbpConfirmFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.sender)
    TextView senderBind;
    @BindView(R.id.recipient)
    TextView recipientBind;
    @BindView(R.id.amount)
    TextView amountBind;
    @BindView(R.id.commission)
    TextView commissionBind;
    @BindView(R.id.confirmSbp)
    CommonButton confirmSbpBind;

    /**
     * Set by each successful poll and read by showNorrorexSbpMsgData.
     */
    private NorrorexSbpMsgData norrorexSbpMsgData;
    /**
     * Parsed from the "hashMap" argument; the display reads it, and it gains recipient,
     * recipientPhone, answer or inProccess before it reaches the success screen.
     */
    private Map<String, String> hashMap;
    /**
     * Kept so that both a successful poll and onDestroyView can stop further ticks and the
     * onFinish navigation.
     */
    private MyTimer myTimer;
    /**
     * Rebuilt on every click by createRequestMapForPerevod.
     */
    private Map<String, String> requestMap;
    /**
     * The same id is used as msgId for polling and as "C01" in the confirm request.
     */
    private String c01;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sbp_confirm, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments, because a null bundle would throw here.
        c01 = bundle.getString("c01");
        hashMap = HashMapUtils.fromString(bundle.getString("hashMap"));
        showToolbar();
        init();
        // Runs after init, so the button goes from DISABLE to LOADING while polling.
        getMessageDataC01Timer();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling prevents a later tick or onFinish from touching a destroyed view or
        // navigating away.
        if (myTimer != null) {
            myTimer.cancel();
        }
        // After this the bound view fields are null, so the cancel above must come first.
        unbinder.unbind();
    }

    private void showToolbar() {
        titleBind.setText("Назад");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void init() {
        try {
            confirmSbpBind.setState(CommonButtonState.DISABLE);
            confirmSbpBind.setTitle("ПЕРЕВЕСТИ ДЕНЬГИ");
            confirmSbpBind.setOnClickListener(v -> {
                confirmServerRequest();
            });
        } catch (Throwable e) {

        }
    }

    /**
     * Only the I00000 branch passes false, so the button becomes clickable only after a successful
     * reply.
     */
    private void loadButton(boolean loading) {
        try {
            if (loading) {
                confirmSbpBind.setState(CommonButtonState.LOADING);
            } else {
                confirmSbpBind.setState(CommonButtonState.DEFAULT);
            }
        } catch (Throwable throwable) {

        }
    }

    private void failure(String message) {
        // A null or empty description shows nothing, so a failed poll with no text stays silent
        // while polling goes on.
        if (StrUtil.empty(message)) {
            return;
        }
        DialogMessage.show(getContext(), message);
    }

    private void showNorrorexSbpMsgData() {
        try {
            String sender;
            String recipient;
            String amount;
            String commission;
            // String.valueOf turns a null code into "null", which reaches the default branch
            // instead of throwing in the switch.
            switch (String.valueOf(norrorexSbpMsgData.get_29())) {
                case "I00000":
                    // Sender and recipient are multi-line texts that join message fields, plus
                    // hashMap entries for the recipient, with newlines.
                    sender = norrorexSbpMsgData.get_75() + "\n" + norrorexSbpMsgData.get_21();
                    recipient = hashMap.get("bankRecepientExt") + "\n" + norrorexSbpMsgData.get_74();
                    recipient += "\n" + norrorexSbpMsgData.get_20();
                    recipient += "\n" + hashMap.get("descr");
                    amount = AmountUtils.formatAmountWithKop(norrorexSbpMsgData.get_44()) + " ₽";
                    // When StrUtil.emptyPhp reports the "komissiyaBanka" value as empty, the text
                    // says there is no fee; otherwise the value is formatted by
                    // AmountUtils.formatAmountWithKop.
                    commission = StrUtil.emptyPhp(hashMap.get("komissiyaBanka")) ? "Комиссия " + "отсутствует" : "Комиссия " + AmountUtils.formatAmountWithKop(hashMap.get("komissiyaBanka")) + " ₽";
                    // Stored so that the success screen, which receives hashMap, can show the
                    // recipient and phone from the reply.
                    hashMap.put("recipient", norrorexSbpMsgData.get_74());
                    hashMap.put("recipientPhone", norrorexSbpMsgData.get_20());
                    break;
                // Every non-success code maps to a user message and returns before the views are
                // filled, which hands control to the failure screen.
                case "I01091":
                    sender = "Сервис временно недоступен. Повторите запрос позже";
                    ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(sender);
                    return;
                case "I05002":
                    sender = "Невозможно зачислить сумму перевода на счет Получателя";
                    ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(sender);
                    return;
                case "I05022":
                    sender = "Банк Отправителя заблокирован";
                    ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(sender);
                    return;
                case "I05035":
                    sender = "Подозрение на мошенничество";
                    ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(sender);
                    return;
                case "I05037":
                case "I05038":
                    sender = "Ограничения законодательства";
                    ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(sender);
                    return;
                case "I05043":
                    sender = "Свяжитесь с " + "Получателем и уточните реквизиты для зачисления средств.";
                    ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(sender);
                    return;
                case "I05001":
                    sender = "Недостаточно данных об Отправителе или Получателе";
                    ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(sender);
                    return;
                // Also catches unknown codes and a null code.
                default:
                    sender = "Ошибка. Попробуйте повторить перевод позднее.";
                    ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(sender);
                    return;
            }
            senderBind.setText(sender);
            recipientBind.setText(recipient);
            amountBind.setText(amount);
            commissionBind.setText(commission);
            // This is the only place the button leaves LOADING before a confirm request.
            loadButton(false);
        } catch (Throwable e) {
        }

    }

    private void createRequestMapForPerevod() {
        requestMap = new HashMap<>();
        requestMap.put("type", "norrorexToSbp" + "\u0421"+ "5");
        requestMap.put("phone", SessionVariables.phone);
        requestMap.put("sessionId", SessionVariables.sessionId);
        // Confirms the same message id that was polled.
        requestMap.put("C01", c01);
        requestMap.put("pin", SessionVariables.pin);
        // The pin is single-use, so after this a repeated click puts null under "pin".
        SessionVariables.pin = null;
    }

    private void getMessageDataC01Timer() {
        loadButton(true);
        // The first tick polls at once; if no poll succeeds before the countdown ends, onFinish
        // opens the failure screen.
        myTimer = new MyTimer(5000, 1000);
        myTimer.start();

    }

    /**
     * Each tick builds a fresh request object that asks for the C02 message linked to c01.
     */
    private void getMessageDataC01() {
        final ApiNorrorexToSbpGetMessage apiNorrorexToSbpGetMessage = new ApiNorrorexToSbpGetMessage();
        apiNorrorexToSbpGetMessage.setTypeMessage("C02");
        apiNorrorexToSbpGetMessage.setMsgId(c01);
        apiNorrorexToSbpGetMessage.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                norrorexSbpMsgData = apiNorrorexToSbpGetMessage.getNorrorexSbpMsgData();
                // Cancelled before display so that onFinish cannot later replace the result
                // screen.
                myTimer.cancel();
                showNorrorexSbpMsgData();
            }

            @Override
            public void UnSuccess() {
                // The timer is not cancelled here, so the next tick polls again.
                failure(apiNorrorexToSbpGetMessage.getDescription());
            }
        });
        apiNorrorexToSbpGetMessage.request();
    }

    private void confirmServerRequest() {
        loadButton(true);
        createRequestMapForPerevod();
        // The button shows loading until the response or failure switches screens; a null body
        // is reported as a failure below.
        Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> call = SessionVariables.norrorexApi.norrorexToSbpC5(requestMap);
        call.enqueue(new Callback<BaseResponse<ElplatSbpA1A21A23C1C5Response>>() {
            @Override
            public void onResponse(Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> call, Response<BaseResponse<ElplatSbpA1A21A23C1C5Response>> response) {
                try {
                    // A missing body and a body without info both give the generic error.
                    ElplatSbpA1A21A23C1C5Response elplatSbpA1A21A23C1C5Response = response.body() == null ? null : response.body().getInfo();
                    if (elplatSbpA1A21A23C1C5Response == null) {
                        failure("Что то пошло не так");
                        return;
                    }
                    // A null status counts as false; if descr is also empty, failure shows nothing
                    // and the button stays in LOADING.
                    if (elplatSbpA1A21A23C1C5Response.getStatus() == null || !elplatSbpA1A21A23C1C5Response.getStatus()) {
                        failure(elplatSbpA1A21A23C1C5Response.getDescr());
                        return;
                    }
                    // "answer" is added only when the server sends one, so an earlier value in
                    // hashMap is kept otherwise.
                    if (elplatSbpA1A21A23C1C5Response.getAnswer() != null) {
                        hashMap.put("answer", elplatSbpA1A21A23C1C5Response.getAnswer());
                    }
                    ((MainScreenActivity) getActivity()).showSuccessNewFragment(hashMap);
                } catch (Throwable e) {
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> call, Throwable t) {
                // The outcome is unknown, so the transfer is shown as still in progress
                try {
                    // The string "1" is the marker the success screen receives for a transfer
                    // still in progress.
                    hashMap.put("inProccess", "1");
                    ((MainScreenActivity) getActivity()).showSuccessNewFragment(hashMap);
                } catch (Throwable e) {
                }
            }
        });

    }

    // Polls the C02 message every second for up to five seconds
    private class MyTimer extends CountDownTimer {
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs only if no successful poll or onDestroyView cancelled the countdown first.
         */
        @Override
        public void onFinish() {
            ((MainScreenActivity) getActivity()).showUnSuccessNewFragment("Повторите запрос позже.");
        }

        @Override
        public void onTick(long milisUntilFinished) {
            // Each tick sends one poll, so replies from earlier ticks can still arrive after a
            // later one.
            getMessageDataC01();

        }
    }
}
