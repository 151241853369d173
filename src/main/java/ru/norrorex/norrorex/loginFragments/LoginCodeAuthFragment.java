/*
 * Handles the PIN and fingerprint unlock screen of the login flow. onCreateView binds views, makes
 * sure the shared API client exists, reads the stored code from preferences and, when biometrics
 * are available, opens the prompt at once. A matching four-key entry on the custom keyboard or a
 * successful biometric check both call authIn, which sends the login request, stores session
 * values and routes to one of several LoginFragmentActivity screens in a fixed priority order.
 * Failures reset the typed digits and indicators and show a dialog.
 */
package ru.norrorex.norrorex.loginFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.concurrent.Executor;

import ru.norrorex.norrorex.jsons.NorrorexApiController;
import ru.norrorex.norrorex.jsons.authEspNew.AuthEspResponse;
import ru.norrorex.norrorex.model.LoginModel;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.cProfile.Api_cProfileReNewPublicKey;
import ru.norrorex.norrorex.model.apiFunctions.esp.ApiAuthEspNew;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex.view.indicator.IndicatorView;
import ru.norrorex.norrorex.view.keyboard.KeyboardListener;
import ru.norrorex.norrorex.view.keyboard.KeyboardView;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class LoginCodeAuthFragment extends Fragment {

	private Unbinder unbinder;
	private Context context;

	/**
	 * Stored PIN read from preferences under "codeAuth"; compared with codeInput once four
	 * characters are typed.
	 */
	private String codeAuth;
	/**
	 * Digits typed so far; emptied after a wrong code or a failed request.
	 */
	private String codeInput = "";

	private BiometricPrompt biometricPrompt;
	private BiometricPrompt.PromptInfo promptInfo;

	private PreferencesModel pref;

	@BindView(R.id.input_code_loader)
	ProgressBar progressBarLoading;
	@BindView(R.id.input_code_indicator)
	IndicatorView indicatorViewBind;
	@BindView(R.id.input_code_keyboard)
	KeyboardView keyboardView;
	@BindView(R.id.version)
	TextView versionBind;
	@BindView(R.id.package_name)
	TextView packageNameBind;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_input_code, container, false);
		unbinder = ButterKnife.bind(this, view);
		context = getContext();
		// The client lives in SessionVariables and is created here only if nothing has set it yet.
		if (SessionVariables.norrorexApi == null) {
			SessionVariables.norrorexApi = NorrorexApiController.getApi();
		}
		initKeyboard();

		versionBind.setText(getString(R.string.version, "5.0.6"));
		packageNameBind.setText(context.getPackageName());
		progressBarLoading.setVisibility(View.GONE);

		pref = new PreferencesModel();
		pref.setContext(context);
		codeAuth = pref.get("codeAuth");


		// 0 means biometrics are usable, so the prompt appears without a tap.
		if (checkBiometric() == 0) {
			initBiometric();
		}

		return view;
	}

	@OnClick(R.id.keyboard_finger)
	void initBiometricMethod() {
		// Availability is checked again on each tap: 0 reopens the prompt if initBiometric built
		// it, 6 asks the user to enrol a fingerprint, and 7, 8 or 9 show a not-supported message.
		switch (checkBiometric()) {
			case 0:
				if (promptInfo != null) {
					biometricPrompt.authenticate(promptInfo);
				}
				break;
			case 6:
				Toast.makeText(context, "Настройте вход в телефон по отпечатку пальца.", Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(context, "Не поддерживается на Вашем устройстве", Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.input_code_change_user)
	void onChangeClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(R.string.retry_auth_for_change_user);
		builder.setNegativeButton(R.string.cancel, null);
		// Confirming moves to the registration fragment; cancel only closes the dialog.
		builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> ((LoginFragmentActivity) getActivity()).showCprofileRegistrationFragment());
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	// Maps BiometricManager results to the status codes used by this screen (0 = available, 6 = nothing enrolled)
	private int checkBiometric() {
		// Example: a device with a sensor but no enrolled fingerprint gives
		// BIOMETRIC_ERROR_NONE_ENROLLED and so 6; HW_UNAVAILABLE gives 7, NO_HARDWARE 8, anything
		// else 9.
		BiometricManager biometricManager = BiometricManager.from(context);
		int canAuthenticate = biometricManager.canAuthenticate();
		switch (canAuthenticate) {
			case BiometricManager.BIOMETRIC_SUCCESS:
				return 0;
			case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
				return 6;
			case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
				return 8;
			case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
				return 7;
			default:
				return 9;
		}
	}

	private void initBiometric() {
		BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
			@Override
			public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
				super.onAuthenticationError(errorCode, errString);
				// Errors, including a tap on the negative button, only show a toast, leaving the
				// PIN keyboard in use.
				Toast.makeText(context, errString, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
				super.onAuthenticationSucceeded(result);
				authIn();
			}

			@Override
			public void onAuthenticationFailed() {
				// A fingerprint that is read but not recognized needs no handling; the system
				// prompt stays open for another try.
				super.onAuthenticationFailed();
			}
		};

		Executor executor = ContextCompat.getMainExecutor(context);

		// The prompt is attached to the fragment in main_container; if none is found, promptInfo
		// stays null and the finger button does nothing even when biometrics are available.
		Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_container);

		if (fragment == null) return;

		biometricPrompt = new BiometricPrompt(fragment, executor, authenticationCallback);

		promptInfo = new BiometricPrompt.PromptInfo.Builder()
				.setTitle("Биометрическая авторизация")
				.setNegativeButtonText("Переход к PIN коду")
				.build();

		biometricPrompt.authenticate(promptInfo);
	}

	private void initKeyboard() {
		keyboardView.addListener(new KeyboardListener() {
			@Override
			public void onFingerClicked() {

			}

			@Override
			public void onKeyClicked(String value) {
				// Each key fills one indicator and appends its value; nothing is checked until
				// four characters exist. Example: after "1", "2", "3" the length is 3 and the
				// method returns; the fourth key triggers the comparison.
				indicatorViewBind.fillNextIndicator();
				codeInput += value;
				if (codeInput.length() < 4) return;

				// A mismatch resets the entry locally; only a match starts the server login.
				if (!codeAuth.equals(codeInput)) {
					falseByCodeAuth();
					return;
				}

				authIn();
			}

			@Override
			public void onBackspaceClicked() {
				// Example: with "123" typed, length is 3, codeInput becomes "12" and two
				// indicators stay filled.
				int length = codeInput.length();
				if (length == 0) return;

				codeInput = codeInput.substring(0, length - 1);
				indicatorViewBind.fillIndicators(length - 1);
			}
		});
	}

	/**
	 * Local reaction to a wrong PIN; no request is sent.
	 */
	private void falseByCodeAuth() {
		codeInput = "";
		indicatorViewBind.resetIndicators();
		indicatorViewBind.showFillWrongState();
	}

	private void load(boolean show) {
		// Any exception here is swallowed, for example a null view field when this runs after
		// unbind.
		try {
			if (show) {
				progressBarLoading.setVisibility(View.VISIBLE);
				keyboardView.setVisibility(View.GONE);
			} else {
				progressBarLoading.setVisibility(View.GONE);
				keyboardView.setVisibility(View.VISIBLE);
			}
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Shared failure path for a failed request and a rejected login check: restores the keyboard,
	 * clears the entry and shows the message, using a fixed internet-check text when error is
	 * null.
	 */
	private void failure(String error) {
		load(false);
		codeInput = "";
		// The field is null if the view was destroyed before the response arrived.
		if (indicatorViewBind != null) {
			indicatorViewBind.resetIndicators();
		}

		if (error == null) {
			error = "Проверьте Интернет";
		}

		DialogMessage.show(context, error);

	}

	private void authIn() {

		// The keyboard is hidden behind the loader while the request runs, so no more digits can
		// be typed.
		load(true);

		ApiAuthEspNew apiAuthEspNew = new ApiAuthEspNew();
		apiAuthEspNew.setApiInterface(new ApiDefaultInterface() {
			@Override
			public void Success() {
				AuthEspResponse authEspResponse = apiAuthEspNew.getAuthEspResponse();
				LoginModel loginModel = new LoginModel();
				loginModel.setContext(context);
				loginModel.setAuthEspResponse(authEspResponse);

				// LoginModel checks the response; on rejection its error text is shown and no
				// session values are set.
				if (!loginModel.checkAuth()) {
					failure(loginModel.getError());
					return;
				}

				loginModel.setSessionVariables();

				// currentAndroid is parsed as a build number, 0 when empty. Example: "120" gives
				// 120, above 118, so the update screen opens with 120 and login stops.
				int buildAndroid = 0;
				if (!StrUtil.empty(authEspResponse.getData().getCurrentAndroid())) {
					buildAndroid = Integer.parseInt(authEspResponse.getData().getCurrentAndroid());
				}

				if (118 < buildAndroid) {
					((LoginFragmentActivity) getActivity()).showNeedUpdateApplicationFragment(buildAndroid);
					return;
				}

				// Checks run in order and each return ends the flow: update needed, then an
				// explicit false passport flag (null is skipped), then the block stop flag, else
				// the main screen.
				if (authEspResponse.getData().getPassportIsValid() != null && !authEspResponse.getData().getPassportIsValid()) {
					((LoginFragmentActivity) getActivity()).showProfileEditActualizeFragment();
					return;
				}

				// An explicit false ecp flag re-sends the public key, but without returning, so
				// the block check and navigation still follow.
				if (authEspResponse.getData().getEcp() != null && !authEspResponse.getData().getEcp()) {
					reSendPublicKey();
				}

				if (authEspResponse.getBlockDebit() != null &&
						authEspResponse.getBlockDebit().getStop() != null &&
						authEspResponse.getBlockDebit().getStop()) {
					((LoginFragmentActivity) getActivity()).showLoginBlockDebitFragment();
					return;
				}

				((LoginFragmentActivity) getActivity()).showMainScreenActivity();
			}

			@Override
			public void UnSuccess() {
				failure(null);
			}
		});

		apiAuthEspNew.setContext(context);
		apiAuthEspNew.setSendPublicKey(false);
		apiAuthEspNew.request();
	}

	/**
	 * Sends a key-renewal request with the stored token and platform token; both callbacks are
	 * empty, so its result never affects this screen.
	 */
	private void reSendPublicKey() {
		ApiDefaultInterface callback = new ApiDefaultInterface() {
			@Override
			public void Success() {

			}

			@Override
			public void UnSuccess() {

			}
		};

		Api_cProfileReNewPublicKey apiResendPublicKey;
		apiResendPublicKey = new Api_cProfileReNewPublicKey();
		apiResendPublicKey.setToken(pref.get("token"));
		apiResendPublicKey.setTokenPlatform(pref.get("tokenPlatform"));
		apiResendPublicKey.setApiInterface(callback);

		apiResendPublicKey.request();
	}
}
