/*
 * Hosts the login flow as one activity that swaps fragments into main_container and chooses the
 * first screen from what is stored in preferences. onCreate also requests notification permission
 * and, when no token is stored, fetches a push token from Huawei and Firebase. It then starts the
 * SMS Retriever and registers a local receiver that hands SMS codes to the open
 * LoginEnterSmsCodeFragment. Screens are replaced without a back stack, so onBackPressed holds an
 * explicit map of which screen each one returns to. The show methods are the navigation calls
 * fragments make through a cast of getActivity(), and showMainScreenActivity ends the flow.
 */
package ru.norrorex.norrorex.loginFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import ru.norrorex.norrorex.BaseMethodsForAllActivity;
import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.loginFragments.cProfile.GetPhoneFragment;
import ru.norrorex.norrorex.loginFragments.cProfile.RegistrationFragment;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.more5item.TehPoderjkaContactsFragment;
import ru.norrorex.norrorex.more5item.TehPoderjkaEmailUsFragment;
import ru.norrorex.norrorex.more5item.TehPoderjkaFaqFragment;
import ru.norrorex.norrorex.profile4item.ProvideDocuments;
import ru.norrorex.norrorex.push.RequestPermissions;
import ru.norrorex.norrorex.showPhoto.CapturePhotoFragment;
import ru.norrorex.norrorex.utils.CryptoUtils;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;

public class LoginFragmentActivity extends BaseMethodsForAllActivity {

