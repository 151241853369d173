/*
 * Shows the first sign-up screen. After InitModel.eraseAll it hides both sign-in options and, when
 * a token is stored, asks the server through Api_cProfileRegistration which options to show. Both
 * options require the checkbox to be ticked. The phone option opens the phone step directly. The
 * Esia option also needs a stored confirmHash of "1"; it then fetches an auth link, stores the
 * returned state_id and opens the link in the activity's web view. Once state_id is set, onResume
 * moves on to the phone step, and other labels open documents, help or a dialog.
 */
package ru.norrorex.norrorex.loginFragments.cProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.norrorex.norrorex.loginFragments.LoginFragmentActivity;
import ru.norrorex.norrorex.model.InitModel;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.cProfile.Api_cProfileGetAuthLink;
import ru.norrorex.norrorex.model.apiFunctions.cProfile.Api_cProfileRegistration;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class RegistrationFragment extends Fragment {

    private Context context;
    private Unbinder unbinder;
    @BindView(R.id.signInEsia)
    CommonTextView2 signInEsia;
    @BindView(R.id.signInPhone)
    CommonTextView2 signInPhone;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.login_text_version)
    TextView login_text_version;

    private PreferencesModel preferencesModel;
    private String token;
    private String tokenPlatform;

    /**
     * Set only when getAuthLink succeeds; a non-null value makes onResume leave for the phone
     * step.
     */
    private String state_id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_cprofile_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = this.getContext();
        // Runs before setTokenPresent reads token and tokenPlatform from preferences.
        InitModel.eraseAll(context);
        login_text_version.setText(getString(R.string.version, "5.0.6"));
        // Both options stay hidden until the registration reply says which are allowed; with no
        // token they stay hidden.
        signInEsia.setVisibility(View.INVISIBLE);
        signInPhone.setVisibility(View.INVISIBLE);
        setTokenPresent();
        return rootView;
    }

    /**
     * Creates preferencesModel only on the first call and re-reads the token on every call; with
     * an empty token no request is made.
     */
    public void setTokenPresent() {
        if (preferencesModel == null) {
            preferencesModel = new PreferencesModel();
            preferencesModel.setContext(context);
        }
        token = preferencesModel.get("token");
        tokenPlatform = preferencesModel.get("tokenPlatform");
        if (!StrUtil.empty(token)) {
            initRegistration();
        }
    }

    @OnClick(R.id.readOferta)
    void readOferta() {
        final String URL = "https://www.wallet-service.example/dokumenty/";
        ((LoginFragmentActivity) this.getActivity()).showWebViewFragment(URL);
    }

    @OnClick(R.id.privatePolicy)
    void privatePolicy() {
        final String URL = "https://www.wallet-service.example/?page=privacy";
        ((LoginFragmentActivity) this.getActivity()).showWebViewFragment(URL);
    }

    @OnClick(R.id.faqTextView)
    void showHelp() {
        ((LoginFragmentActivity) this.getActivity()).showLoginHelpFragment();
    }

    @OnClick(R.id.login_text_cant_sign_in)
    void cantSign() {
        DialogMessage.show(context, R.string.text_cant_sign_in);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // state_id is null until getAuthLink succeeds, so the first resume after creation stays
        // here. A resume after that success goes on to the phone step, which reads state_id from
        // preferences.
        if (state_id != null) {
            ((LoginFragmentActivity) this.getActivity()).showCProfileGetPhoneFragment();
        }
    }

    private void initRegistration() {
        final Api_cProfileRegistration apiCProfileRegistration = new Api_cProfileRegistration();
        apiCProfileRegistration.setToken(token);
        apiCProfileRegistration.setTokenPlatform(tokenPlatform);
        apiCProfileRegistration.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // Each flag is checked separately, so both options, one of them, or neither may
                // appear.
                if (apiCProfileRegistration.getAuthByEsia()) {
                    initSignEsiaButton();
                }
                if (apiCProfileRegistration.getAuthByPhone()) {
                    initSignPhoneButton();
                }
            }

            @Override
            public void UnSuccess() {
                // A null description falls back to a string resource message.
                if (apiCProfileRegistration.getDescr() == null) {
                    DialogMessage.show(context, R.string.descr_false_in_teh);
                } else {
                    DialogMessage.show(context, apiCProfileRegistration.getDescr());
                }
            }
        });
        apiCProfileRegistration.request();
    }

    private void initSignEsiaButton() {
        signInEsia.setVisibility(View.VISIBLE);
        signInEsia.setState(CommonTextView2State.SignByGosuslugi);
        signInEsia.setOnClickListener(v -> {
            if (!checkBox.isChecked()) {
                DialogMessage.show(context, R.string.noCheckBoxReadOferata);
            } else {
                // preferencesModel exists here because initRegistration only runs after
                // setTokenPresent created it. The auth link is fetched only when confirmHash is
                // exactly "1"; otherwise a generic message is shown.
                if (preferencesModel.get("confirmHash") != null && preferencesModel.get("confirmHash").equals("1")) {
                    getAuthLink();
                } else {
                    DialogMessage.show(context, "Что то пошло не так");
                }
            }
        });
    }

    private void initSignPhoneButton() {
        signInPhone.setVisibility(View.VISIBLE);
        signInPhone.setState(CommonTextView2State.SignByPhone);
        // This path stores no state_id itself. GetPhoneFragment reads whatever is in preferences,
        // and when it finds none it skips the server fetch.
        signInPhone.setOnClickListener(v -> {
            if (!checkBox.isChecked()) {
                DialogMessage.show(context, R.string.noCheckBoxReadOferata);
            } else {
                ((LoginFragmentActivity) RegistrationFragment.this.getActivity()).showCProfileGetPhoneFragment();
            }
        });
    }

    private void getAuthLink() {
        final Api_cProfileGetAuthLink apiCProfileGetAuthLink = new Api_cProfileGetAuthLink();
        apiCProfileGetAuthLink.setToken(token);
        apiCProfileGetAuthLink.setTokenPlatform(tokenPlatform);
        apiCProfileGetAuthLink.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // Kept in the field, for onResume, and in preferences, where GetPhoneFragment
                // reads it.
                state_id = apiCProfileGetAuthLink.getState_id();
                preferencesModel.save("state_id", state_id);
                ((LoginFragmentActivity) RegistrationFragment.this.getActivity()).showWebViewFragment(apiCProfileGetAuthLink.getLink());
            }

            @Override
            public void UnSuccess() {
                String errorDescr = apiCProfileGetAuthLink.getDescr();
                // An empty or missing description is replaced by a generic message.
                if (StrUtil.empty(errorDescr)) {
                    errorDescr = "Что то пошло не так";
                }
                DialogMessage.show(context, errorDescr);
            }
        });
        apiCProfileGetAuthLink.request();
    }
}
