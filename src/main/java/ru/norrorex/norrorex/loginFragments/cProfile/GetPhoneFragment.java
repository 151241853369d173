/*
 * Shows the phone-number step of the sign-up flow. onCreateView reads token, tokenPlatform and
 * state_id from PreferencesModel, installs a Russian phone mask on the input and then calls
 * getData. getData either fills the form at once (when there is no state_id) or fetches a number
 * and an only flag from the server, and success() applies them and makes the confirm button
 * clickable. A click runs initSetPhone, which checks the masked input through checkEnteredPhone,
 * saves it, sends it, and on success moves the activity to the SMS code step. Server replies can
 * arrive after onDestroyView has unbound the views, so some callbacks check for that first.
 */
package ru.norrorex.norrorex.loginFragments.cProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import ru.norrorex.norrorex.loginFragments.LoginFragmentActivity;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.cProfile.Api_cProfileGetPhone;
import ru.norrorex.norrorex.model.apiFunctions.cProfile.Api_cProfileSetPhone;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.phoneUtils;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonTextView3;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

@SuppressLint("NonConstantResourceId")
public class GetPhoneFragment extends Fragment {

    private Context context;
    private Unbinder unbinder;
    @BindView(R.id.login_input_text_phone)
    TextInputEditText login_input_text_phone;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.attentionText)
    CommonTextView3 attentionText;
    @BindView(R.id.confirm_phone)
    CommonButton confirmPhoneButton;

    private String tokenPlatform;
    private String token;
    private String state_id;
    /**
     * When true the number came from the server and cannot be changed: success() disables the
     * field and shows the warning text. It starts false, so a flow with no state_id leaves the
     * field editable.
     */
    private Boolean only;

    private String phone;

    /**
     * Written by checkEnteredPhone and read by initSetPhone right after it, so it holds a usable
     * value only after a passing check.
     */
    private String phoneUnformatted;
    /**
     * Set by initPhoneMask; checkEnteredPhone reads the raw digits from its mask, so the mask must
     * be installed before the button can be clicked.
     */
    private FormatWatcher formatWatcher;
    private PreferencesModel preferencesModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_cprofile_get_phone, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = this.getContext();
        preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);

        token = preferencesModel.get("token");
        tokenPlatform = preferencesModel.get("tokenPlatform");
        state_id = preferencesModel.get("state_id");
        only = false;

        // Order matters: the mask is installed and the button disabled before getData, because
        // with no state_id getData calls success() at once, which enables the button.
        initPhoneMask();
        attentionText.setVisibility(View.INVISIBLE);
        initConfirmPhoneButton();
        getData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows or hides the spinner. Any Throwable is swallowed, such as one from progressBar being
     * null after unbind, so late server callbacks can still call this.
     */
    private void load(boolean show) {
        try {
            if (show) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {

        }
    }

    private void getData() {
        load(true);
        // With no state_id there is nothing to fetch: success() runs with phone null and only
        // false, which gives an empty, editable field.
        if (StrUtil.empty(state_id)) {
            // если вход происходит не через госуслуги, а как-то по другому
            load(false);
            success();
        } else {
            final Api_cProfileGetPhone apiCProfileGetPhone = new Api_cProfileGetPhone();
            apiCProfileGetPhone.setToken(token);
            apiCProfileGetPhone.setTokenPlatform(tokenPlatform);
            apiCProfileGetPhone.setState_id(state_id);
            apiCProfileGetPhone.setApiInterface(new ApiDefaultInterface() {
                @Override
                public void Success() {
                    load(false);
                    // The view may have been destroyed while the request ran; return before
                    // touching unbound views.
                    if (getView() == null) return;
                    phone = apiCProfileGetPhone.getPhone();
                    only = apiCProfileGetPhone.getOnly();
                    success();
                }

                @Override
                public void UnSuccess() {
                    load(false);
                    ((LoginFragmentActivity) GetPhoneFragment.this.getActivity()).showCprofileRegistrationFragment();
                }
            });

            apiCProfileGetPhone.request();
        }
    }

    private void success() {
        login_input_text_phone.setText(phone);
        // Editable only when the server did not fix the number.
        login_input_text_phone.setEnabled(!only);
        if (only) {
            attentionText.setText("Внимание!\n" +
                    "Мы уже определили Ваш номер Кошелька. Если вы считаете что произошла ошибка, свяжитесь с нами");
            attentionText.setVisibility(View.VISIBLE);
        } else {
            attentionText.setVisibility(View.INVISIBLE);
        }
        // The button has been DISABLE since initConfirmPhoneButton; it becomes clickable only
        // here, once the phone state is known.
        confirmPhoneButton.setState(CommonButtonState.DEFAULT);
        confirmPhoneButton.setOnClickListener(v -> initSetPhone());
    }


    private void initPhoneMask() {
        // Terminated mask: input stops at the end of the phone pattern. The hidden hardcoded head
        // keeps the fixed prefix out of view while the field is empty.
        final MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        mask.setHideHardcodedHead(true);
        formatWatcher = new MaskFormatWatcher(mask);
        formatWatcher.installOn(login_input_text_phone);
        // Disabled until success() decides whether the number may be edited.
        login_input_text_phone.setEnabled(false);
    }

    private void initConfirmPhoneButton() {
        confirmPhoneButton.setTitle("ДАЛЕЕ");
        confirmPhoneButton.setState(CommonButtonState.DISABLE);
    }

    private boolean checkEnteredPhone() {
        // Takes the mask's digits without formatting and normalises them with phoneUtils.parse.
        // Only a result of exactly 10 characters passes; a 9-character result, for example, shows
        // the field error instead.
        phoneUnformatted = formatWatcher.getMask().toUnformattedString();
        phoneUnformatted = phoneUtils.parse(phoneUnformatted);
        return phoneUnformatted.length() == 10;
    }

    private void initSetPhone() {
        if (!checkEnteredPhone()) {
            login_input_text_phone.setError("Не верное указан номер телефона");
        } else {
            confirmPhoneButton.setState(CommonButtonState.LOADING);
            // Saved before the request is sent, so it stays stored even when the server rejects
            // it.
            preferencesModel.save("phone", phoneUnformatted);
            final Api_cProfileSetPhone apiCProfileSetPhone = new Api_cProfileSetPhone();
            apiCProfileSetPhone.setToken(token);
            apiCProfileSetPhone.setTokenPlatform(tokenPlatform);
            apiCProfileSetPhone.setState_id(state_id);
            apiCProfileSetPhone.setPhone(phoneUnformatted);
            apiCProfileSetPhone.setApiInterface(new ApiDefaultInterface() {
                @Override
                public void Success() {
                    ((LoginFragmentActivity) GetPhoneFragment.this.getActivity()).showLoginEnterSmsCodeFragment();
                }

                @Override
                public void UnSuccess() {
                    // The fragment's views may already be unbound when the reply arrives.
                    if (confirmPhoneButton != null) {
                        confirmPhoneButton.setState(CommonButtonState.DEFAULT);
                    }
                    DialogMessage.show(context, apiCProfileSetPhone.getDescr());
                }
            });

            apiCProfileSetPhone.request();
        }
    }
}
