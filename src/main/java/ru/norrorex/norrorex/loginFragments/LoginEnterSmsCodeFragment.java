/*
 * Shows the SMS-code entry screen of the login flow and sends a six-digit code for checking as
 * soon as it is typed or delivered automatically. A code reaches enterWallet in one of two ways:
 * from codeChanged, which the generated binding calls after each edit, or from setCod, which
 * onCreateView and LoginFragmentActivity's SMS receiver use. enterWallet stores the code under
 * "passwd" and runs ApiAuthEspNew; on acceptance it asks the activity for the create-code screen,
 * and it counts each rejection in falseCount. The third rejection disables the field for 30
 * seconds through disabledForms and setTimer30sec, and the "timer" preference keeps that lock
 * across onPause and onResume.
 */
package ru.norrorex.norrorex.loginFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import ru.norrorex.norrorex.jsons.authEspNew.AuthEspResponse;
import ru.norrorex.norrorex.model.LoginModel;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.esp.ApiAuthEspNew;
import ru.norrorex.norrorex.utils.NewCountDownTimeInterface;
import ru.norrorex.norrorex.utils.NewCountDownTimer;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class LoginEnterSmsCodeFragment extends Fragment {

    private Unbinder unbinder;
    private Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.phone_where_sms)
    TextView phoneWhereSmsBind;
    @BindView(R.id.sms_code)
    TextInputEditText smsCodeBind;
    @BindView(R.id.errorText)
    TextView errorTextBind;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;

    private PreferencesModel preferencesModel;
    private NewCountDownTimer timer;

    /**
     * Message shown for the last failure. A rejection sets it from LoginModel, and failure falls
     * back to a default text when it is empty.
     */
    private String falseDescr;
    /**
     * Rejections since the last lock-out. disabledForms(true) puts it back to 0, so each lock-out
     * grants three new attempts.
     */
    private int falseCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_login_new_passwd, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();

        initToolBar();
        progressBarBind.setVisibility(View.GONE);
        smsCodeBind.setInputType(InputType.TYPE_CLASS_NUMBER);

        preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);

        // Fills phone_where_sms with the number stored under "phone".
        phoneWhereSmsBind.setText(preferencesModel.get("phone"));

        // A code already held in SessionVariables is submitted at once, without waiting for input.
        if (!StrUtil.empty(SessionVariables.smsCode)) {
            setCod(SessionVariables.smsCode);
        }

        return view;
    }

    @Override
    public void onResume() {
        // A "timer" flag left by an earlier lock-out means the countdown was interrupted. The form
        // is locked again and a fresh full 30-second countdown starts, because onPause cancelled
        // the old one.
        if (!StrUtil.empty(preferencesModel.get("timer")))
            disabledForms(true);

        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops ticks from reaching views that may be unbound. The "timer" preference stays set,
        // so onResume restores the lock.
        if (timer != null)
            timer.cancel();

        super.onPause();
    }

    @OnTextChanged(R.id.sms_code)
    public void codeChanged() {
        // Only an exact length of six submits: typing "12345" does nothing, the sixth digit sends
        // the request, and a seventh character is ignored. Because the watcher runs after every
        // edit, deleting and retyping one digit sends the code again.
        String code = smsCodeBind.getText().toString();
        if (code.length() != 6)
            return;

        enterWallet(code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Marks the code as auto-filled under "autoSmsCod" and submits it. The text field itself is
     * not filled in.
     */
    public void setCod(String cod) {
        preferencesModel.save("autoSmsCod", "1");
        enterWallet(cod);
    }

    private void initToolBar() {
        toolbarBind.setTitle(R.string.back);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Hides the progress bar and toasts falseDescr, or a default Russian text when none was set.
     * Any exception raised here, for example after the fragment lost its context, is swallowed.
     */
    private void failure() {
        try {
            load(false);
            if (StrUtil.empty(falseDescr))
                falseDescr = "Что то пошло не так";
            Toast.makeText(context, falseDescr, Toast.LENGTH_SHORT).show();
        } catch (Throwable time_out) {
        }
    }

    /**
     * Exceptions are swallowed, so a call made after unbind, when progressBarBind is null, does
     * nothing.
     */
    private void load(boolean v) {
        try {
            if (v)
                progressBarBind.setVisibility(View.VISIBLE);
            else
                progressBarBind.setVisibility(View.GONE);
        } catch (Throwable time_out) {
        }
    }

    private void enterWallet(String code) {
        load(true);
        // The code is stored as "passwd" before the request. LoginFragmentActivity counts "passwd"
        // together with "phone" when it picks its first screen.
        preferencesModel.save("passwd", code);

        final ApiAuthEspNew apiAuthEspNew = new ApiAuthEspNew();
        apiAuthEspNew.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                load(false);
                // The response may arrive after the user left the screen. With no activity, or
                // with views cleared by unbind, the result is dropped.
                if (getActivity() == null || errorTextBind == null)
                    return;
                AuthEspResponse authEspResponse = apiAuthEspNew.getAuthEspResponse();

                LoginModel loginModel = new LoginModel();
                loginModel.setContext(context);
                loginModel.setAuthEspResponse(authEspResponse);
                // LoginModel decides from the response whether the code was accepted and, on
                // rejection, supplies the error text.
                if (loginModel.checkAuth()) {
                    ((LoginFragmentActivity)getActivity()).showCreateCodeAuthFragment();
                } else {
                    LoginEnterSmsCodeFragment.this.falseCount++;
                    falseDescr = loginModel.getError();

                    // The third rejection locks the form, and no remaining attempts are shown.
                    // With falseCount 1 the text reads "Осталось 2 попытки". With 2 it reads
                    // "Осталось 1 попытка".
                    if (LoginEnterSmsCodeFragment.this.falseCount > 2) {
                        LoginEnterSmsCodeFragment.this.disabledForms(true);
                    } else if (LoginEnterSmsCodeFragment.this.falseCount != 1) {
                        falseDescr += "\n\nОсталось "+(3-LoginEnterSmsCodeFragment.this.falseCount)+" попытка";
                    } else {
                        falseDescr += "\n\nОсталось "+(3-LoginEnterSmsCodeFragment.this.falseCount)+" попытки";
                    }
                    // On the third rejection this text is shown with no attempts suffix and is
                    // later overwritten by onTick's countdown text.
                    errorTextBind.setText(falseDescr);
                }
            }

            @Override
            public void UnSuccess() {
                // A failed request does not count as a rejection, so falseCount stays unchanged.
                failure();
            }
        });
        apiAuthEspNew.setContext(context);
        apiAuthEspNew.setSendPublicKey(true);
        apiAuthEspNew.request();
    }

    /**
     * Passing true locks the field, resets falseCount and starts the 30-second countdown. Passing
     * false, as onFinish does, unlocks the field and clears the error text.
     */
    private void disabledForms(boolean disabled) {
        smsCodeBind.setEnabled(!disabled);

        if (disabled) {
            falseCount = 0;
            preferencesModel.save("timer", "1");
            setTimer30sec();
        } else {
            errorTextBind.setText("");
        }
    }

    private void setTimer30sec() {
        preferencesModel.save("timer", "1");
        NewCountDownTimeInterface newCountDownTimeInterface = new NewCountDownTimeInterface() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Integer division rounds down: 29500 ms left shows as 29 sec.
                    errorTextBind.setText("Повторите попытку через " + millisUntilFinished/1000 + " сек");
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onFinish() {
                try {
                    // The field is unlocked before the flag is removed. If this throws, for
                    // example because unbind cleared the views, the delete is skipped and the flag
                    // remains.
                    disabledForms(false);
                    preferencesModel.delete("timer");
                } catch (Throwable ignored) {
                }
            }
        };

        // Runs 30000 ms in total, with a tick every 1000 ms.
        timer = new NewCountDownTimer(30 * 1000L, 1000L);
        timer.setNewCountDownTimeInterface(newCountDownTimeInterface);
        timer.start();
    }
}