    /**
     * Data string of a hierarchical launch URI, passed to MainScreenActivity when the flow ends.
     */
    private String uriFromSite;
    protected PreferencesModel preferencesModel;
    /**
     * Kept so that saveTokenToPreference can notify the registration screen. It is replaced each
     * time that screen is shown.
     */
    private RegistrationFragment registrationFragment;
    /**
     * Target of SMS codes from brReceiver, set only by showLoginEnterSmsCodeFragment.
     */
    private LoginEnterSmsCodeFragment loginEnterSmsCodeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_auth);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        preferencesModel = new PreferencesModel();
        preferencesModel.setContext(getApplicationContext());

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RequestPermissions requestPermissions = new RequestPermissions();
            requestPermissions.setPermission(android.Manifest.permission.POST_NOTIFICATIONS);
            requestPermissions.setActivity(this);
            requestPermissions.run();
        }

        // Tokens are fetched only when none is stored yet, and each platform that answers
        // overwrites the stored token.
        if (StrUtil.empty(preferencesModel.get("token"))) {
            enablePush();
        }

        // Counts completed steps: one for phone plus password, one for a codeAuth. Both set gives
        // 2 and the code-auth screen; one gives 1 and the create-code screen; neither gives
        // registration. The count does not record which condition held, so codeAuth alone also
        // gives 1.
        int countStep = 0;
        if (!StrUtil.empty(preferencesModel.get("passwd"))
                && !StrUtil.empty(preferencesModel.get("phone"))) {
            countStep++;
        }

        if (!StrUtil.empty(preferencesModel.get("codeAuth"))) {
            countStep++;
        }

        // если запущено по ссылке от сайта
        Uri dataUri = getIntent().getData();
        // Only hierarchical URIs such as http links are kept; opaque ones such as mailto are
        // skipped.
        if (dataUri != null && dataUri.isHierarchical()) {
            uriFromSite = getIntent().getDataString();
        }

        switch (countStep) {
            case 1:
                showCreateCodeAuthFragment();
                break;

            case 2:
                showCodeAuthFragment();
                break;

            default:
                showCprofileRegistrationFragment();
        }

        initReceiverSMS();
        // Receives broadcasts sent with action "LoginFragmentActivity". It is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(brReceiver, new IntentFilter("LoginFragmentActivity"));

        // Key creation errors are ignored so the login screen still opens.
        try {
            CryptoUtils.createKeysJBMR2(this);
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(brReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow follows the same back map as the system back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Since createFragmentView adds nothing to the back stack, each screen's previous one is
        // chosen here; for example, SMS entry goes back to phone entry and help goes back to
        // registration. Any other screen clears the session's important data and lets the default
        // back behaviour finish the activity.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (fragment instanceof LoginEnterSmsCodeFragment) {
            showCProfileGetPhoneFragment();
        } else if (fragment instanceof LoginHelpFragment
                || fragment instanceof GetPhoneFragment) {
            showCprofileRegistrationFragment();
        } else if (fragment instanceof TehPoderjkaFaqFragment
                || fragment instanceof TehPoderjkaEmailUsFragment
                || fragment instanceof TehPoderjkaContactsFragment){
            showLoginHelpFragment();
        } else if (fragment instanceof ProfileEditActualizeFragment) {
            showCodeAuthFragment();
        } else if (fragment instanceof ProvideDocuments) {
            showLoginBlockDebitFragment();
        } else if (fragment instanceof CapturePhotoFragment) {
            showProvideDocuments();
        } else {
            SessionVariables.clearImportantDataOnFinish();
            super.onBackPressed();
        }
    }

    /**
     * START FRAGMENTS
     */
    public void showLoginHelpFragment() {
        hideKeyboard();

        final Fragment fragment = new LoginHelpFragment();
        createFragmentView(fragment);
    }

    public void showTehPodderjkaContactsFragment() {
        final Fragment fragment = new TehPoderjkaContactsFragment();
        createFragmentView(fragment);
    }

    public void showTehPodderjkaFaqFragment() {
        final Fragment fragment = new TehPoderjkaFaqFragment();
        createFragmentView(fragment);
    }

    public void showTehPoderjkaEmailUsFragment() {
        final Fragment fragment = new TehPoderjkaEmailUsFragment();
        createFragmentView(fragment);
    }

    public void showCprofileRegistrationFragment() {
        registrationFragment = new RegistrationFragment();
        createFragmentView(registrationFragment);
    }

    public void showCProfileGetPhoneFragment() {
        Fragment fragment = new GetPhoneFragment();
        createFragmentView(fragment);
    }

    public void showLoginEnterSmsCodeFragment() {
        loginEnterSmsCodeFragment = new LoginEnterSmsCodeFragment();
        createFragmentView(loginEnterSmsCodeFragment);
    }

    public void showCreateCodeAuthFragment() {
        Fragment fragment = new LoginCreateCodeAuthFragment();
        createFragmentView(fragment);
    }

    public void showCodeAuthFragment() {
        hideKeyboard();

        // An already active session skips the code-auth screen and goes straight to the main
        // screen.
        if (SessionVariables.sessionIsAuthAndActive()) {
            showMainScreenActivity();
            return;
        }

        Fragment fragment = new LoginCodeAuthFragment();
        createFragmentView(fragment);
    }

    public void showWebViewFragment(String url) {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("url", url);
        startActivity(i);
    }

    // показать сообщение о том что нужно обновится
    public void showNeedUpdateApplicationFragment(int androidVersion) {
        String newCurrentDate = DateTimeUtils.getCurrentDate(null);
        // The app's own version number, compared with androidVersion.
        int currentAndroidVersion = 118;
        // A server version less than 2 ahead is shown at most once a day. With 118 here, 119 goes
        // straight to the main screen when today's date is already saved; otherwise the date is
        // saved and the update screen is shown. A version of 120 or more always shows the update
        // screen.
        if ((androidVersion - currentAndroidVersion < 2)
                && preferencesModel.get("lastCheckApplicationUpdate").equals(newCurrentDate)) {
            showMainScreenActivity();
        } else {
            // сохраняем текущую дату
            preferencesModel.save("lastCheckApplicationUpdate", newCurrentDate);
            hideKeyboard();

            Bundle bundle = new Bundle();
            // The version is passed as a string under currentAndroidVersion.
            bundle.putString("currentAndroidVersion", androidVersion + "");

            Fragment fragment = new LoginNeedUpdateApplicationFragment();
            fragment.setArguments(bundle);
            createFragmentView(fragment);
        }
    }

    public void showLoginBlockDebitFragment() {
        Fragment fragment = new LoginBlockDebitFragment();
        createFragmentView(fragment);
    }

    public void showProfileEditActualizeFragment() {
        Fragment fragment = new ProfileEditActualizeFragment();
        createFragmentView(fragment);
    }

    public void showProvideDocuments() {
        ProvideDocuments fragment = new ProvideDocuments();
        // The document screen opens the photo capture screen through this callback.
        fragment.setProvideInterface(() -> showCapturePhotoFragment());
        createFragmentView(fragment);
    }

    public void showCapturePhotoFragment() {

        // если нет прав на камеру, запрашиваем их
        if (!requestPermission(android.Manifest.permission.CAMERA))
            return;

        // Reached only when requestPermission from the base activity reports that the camera
        // permission is held.
        CapturePhotoFragment fragment = new CapturePhotoFragment();
        fragment.setProvideInterface(() -> hideKeyboard());
        createFragmentView(fragment);
    }

    public void showMainScreenActivity() {
        Intent intent = new Intent(this, MainScreenActivity.class);

        if (!StrUtil.empty(uriFromSite)) {
            intent.putExtra("uriFromSite", uriFromSite);
        }

        startActivity(intent);
        // finish removes the login activity, so pressing back on the main screen does not return
        // here.
        finish();
    }
    /**
     * END FRAGMENTS
     */

    /**
     * START RECEIVER
     */
    private BroadcastReceiver brReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getStringExtra("action");

            // Broadcasts without an action extra are ignored.
            if (action == null) {
                return;
            }

            // если вернули смс код
            if (action.equals("smsCode")) {
                String cod = intent.getStringExtra("cod");

                // отправляем найденный код в фрагмент ввода, если он открыт
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
                // A code is delivered only while the SMS entry screen is the one shown; otherwise
                // it is dropped. It reaches the instance saved by showLoginEnterSmsCodeFragment.
                if (fragment instanceof LoginEnterSmsCodeFragment) {
                    loginEnterSmsCodeFragment.setCod(cod);
                }
            }
        }
    };
    /**
     * END RECEIVER
     */

    /**
     * START DECOMPOSITION
     */
    private void createFragmentView(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Uses replace without addToBackStack, so the fragment manager keeps no history and
        // onBackPressed handles navigation instead.
        ft.replace(R.id.main_container, fragment);
        ft.commit();
    }

    public void enablePush() {
        // Both platforms are tried, and whichever delivers a token is saved, with the later one
        // winning.
        enablePushHuawei();
        enablePushGoogleFCM();
    }

    private void enablePushGoogleFCM() {
        try {
            FirebaseApp.initializeApp(this);
            // The token arrives asynchronously, and a failed task saves nothing.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {

                        if (!task.isSuccessful()) {
                            return;
                        }

                        String token = task.getResult();
                        saveTokenToPreference(token, "google-fcm");
                    });
        } catch (Throwable e) {
            // Setup errors, for example when Firebase cannot be initialised, are shown as a toast
            // with the exception text.
            Toast.makeText(LoginFragmentActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void enablePushHuawei() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the app id from the AppGallery Connect config and requests an HCM
                    // token for it. This blocking call runs on the thread started below, not on
                    // the main thread.
                    String appId = AGConnectServicesConfig.fromContext(LoginFragmentActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(LoginFragmentActivity.this).getToken(appId, "HCM");

                    if (!StrUtil.empty(token)) {
                        saveTokenToPreference(token, "huawei-hcm");
                    }
                } catch (ApiException e) {
                }
            }
        };

        new Thread(runnable).start();
    }

    /**
     * Stores the token together with its platform name. If the registration screen is open, it is
     * told that a token now exists.
     */
    private void saveTokenToPreference(String token, String platform) {
        preferencesModel.save("token", token);
        preferencesModel.save("tokenPlatform", platform);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Notifies only when registration is the current screen, using the instance kept by
        // showCprofileRegistrationFragment.
        if (fragment instanceof RegistrationFragment) {
            registrationFragment.setTokenPresent();
        }
    }

    private void initReceiverSMS() {
        // Starts Google's SMS Retriever, which listens for a matching SMS for a limited time.
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        client.startSmsRetriever();
    }
    /**
     * END DECOMPOSITION
     */
}
