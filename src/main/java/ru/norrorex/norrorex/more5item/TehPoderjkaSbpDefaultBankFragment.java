/*
 * Sets the default receiving bank for SBP transfers through one request method and a polling
 * helper that share fragment fields. setNorrorex always sends the current requestMap and chooses
 * its branch from that map's type. The code-field listener rebuilds requestMap and calls
 * setNorrorex again. msgId and a24Finished connect the A23 answer to MyTimer2's ticks and
 * getMessageDataA24. falseDescr is written just before each failure() call, so the failure screen
 * shows the text set most recently.
 */
package ru.norrorex.norrorex.more5item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.norrorexSbp.ElplatSbpA1A21A23C1C5Response;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.ApiNorrorexToSbpGetMessage;
import ru.norrorex.norrorex.utils.interfaces.CommonEditTextInterface;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonEditTextState;
import ru.norrorex.norrorex2.R;

/**
 * Two-step screen for setting ЭЛПЛАТ as the default SBP bank. The first click sends
 * "norrorexToSbpA21", and success reveals the SMS code field. A complete code sends
 * "norrorexToSbpA23", and its success starts polling A24 through MyTimer2 until a final code arrives
 * or 5 seconds pass.
 */
@SuppressLint("NonConstantResourceId")
public class TehPoderjkaSbpDefaultBankFragment extends Fragment {

    /**
     * The bound view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @BindView(R.id.title)
    TextView titleBind;

    @BindView(R.id.sbpInfoTextView)
    TextView sbpInfoTextViewBind;

    @BindView(R.id.hintTextView)
    TextView hintTextViewBind;

    @BindView(R.id.sbpCode)
    CommonEditText sbpCodeBind;

    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;

    @BindView(R.id.sbpButton)
    CommonButton sbpButtonBind;

    /**
     * Created anew for each successful A23 answer and null before the first one, which is why
     * onDestroyView checks it.
     */
    private MyTimer2 myTimer2;

    private Unbinder unbinder;

    /**
     * Holds the request last sent. The response handler reads its "type" to tell which step it
     * answers, so each step must build a fresh map before calling setNorrorex.
     */
    private Map<String, String> requestMap;

    /**
     * Text that failure() shows. Each failing path overwrites it first, and the initial value
     * covers a missing response or a network failure.
     */
    private String falseDescr = "Что то пошло не так";

    /**
     * Message id from the A23 answer, sent with every A24 poll. The A21 id is not stored here; the
     * code-field listener captures it instead.
     */
    private String msgId;

    /**
     * Set once an A24 poll has been handled, so answers from other polls still in flight are ignored.
     */
    private boolean a24Finished;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sbp_default_bank, container, false);
        // Binding must come before initToolBar and init, which both use the bound views. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initToolBar();
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer exists only after a successful A23 step. Cancelling it stops further polls and
        // keeps onFinish from reporting failure after the view is gone.
        if (myTimer2 != null) {
            myTimer2.cancel();
        }
        // Makes any A24 answer still in flight return early instead of touching views that unbind
        // is about to set to null.
        a24Finished = true;
        unbinder.unbind();
    }

    /**
     * Makes the bound toolbar the action bar with an up arrow; the cast requires the host to be an
     * AppCompatActivity.
     */
    private void initToolBar() {
        titleBind.setText("Назад");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Hands falseDescr to the host's failure screen. If the fragment is detached, getActivity
     * returns null and the resulting exception is swallowed, so late callbacks end silently.
     */
    private void failure() {
        try {
            ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(falseDescr);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Starts with the code field hidden. Each click builds a new A21 map from the session phone
     * and id, replacing any earlier map, and then sends it.
     */
    private void init() {
        sbpCodeBind.setVisibility(View.GONE);
        sbpInfoTextViewBind.setText("При переводе через СБП, ЭЛПЛАТ будет предложен отправителю в качестве Вашего банка по умолчанию для получения переводов");
        sbpButtonBind.setTitle("УСТАНОВИТЬ");
        sbpButtonBind.setState(CommonButtonState.DEFAULT);
        sbpButtonBind.setOnClickListener(view -> {
            requestMap = new HashMap<>();
            requestMap.put("type", "elplatToSbpA21");
            requestMap.put("phone", SessionVariables.phone);
            requestMap.put("sessionId", SessionVariables.sessionId);
            setNorrorex();
        });
    }

    /**
     * Shown when a code is submitted and hidden when the code is rejected; exceptions, such as
     * those after unbinding, are ignored.
     */
    private void showSbpCodeProgress(boolean isShow) {
        try {
            if (isShow) {
                progressBarBind.setVisibility(View.VISIBLE);
            } else {
                progressBarBind.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Puts the button into its loading state and sends whatever requestMap holds. A missing body
     * or info, or a network failure, shows the current falseDescr. A status that is false or null
     * first replaces falseDescr with the server's description.
     */
    private void setNorrorex() {
        try {
            sbpButtonBind.setState(CommonButtonState.LOADING);
            SessionVariables.norrorexApi.norrorexToSbpA1A21A23(requestMap).enqueue(new Callback<BaseResponse<ElplatSbpA1A21A23C1C5Response>>() {
                @Override
                public void onResponse(Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> call, Response<BaseResponse<ElplatSbpA1A21A23C1C5Response>> response) {
                    try {
                        ElplatSbpA1A21A23C1C5Response elplatSbpA1A21A23C1C5Response = response.body() == null ? null : response.body().getInfo();
                        if (elplatSbpA1A21A23C1C5Response == null) {
                            failure();
                            return;
                        }
                        // Status is a Boolean that may be null; null counts as not successful and
                        // takes the else branch.
                        if (elplatSbpA1A21A23C1C5Response.getStatus() != null && elplatSbpA1A21A23C1C5Response.getStatus()) {
                            // Only an A23 answer starts polling; any other type, in practice the
                            // A21 answer, sets up the code field.
                            if (requestMap.get("type").equals("elplatToSbpA23")) {
                                msgId = elplatSbpA1A21A23C1C5Response.getMsgId();
                                // Reset before the timer starts so that answers to the new polls
                                // are handled. A rejected code leaves this flag true from the
                                // previous round.
                                a24Finished = false;
                                // Five seconds with a one-second interval: CountDownTimer ticks
                                // right after start and then about every second. A few A24 polls
                                // therefore go out before onFinish reports failure.
                                myTimer2 = new MyTimer2(5000, 1000);
                                myTimer2.start();
                            } else {
                                sbpCodeBind.setVisibility(View.VISIBLE);
                                // Limits the field to six characters with a numeric keyboard.
                                sbpCodeBind.setMaxLength(6);
                                sbpCodeBind.setKeyboard(InputType.TYPE_CLASS_NUMBER);
                                sbpCodeBind.setHint("Введите код из СМС");
                                sbpCodeBind.setPlaceholder("6 цифр");
                                sbpCodeBind.setCommonEditTextInterface(new CommonEditTextInterface() {
                                    @Override
                                    public void stateEmpty() {

                                    }

                                    @Override
                                    public void stateSuccess() {
                                        // Locks the field while A23 is pending; getMessageDataA24
                                        // sets it back to DEFAULT when the code is rejected.
                                        sbpCodeBind.setState(CommonEditTextState.DISABLE_SUCCESS);
                                        showSbpCodeProgress(true);
                                        requestMap = new HashMap<>();
                                        requestMap.put("type", "elplatToSbpA23");
                                        requestMap.put("phone", SessionVariables.phone);
                                        requestMap.put("sessionId", SessionVariables.sessionId);
                                        requestMap.put("ebl84", sbpCodeBind.getText());
                                        // Uses the message id from the A21 answer captured by this
                                        // listener, not the msgId field, which only the A23 answer
                                        // sets.
                                        requestMap.put("a21", elplatSbpA1A21A23C1C5Response.getMsgId());
                                        setNorrorex();
                                    }
                                });
                                // INVISIBLE rather than GONE, so the layout keeps its space; from
                                // here the code field drives the flow and this button can no
                                // longer resend A21.
                                sbpButtonBind.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            falseDescr = elplatSbpA1A21A23C1C5Response.getDescr();
                            failure();
                        }
                    } catch (Throwable ignored) {

                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> call, Throwable t) {
                    failure();
                }
            });
        } catch (Throwable ignored) {

        }
    }

    /**
     * Sends one A24 lookup for msgId. Every tick builds a new request object, so several lookups
     * can be in flight at once. Only the first answer, success or not, is acted on: it sets
     * a24Finished and cancels the timer so that onFinish does not fire.
     */
    private void getMessageDataA24() {
        ApiNorrorexToSbpGetMessage apiNorrorexToSbpGetMessage = new ApiNorrorexToSbpGetMessage();
        apiNorrorexToSbpGetMessage.setTypeMessage("A24");
        apiNorrorexToSbpGetMessage.setMsgId(msgId);
        apiNorrorexToSbpGetMessage.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                if (a24Finished) {
                    return;
                }
                a24Finished = true;

                myTimer2.cancel();
                String uriParam = apiNorrorexToSbpGetMessage.getNorrorexSbpMsgData().get_29();

                // I00000 opens the success screen. I05020 marks the code wrong and re-enables
                // entry. Any other value, I05019 included, shows the too-many-attempts message.
                // Example: after I05020, a24Finished stays true and the timer stays cancelled
                // until a new code sends A23, whose success resets the flag and starts a new
                // timer.
                switch (uriParam) {
                    case "I00000":
                        Map<String, String> map = new HashMap<>();
                        map.put("descr", "УСТАНОВЛЕН БАНК ПО УМОЛЧАНИЮ ЭЛПЛАТ");
                        ((MainScreenActivity) getActivity()).showSuccessNewFragment(map);
                        break;
                    case "I05020": {
                        sbpCodeBind.setError("Неверно введен код");
                        // Returning the field to DEFAULT lets the user edit the code and submit it
                        // again.
                        sbpCodeBind.setState(CommonEditTextState.DEFAULT);
                        showSbpCodeProgress(false);
                    }
                    break;
                    case "I05019":
                    default:
                        falseDescr = "Большое количество попыток ввода неверного кода из СМС.";
                        failure();
                }
            }

            @Override
            public void UnSuccess() {
                if (a24Finished) {
                    return;
                }
                a24Finished = true;
                myTimer2.cancel();
                // The request's own description replaces falseDescr before the failure screen is
                // shown.
                falseDescr = apiNorrorexToSbpGetMessage.getDescription();
                failure();
            }
        });
        apiNorrorexToSbpGetMessage.request();
    }

    /**
     * Drives A24 polling: each tick sends one request. Finishing without being cancelled means no
     * poll answer was handled within the period.
     */
    private class MyTimer2 extends CountDownTimer {

        public MyTimer2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Reached only when neither an A24 callback nor onDestroyView cancelled the timer first.
         */
        @Override
        public void onFinish() {
            falseDescr = "Сервис временно не работает. Повторите запрос позже.";
            failure();
        }

        @Override
        public void onTick(long l) {
            getMessageDataA24();
        }
    }


}
