/*
 * Hosts the app's main screen, a five-tab bottom bar over a single fragment container. Screens are
 * swapped by replacing whatever fragment sits in that container. Many show methods, called by
 * fragments through this activity, build an argument Bundle or Intent extras and then either
 * replace the container or start a separate activity. No transaction goes on the back stack, so
 * backPressed maps each current fragment type to the screen it returns to. onCreate picks the
 * first screen, onStop and onResume together log the user off after three idle minutes through
 * SessionVariables, and a local broadcast receiver reloads the account and catalog on request.
 */
package ru.norrorex.norrorex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.HashMap;
import java.util.Map;

import ru.norrorex.norrorex.Barcode.CameraBarcodeFragment;
import ru.norrorex.norrorex.cashbackFragments.CashbackActivity;
import ru.norrorex.norrorex.dboFragments.DboActivity;
import ru.norrorex.norrorex.dboFragments.DboListOrganizations;
import ru.norrorex.norrorex.history2item.HistoryFragment;
import ru.norrorex.norrorex.history2item.HistoryShowKvitanceActivity;
import ru.norrorex.norrorex.jsons.service.Payment;
import ru.norrorex.norrorex.loginFragments.LoginFragmentActivity;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiSendNewPin;
import ru.norrorex.norrorex.model.apiFunctions.ApiSendNewPinInterface;
import ru.norrorex.norrorex.model.sql.SqlAuthModel;
import ru.norrorex.norrorex.model.transforms.HashMapToPayment;
import ru.norrorex.norrorex.model.transforms.PaymentsToSparseArray;
import ru.norrorex.norrorex.more5item.TehPoderjkaContactsFragment;
import ru.norrorex.norrorex.more5item.TehPoderjkaEmailUsFragment;
import ru.norrorex.norrorex.more5item.TehPoderjkaFaqFragment;
import ru.norrorex.norrorex.more5item.TehPoderjkaFragment;
import ru.norrorex.norrorex.more5item.TehPoderjkaSbpDefaultBankFragment;
import ru.norrorex.norrorex.more5item.TehPoderjkaSettingsFragment;
import ru.norrorex.norrorex.more5item.TehPoderjkaSubscriptionsList;
import ru.norrorex.norrorex.more5item.TehPoderjkaUvedomleniyaFragment;
import ru.norrorex.norrorex.profile4item.ProfileAboutStatusEspFragment;
import ru.norrorex.norrorex.profile4item.ProfileCloseEsp;
import ru.norrorex.norrorex.profile4item.ProfileCommonFragment;
import ru.norrorex.norrorex.profile4item.ProfileEditAdresFragment;
import ru.norrorex.norrorex.profile4item.ProfileEditFragment;
import ru.norrorex.norrorex.profile4item.ProfileGetImennoyEspFragment;
import ru.norrorex.norrorex.profile4item.ProfileMoiDannyeFragment;
import ru.norrorex.norrorex.profile4item.ProfileShowDocumentsEditFragment;
import ru.norrorex.norrorex.profile4item.ProfileShowDocumentsFragment;
import ru.norrorex.norrorex.profile4item.ProvideDocuments;
import ru.norrorex.norrorex.qrFragments.QrAuthFragment;
import ru.norrorex.norrorex.qrFragments.QrCheckFragment;
import ru.norrorex.norrorex.qrFragments.QrLinkFragment;
import ru.norrorex.norrorex.qrFragments.QrSbpPayFragment;
import ru.norrorex.norrorex.services3item.ServiceMainFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.services3item.osago.OsagoFragment;
import ru.norrorex.norrorex.showPhoto.CapturePhotoFragment;
import ru.norrorex.norrorex.showPhoto.FotoActivity;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.NewCountDownTimeInterface;
import ru.norrorex.norrorex.utils.NewCountDownTimer;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;

/**
 * Uses hideKeyboard, showDialog and requestPermission from BaseMethodsForAllActivity. The five tab
 * fragments are created once in onCreate and reused when tabs switch; only catalogFragment is
 * later swapped for a fresh instance, by showMainCatalogFragment.
 */
@SuppressLint("NonConstantResourceId")
public class MainScreenActivity extends BaseMethodsForAllActivity {
    /**
     * Extra key read by aLBReceiver. Its value must equal one of the two action constants below,
     * otherwise the broadcast is ignored.
     */
    private static final String KEY_ACTION = "action";
    /**
     * Both update actions reload the account and the catalog. They differ only in the flag handed
     * to CatalogFragment.setPinPUSH: true for this one, false for the NO_PUSH variant.
     */
    private static final String ACTION_EVENT_UPDATE_ACCOUNT = "updateAccount";
    private static final String ACTION_EVENT_UPDATE_ACCOUNT_NO_PUSH = "updateAccountNoPush";

    /**
     * The receiver and createNeedView always act on whatever instance this field holds at the
     * moment, including a fresh one set by showMainCatalogFragment.
     */
    private CatalogFragment catalogFragment;
    private ServiceMainFragment serviceMainFragment;
    private TehPoderjkaFragment tehPoderjkaFragment;
    private ProfileCommonFragment profileCommonFragment;
    private HistoryFragment historyFragment;
    /**
     * Persistent key/value store for the first-start flag, the two success counters and the
     * rating-prompt flag. It needs setContext from onCreate before any get or save.
     */
    private PreferencesModel preferencesModel;
    /**
     * Rebuilt by every getAccount call. getSqlAuthModel returns the most recent instance, on which
     * select and then closeDb have already run.
     */
    private SqlAuthModel sqlAuthModel;
    /**
     * Arguments for ShablonPlatejaFragment. Each of the three setters replaces the whole Bundle,
     * so only the key from the latest setter call reaches the fragment.
     */
    private Bundle bundleMoiPlateji;
    /**
     * Last scan result, written by scanFormatResult before it routes. The QR show methods read
     * these fields instead of taking parameters, so what they pass on depends on an earlier
     * scanFormatResult call.
     */
    private String scanFormat;
    private String scanContent;
    /**
     * Set by showSubscriptionOkFragment and read by backPressed to choose where back leads from
     * SubscriptionFragment. Null sends the user to a fresh catalog.
     */
    public String resultFragment;
    /**
     * Time of the last unhandled back press, in milliseconds. It starts at 0, so the first such
     * press is always far outside the 3000 ms window and only shows the exit toast.
     */
    private long mLastTimeBackPresed = 0L;

    @BindView(R.id.bottom_navigation_view)
    BottomNavigationViewEx navBind;
    @BindView(R.id.pushEnabled)
    TextView pushEnabledBind;
    @BindView(R.id.pushEnabledImage)
    ImageView pushEnabledImageBind;

    public SqlAuthModel getSqlAuthModel() {
        return sqlAuthModel;
    }

    /**
     * GONE takes the bar out of the layout rather than just hiding it. Any Throwable is swallowed,
     * so callers never see a failure from here.
     */
    public void showNavBar(boolean turnOn) {
        try {
            if (turnOn) {
                navBind.setVisibility(View.VISIBLE);
            } else {
                navBind.setVisibility(View.GONE);
            }
        } catch (Throwable ignore) {}
    }

    public void setHashMapStringForShablonPlateja(String hashMap) {
        bundleMoiPlateji = new Bundle();
        bundleMoiPlateji.putString("hashMap", hashMap);
    }

    public void setIdShablonPlateja(String id) {
        bundleMoiPlateji = new Bundle();
        bundleMoiPlateji.putString("id", id);
    }

    public void setTypePlatejaForShablonPlateja(String typePlateja) {
        bundleMoiPlateji = new Bundle();
        bundleMoiPlateji.putString("typePlateja", typePlateja);
    }

    /**
     * Passes bundleMoiPlateji only after one of the setters has run. The Bundle is not cleared
     * afterwards, so later calls reuse the same arguments until a setter replaces them.
     */
    public void showShablonPlatejaFragment() {
        Fragment shablonPlatejaFragment = new ShablonPlatejaFragment();
        if (bundleMoiPlateji != null) shablonPlatejaFragment.setArguments(bundleMoiPlateji);
        createFragmentView(shablonPlatejaFragment);
    }

    /**
     * grz and uin are passed unchanged, as string extras of the same names, to a separate
     * activity. The bottom bar and the back mapping here are not involved.
     */
    public void showFotoActivity(String grz, String uin) {
        Intent it = new Intent(this, FotoActivity.class);
        it.putExtra("grz", grz);
        it.putExtra("uin", uin);
        startActivity(it);
    }

    /**
     * Gates on SessionVariables.typeLicevogoScheta. Values below 2 show a notice dialog and stop;
     * 2 or more start FnsActivity.
     */
    public void showFnsNpNpd() {
        if (SessionVariables.typeLicevogoScheta < 2) {
            showDialog("Для получения статуса самозанятого, необходимо получить Именной ЭСП");
            return;
        }
        startActivity(new Intent(this, FnsActivity.class));
    }

    /**
     * Hides the bar for the camera screen; backPressed returns from CameraBarcodeFragment to the
     * catalog tab.
     */
    public void showCameraBarcodeFragment() {
        showNavBar(false);
        createFragmentView(new CameraBarcodeFragment());
    }

    /**
     * The raw json string goes to DboListOrganizations under the "json" key. Back from that screen
     * opens a fresh catalog.
     */
    public void showDboListOrganizations(String json) {
        showNavBar(false);
        Bundle args = new Bundle();
        args.putString("json", json);
        Fragment dboListOrganizations = new DboListOrganizations();
        dboListOrganizations.setArguments(args);
        createFragmentView(dboListOrganizations);
    }

    public void showDboMainFragment() {
        Intent it = new Intent(this, DboActivity.class);
        startActivity(it);
    }

    public void showFirstStartFragment() {
        showNavBar(false);
        createFragmentView(new FirstStartFragment());
    }

    /**
     * Discards the current catalog instance and shows a new one, so the catalog starts from its
     * initial state. backPressed uses it for result, QR and payment screens.
     */
    public void showMainCatalogFragment() {
        catalogFragment = new CatalogFragment();
        showCatalogFragment();
    }

    /**
     * Selects tab 0 before replacing so the bar highlight matches. It reuses the existing
     * catalogFragment together with any state it keeps.
     */
    public void showCatalogFragment() {
        navBind.setCurrentItem(0);
        createFragmentView(catalogFragment);
    }

    /**
     * Converts the flat map into Payment objects, then into the SparseArray form. The overload
     * below stores that under "payments".
     */
    public void showPaymentFragment(Map<String, String> hashMap) {
        showPaymentFragment(PaymentsToSparseArray.transform(HashMapToPayment.transform(hashMap)));
    }

    /**
     * Hides the keyboard before the swap because the payment screen is often reached from a form.
     */
    public void showPaymentFragment(SparseArray<Payment> paymentsSparse) {
        hideKeyboard();
        Fragment paymentFragment = new PaymentFragment();
        Bundle arg = new Bundle();
        arg.putSparseParcelableArray("payments", paymentsSparse);
        paymentFragment.setArguments(arg);
        createFragmentView(paymentFragment);
    }

    /**
     * The map travels as its Map.toString text, the {key=value, ...} form, under "hashMapApply",
     * so ServiceFragment must parse that text back. Unlike the docs and repeat variants, this one
     * leaves the bottom bar as it is.
     */
    public void showServiceFragmentApply(Map<String, String> hashMap) {
        Fragment serviceFragment = new ServiceFragment();
        Bundle arg = new Bundle();
        arg.putString("hashMapApply", hashMap.toString());
        serviceFragment.setArguments(arg);
        createFragmentView(serviceFragment);
    }

    /**
     * ServiceFragment gets one of five argument sets depending on the entry point: service,
     * hashMapApply, hashDocsMap, terminalId, or qrData together with qrFormat.
     */
    public void showServiceFragment(String service) {
        Fragment serviceFragment = new ServiceFragment();
        Bundle arg = new Bundle();
        arg.putString("service", service);
        serviceFragment.setArguments(arg);
        createFragmentView(serviceFragment);
    }

    public void showServiceFragment(Map<String, String> docs) {
        showNavBar(false);
        Fragment serviceFragment = new ServiceFragment();
        Bundle arg = new Bundle();
        arg.putString("hashDocsMap", docs.toString());
        serviceFragment.setArguments(arg);
        createFragmentView(serviceFragment);
    }

    public void showServiceFragmentRepeat(String terminalId) {
        showNavBar(false);
        Fragment serviceFragment = new ServiceFragment();
        Bundle arg = new Bundle();
        arg.putString("terminalId", terminalId);
        serviceFragment.setArguments(arg);
        createFragmentView(serviceFragment);
    }

    /**
     * Like the other QR screens, it receives the last scanned text from the scanContent field, not
     * from a parameter.
     */
    private void showQrCheckFragment() {
        showNavBar(false);
        hideKeyboard();
        Bundle arg = new Bundle();
        arg.putString("scanContent", this.scanContent);
        Fragment qrFragment = new QrCheckFragment();
        qrFragment.setArguments(arg);
        createFragmentView(qrFragment);
    }

    public void showQrSbpPayFragment() {
        showNavBar(false);
        hideKeyboard();
        Bundle arg = new Bundle();
        arg.putString("scanContent", this.scanContent);
        Fragment qrFragment = new QrSbpPayFragment();
        qrFragment.setArguments(arg);
        createFragmentView(qrFragment);
    }

    private void showQrAuthFragment() {
        showNavBar(false);
        hideKeyboard();
        Bundle arg = new Bundle();
        arg.putString("scanContent", this.scanContent);
        Fragment qrAuthFragment = new QrAuthFragment();
        qrAuthFragment.setArguments(arg);
        createFragmentView(qrAuthFragment);
    }

    public void showQrLinkFragment() {
        showNavBar(false);
        hideKeyboard();
        Bundle arg = new Bundle();
        arg.putString("scanContent", this.scanContent);
        Fragment qrLinkFragment = new QrLinkFragment();
        qrLinkFragment.setArguments(arg);
        createFragmentView(qrLinkFragment);
    }

    /**
     * Fallback target of scanFormatResult for content that matched no other QR rule. It passes
     * both the raw content and its format to ServiceFragment.
     */
    private void showQrServiceFragment() {
        showNavBar(false);
        Bundle arg = new Bundle();
        arg.putString("qrData", this.scanContent);
        arg.putString("qrFormat", this.scanFormat);
        Fragment qrFragment = new ServiceFragment();
        qrFragment.setArguments(arg);
        createFragmentView(qrFragment);
    }

    /**
     * Starts WebViewActivity with the link in the "url" extra. The overload below sends an
     * "amount" extra instead.
     */
    public void showWebViewFragment(String link) {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", link);
        startActivity(intent);
    }

    /**
     * Converts an integer amount in hundredths into a decimal string. For example, 12345 becomes
     * "123.45", and 10000 becomes "100.0" because Double's text keeps at least one decimal.
     */
    public void showWebViewFragment(int amount) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("amount", "" + Double.parseDouble("" + amount) / 100);
        startActivity(intent);
    }

    /**
     * CashbackActivity receives the wanted screen's name in the "screenName" extra and is
     * responsible for opening it.
     */
    public void showCashbackActivityWithNeedFragment(String fragmentName) {
        Intent intent = new Intent(this, CashbackActivity.class);
        intent.putExtra("screenName", fragmentName);
        startActivity(intent);
    }

    /**
     * Changes neither the selected tab nor the bar's visibility. createNeedView and the
     * OsagoFragment back path take care of those themselves.
     */
    public void showSericeMainFragment() {
        createFragmentView(serviceMainFragment);
    }

    public void showOsagoFragment() {
        showNavBar(false);
        Fragment osagoFragment = new OsagoFragment();
        createFragmentView(osagoFragment);
    }

    /**
     * The two HistoryShowKvitanceActivity entry points differ only in the extra they set,
     * "terminalId" here or "param1" below.
     */
    public void showHistoryShowKvitanceFragment(String terminalId) {
        Intent intent = new Intent(this, HistoryShowKvitanceActivity.class);
        intent.putExtra("terminalId", terminalId);
        startActivity(intent);
    }

    public void showHistoryShowKvitanceFragmentParam1(String param1) {
        Intent intent = new Intent(this, HistoryShowKvitanceActivity.class);
        intent.putExtra("param1", param1);
        startActivity(intent);
    }

    /**
     * Profile sub-screens select tab 3 before hiding the bar, so the profile item is highlighted
     * once the bar reappears.
     */
    public void showProfileEditFragment() {
        navBind.setCurrentItem(3);
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new ProfileEditFragment());
    }

    /**
     * The provide callback opens the camera step. Back from CapturePhotoFragment returns here, and
     * back from ProvideDocuments returns to the profile tab.
     */
    public void showPredostavlenieDocumentsPhoto() {
        navBind.setCurrentItem(3);
        showNavBar(false);
        hideKeyboard();
        ProvideDocuments provideDocuments = new ProvideDocuments();
        provideDocuments.setProvideInterface(() -> showCapturePhotoFragment());
        createFragmentView(provideDocuments);
    }

    /**
     * When requestPermission reports false for the camera, nothing is shown and this method does
     * not retry.
     */
    public void showCapturePhotoFragment() {
        if (!requestPermission(Manifest.permission.CAMERA)) return;

        CapturePhotoFragment provide = new CapturePhotoFragment();
        provide.setProvideInterface(() -> hideKeyboard());
        createFragmentView(provide);
    }

    public void showProfileAdresFragment() {
        navBind.setCurrentItem(3);
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new ProfileEditAdresFragment());
    }

    public void showProfileDocumentsFragment() {
        navBind.setCurrentItem(3);
        showNavBar(false);
        hideKeyboard();
        Fragment profileShowDocumentsFragment = new ProfileShowDocumentsFragment();
        createFragmentView(profileShowDocumentsFragment);
    }

    public void showProfileShowDocumentsEditFragment() {
        navBind.setCurrentItem(3);
        showNavBar(false);
        hideKeyboard();
        Fragment profileShowDocumentsEditFragment = new ProfileShowDocumentsEditFragment();
        createFragmentView(profileShowDocumentsEditFragment);
    }

    public void showProfileAboutStatusEsp() {
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new ProfileAboutStatusEspFragment());
    }

    public void showProfileCloseEsp() {
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new ProfileCloseEsp());
    }

    public void showGetImennoyEspFragment() {
        navBind.setCurrentItem(3);
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new ProfileGetImennoyEspFragment());
    }

    /**
     * Reuses the instance made in onCreate. The tab selection and bar visibility are left to the
     * caller.
     */
    public void showProfileCommonFragment() {
        createFragmentView(profileCommonFragment);
    }

    public void showProfileMoiDannieFragment() {
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new ProfileMoiDannyeFragment());
    }

    /**
     * The support tab and its contacts page keep the bar visible; the other support sub-screens
     * below hide it.
     */
    public void showTehPodderjkaFragment() {
        showNavBar(true);
        hideKeyboard();
        createFragmentView(tehPoderjkaFragment);
    }

    public void showTehPodderjkaContactsFragment() {
        showNavBar(true);
        hideKeyboard();
        createFragmentView(new TehPoderjkaContactsFragment());
    }

    public void showTehPodderjkaEmailUsFragment() {
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new TehPoderjkaEmailUsFragment());
    }

    public void showTehPodderjkaFaqFragment() {
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new TehPoderjkaFaqFragment());
    }

    public void showTehPodderjkaUvedomleniyaFragment() {
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new TehPoderjkaUvedomleniyaFragment());
    }

    /**
     * Opens a fixed page of the service's site in WebViewActivity instead of a fragment.
     */
    public void showTehPodderjkaVozmojnostiFragment() {
        showWebViewFragment("https://www.payments-app.example/mobile-app-services?noheaders=true");
    }

    public void showTehPodderjkaSettingsFragment() {
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new TehPoderjkaSettingsFragment());
    }

    public void showTehPoderjkaSbpDefaultBankFragment() {
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new TehPoderjkaSbpDefaultBankFragment());
    }

    public void showTehPoderjkaSubscriptionsListFragment() {
        showNavBar(false);
        hideKeyboard();
        createFragmentView(new TehPoderjkaSubscriptionsList());
    }

    /**
     * Both c01 and a non-empty map are required. If either is missing, the failure screen opens
     * with a generic message instead of SbpConfirmFragment.
     */
    public void showSbpConfirmFragment(String c01, Map<String, String> hashMap) {
        if (StrUtil.empty(c01)) {
            showUnSuccessFragment("Что то пошло не так");
            return;
        }
        if (hashMap == null || hashMap.isEmpty()) {
            showUnSuccessFragment("Что то пошло не так");
            return;
        }

        showNavBar(false);
        hideKeyboard();
        Bundle args = new Bundle();
        args.putString("c01", c01);
        args.putString("hashMap", hashMap.toString());
        Fragment sbpConfirmFragment = new SbpConfirmFragment();
        sbpConfirmFragment.setArguments(args);
        createFragmentView(sbpConfirmFragment);
    }

    /**
     * SuccessFragment serves both outcomes. Only the failure variant below adds isFalse set to
     * "true".
     */
    public void showSuccessFragment(String descr) {
        showNavBar(false);
        hideKeyboard();
        Bundle args = new Bundle();
        args.putString("descr", descr);
        Fragment successFragment = new SuccessFragment();
        successFragment.setArguments(args);
        createFragmentView(successFragment);
    }

    public void showUnSuccessFragment(String descr) {
        showNavBar(false);
        hideKeyboard();
        Bundle args = new Bundle();
        args.putString("descr", descr);
        args.putString("isFalse", "true");
        Fragment successFragment = new SuccessFragment();
        successFragment.setArguments(args);
        createFragmentView(successFragment);
    }

    /**
     * Like the other map arguments, the map is sent as its toString text under "hashMap".
     */
    public void showSuccessNewFragment(Map<String, String> hashMap) {
        showNavBar(false);
        hideKeyboard();
        Bundle args = new Bundle();
        args.putString("hashMap", hashMap.toString());
        Fragment successNewFragment = new SuccessNewFragment();
        successNewFragment.setArguments(args);
        createFragmentView(successNewFragment);
    }

    /**
     * resultFragment is reset first so a value from an earlier subscription cannot leak through. A
     * non-null "id" entry marks the result as reached from the subscriptions list, so back returns
     * there; otherwise back opens a fresh catalog.
     */
    public void showSubscriptionOkFragment(Map<String, String> hashMap) {
        showNavBar(false);
        hideKeyboard();
        resultFragment = null;
        String id = hashMap.get("id");
        if (id != null) resultFragment = "TehPoderjkaSubscriptionsListFragment";

        Bundle args = new Bundle();
        args.putString("hashMap", hashMap.toString());
        Fragment subscriptionFragment = new SubscriptionFragment();
        subscriptionFragment.setArguments(args);
        createFragmentView(subscriptionFragment);
    }

    /**
     * Delegates with an empty error code.
     */
    public void showUnSuccessNewFragment(String descr) {
        showUnSuccessNewFragment(descr, "");
    }

    /**
     * Builds a map in the shape SuccessNewFragment receives on success, with descr, inProccess set
     * to "2" and the given code, then sends it as text.
     */
    public void showUnSuccessNewFragment(String descr, String errorCode) {
        showNavBar(false);
        hideKeyboard();
        Bundle args = new Bundle();
        Map<String, String> mapSR = new HashMap<>();
        mapSR.put("descr", descr);
        mapSR.put("inProccess", "2");
        mapSR.put("code", errorCode);
        args.putString("hashMap", mapSR.toString());
        Fragment successNewFragment = new SuccessNewFragment();
        successNewFragment.setArguments(args);
        createFragmentView(successNewFragment);
    }

    /**
     * Every screen change goes through this replace without addToBackStack, so the system keeps no
     * fragment history. That is why backPressed maps each fragment to its parent. commit runs
     * later, not at once, and throws if it is called after the activity state is saved.
     */
    private void createFragmentView(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.main_container, fragment);
        ft.commit();
    }

    /**
     * Shows the bar and opens the fragment for the selected tab, 0 through 4. Any other index
     * leaves the container unchanged.
     */
    public void createNeedView() {
        showNavBar(true);
        switch (navBind.getCurrentItem()) {
            case 0:
                createFragmentView(catalogFragment);
                break;
            case 1:
                createFragmentView(historyFragment);
                break;
            case 2:
                showSericeMainFragment();
                break;
            case 3:
                showProfileCommonFragment();
                break;
            case 4:
                createFragmentView(tehPoderjkaFragment);
                break;
        }
    }

    /**
     * Tapping the push-disabled warning explains it in a message dialog.
     */
    @OnClick(R.id.pushEnabled)
    void pushShowInfo() {
        DialogMessage.show(this, R.string.push_disabled_info);
    }

    /**
     * Runs on each resume, so the warning follows changes the user made in system notification
     * settings while away. Failures are swallowed.
     */
    private void checkPushAreEnabled() {
        try {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                pushEnabledBind.setVisibility(View.GONE);
                pushEnabledImageBind.setVisibility(View.GONE);
            } else {
                pushEnabledBind.setVisibility(View.VISIBLE);
                pushEnabledImageBind.setVisibility(View.VISIBLE);
            }
        } catch (Throwable ignore) {}
    }

    /**
     * A tap on the tab that is already selected is ignored, keeping the current screen even if it
     * is a sub-screen under that tab. Otherwise the selection changes first, because
     * createNeedView reads getCurrentItem to decide what to show.
     */
    @OnClick({R.id.bottom_navigation_item_catalog, R.id.bottom_navigation_item_history, R.id.bottom_navigation_item_service,
            R.id.bottom_navigation_item_profile, R.id.bottom_navigation_item_chat})
    void onNavTab (View view) {
        switch (view.getId()) {
            case R.id.bottom_navigation_item_catalog:
                if (navBind.getCurrentItem() == 0) return;
                navBind.setCurrentItem(0);
                createNeedView();
                break;
            case R.id.bottom_navigation_item_history:
                if (navBind.getCurrentItem() == 1) return;
                navBind.setCurrentItem(1);
                createNeedView();
                break;
            case R.id.bottom_navigation_item_service:
                if (navBind.getCurrentItem() == 2) return;
                navBind.setCurrentItem(2);
                createNeedView();
                break;
            case R.id.bottom_navigation_item_profile:
                if (navBind.getCurrentItem() == 3) return;
                navBind.setCurrentItem(3);
                createNeedView();
                break;
            case R.id.bottom_navigation_item_chat:
                if (navBind.getCurrentItem() == 4) return;
                navBind.setCurrentItem(4);
                createNeedView();
                break;
        }
    }

    /**
     * Registered in onCreate for "mainScreenActivityEvent" broadcasts and unregistered in
     * onDestroy. A missing action extra, an unknown action or any thrown error ends the handling
     * silently. The account is reloaded before the catalog, and the catalog is touched only when
     * an instance exists.
     */
    private BroadcastReceiver aLBReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra(KEY_ACTION);
            if (action == null) return;
            try {
                if (action.equals(ACTION_EVENT_UPDATE_ACCOUNT_NO_PUSH)) {
                    getAccount();
                    if (catalogFragment != null) {
                        CatalogFragment.setPinPUSH(false);
                        catalogFragment.reloadScreen();
                    }
                } else if (action.equals(ACTION_EVENT_UPDATE_ACCOUNT)) {
                    getAccount();
                    if (catalogFragment != null) {
                        CatalogFragment.setPinPUSH(true);
                        catalogFragment.reloadScreen();
                    }
                }
            } catch (Throwable ignore) {}
        }
    };

    /**
     * The receiver is registered before any early return, so the unregister in onDestroy always
     * has a match. Startup then picks one screen. No phone in the session logs off. An empty name
     * without the notRememberFirstStart flag set to "1" shows the first-start screen. A
     * uriFromSite extra is handled as a scanned QR code. Otherwise the selected tab, 0 or the
     * catalog, is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottomnavigationviewex);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must come before any use of navBind or the push-warning views.
        ButterKnife.bind(this);

        LocalBroadcastManager.getInstance(this).registerReceiver(aLBReceiver, new IntentFilter("mainScreenActivityEvent"));

        catalogFragment = new CatalogFragment();
        historyFragment = new HistoryFragment();
        serviceMainFragment = new ServiceMainFragment();
        profileCommonFragment = new ProfileCommonFragment();
        tehPoderjkaFragment = new TehPoderjkaFragment();
        preferencesModel = new PreferencesModel();
        preferencesModel.setContext(this);

        navBind.setCurrentItem(0);
        navBind.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        // The account is loaded before the session checks below, so it is read even when the user
        // is about to be logged off.
        getAccount();

        // The return value is not used here, so startup continues whether or not the contacts
        // permission is granted.
        requestPermission(Manifest.permission.READ_CONTACTS);

        if (StrUtil.empty(SessionVariables.phone)) {
            logoff();
            return;
        }

        if (!preferencesModel.get("notRememberFirstStart").equals("1") && StrUtil.empty(SessionVariables.fio)) {
            showFirstStartFragment();
            return;
        }

        String uriFromCashback = getIntent().getStringExtra("uriFromSite");
        if (!StrUtil.empty(uriFromCashback)) {
            scanFormatResult("QR_CODE", uriFromCashback);
            return;
        }

        createNeedView();
    }

    /**
     * checkSession may already have finished the activity or logged off; the push check runs only
     * for a live session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!checkSession()) return;

        checkPushAreEnabled();
    }

    /**
     * Returns false after finishing when the session is not authorised and active. lastStopTime,
     * written in onStop, is empty until the first stop; after that, a gap of 180000 ms (three
     * minutes) or more logs off. For example, stopped at 1000000 and resumed at 1180000 gives
     * 180000 and logs off, while a resume at 1179999 does not.
     */
    private boolean checkSession() {
        if (!SessionVariables.sessionIsAuthAndActive()) {
            finish();
            return false;
        }
        if (StrUtil.empty(SessionVariables.lastStopTime)) return true;

        long timeOutApp = 3 * 60 * 1000;
        long curTime = DateTimeUtils.getCurrentDateTimeMS();
        long lastTime = Long.parseLong(SessionVariables.lastStopTime);
        if (curTime - lastTime >= timeOutApp) {
            logoff();
            return false;
        }
        return true;
    }

    /**
     * Session data is cleared before the login activity starts and this one finishes.
     */
    public void logoff() {
        SessionVariables.clearImportantDataOnFinish();
        startActivity(new Intent(this, LoginFragmentActivity.class));
        finish();
    }

    /**
     * Stored as decimal text, which checkSession reads back with Long.parseLong.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SessionVariables.lastStopTime = "" + DateTimeUtils.getCurrentDateTimeMS();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(aLBReceiver);
        super.onDestroy();
    }

    /**
     * The fragment mapping comes first. Only when backPressed declines does the exit logic run: a
     * second unhandled press within 3000 ms clears session data and lets the system finish the
     * activity, while a slower press just restarts the window and shows the toast.
     */
    @Override
    public void onBackPressed() {
        if (backPressed()) return;
        if (System.currentTimeMillis() - mLastTimeBackPresed < 3000) {
            SessionVariables.clearImportantDataOnFinish();
            super.onBackPressed();
        } else {
            mLastTimeBackPresed = System.currentTimeMillis();
            Toast.makeText(this, "Для выхода нажмите второй раз", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The Up button uses the same mapping but ignores its result, so on an unmapped fragment
     * nothing else happens and the event is still reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            backPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when it has switched screens itself. The branches are tested in order against
     * the fragment in the container; that is null before the first commit completes, which matches
     * none of them and gives false. For CatalogFragment the answer comes from toPreviosScreen, so
     * the catalog decides whether the exit logic in onBackPressed runs.
     */
    private boolean backPressed() {
        hideKeyboard();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.main_container);
        if (fragment instanceof CapturePhotoFragment) {
            showPredostavlenieDocumentsPhoto();
            return true;
        }
        if (fragment instanceof ServiceFragment || fragment instanceof ShablonPlatejaFragment || fragment instanceof SbpConfirmFragment
                || fragment instanceof CameraBarcodeFragment) {
            showCatalogFragment();
            return true;
        }
        // The target depends on resultFragment as set by showSubscriptionOkFragment: the
        // subscriptions list when it is marked, otherwise a fresh catalog.
        if (fragment instanceof SubscriptionFragment) {
            if (resultFragment != null && resultFragment.equals("TehPoderjkaSubscriptionsListFragment"))
                showTehPoderjkaSubscriptionsListFragment();
            else
                showMainCatalogFragment();
            return true;
        }
        if (fragment instanceof PaymentFragment ||fragment instanceof SuccessFragment || fragment instanceof SuccessNewFragment
                || fragment instanceof QrCheckFragment || fragment instanceof QrSbpPayFragment || fragment instanceof QrLinkFragment
                || fragment instanceof QrAuthFragment || fragment instanceof DboListOrganizations || fragment instanceof FirstStartFragment) {
            showMainCatalogFragment();
            return true;
        }
        // OsagoFragment hid the bar and showSericeMainFragment does not restore it, so it is shown
        // here first.
        if (fragment instanceof OsagoFragment) {
            showNavBar(true);
            showSericeMainFragment();
            return true;
        }
        if (fragment instanceof TehPoderjkaFragment || fragment instanceof ProfileCommonFragment || fragment instanceof HistoryFragment
                || fragment instanceof ServiceMainFragment) {
            showCatalogFragment();
            return true;
        }
        if (fragment instanceof CatalogFragment) {
            return catalogFragment.toPreviosScreen();
        }
        // Editing screens return to "my data" rather than to the profile tab root.
        if (fragment instanceof ProfileEditFragment) {
            showProfileMoiDannieFragment();
            return true;
        }
        if (fragment instanceof ProfileGetImennoyEspFragment) {
            showProfileMoiDannieFragment();
            return true;
        }
        if (fragment instanceof ProfileAboutStatusEspFragment || fragment instanceof ProfileMoiDannyeFragment
                || fragment instanceof ProfileEditAdresFragment || fragment instanceof ProfileShowDocumentsFragment
                || fragment instanceof ProvideDocuments || fragment instanceof ProfileCloseEsp) {
            // These screens hid the bar, and showProfileCommonFragment leaves visibility alone, so
            // it is shown here first.
            showNavBar(true);
            showProfileCommonFragment();
            return true;
        }
        // Default-bank and subscriptions screens are reached from settings, so back returns there;
        // showTehPodderjkaSettingsFragment keeps the bar hidden.
        if (fragment instanceof  TehPoderjkaSbpDefaultBankFragment || fragment instanceof TehPoderjkaSubscriptionsList) {
            showTehPodderjkaSettingsFragment();
            return true;
        }
        if (fragment instanceof TehPoderjkaContactsFragment || fragment instanceof TehPoderjkaEmailUsFragment
                || fragment instanceof TehPoderjkaFaqFragment || fragment instanceof TehPoderjkaUvedomleniyaFragment
                || fragment instanceof TehPoderjkaSettingsFragment) {
            showTehPodderjkaFragment();
            return true;
        }
        if (fragment instanceof ProfileShowDocumentsEditFragment) {
            showProfileDocumentsFragment();
            return true;
        }
        return false;
    }

    /**
     * Each call builds a new SqlAuthModel, runs select, then closes its database, so the field
     * always holds the latest loaded instance.
     */
    public void getAccount() {
        sqlAuthModel = new SqlAuthModel(this);
        sqlAuthModel.select();
        sqlAuthModel.closeDb();
    }

    /**
     * Compares the payment with SessionVariables.amount, parsed as an int, and returns true when
     * the balance covers it, a zero difference included. On a shortfall it shows the top-up dialog
     * and returns false. For example, paySumm 15000 with amount 2500 gives diff 12500; adding
     * 10000 gives 22500, and zeroing its last four digits gives 20000. Since diff is positive, the
     * text has at least five digits, so the pattern always matches.
     */
    public boolean checkAmountAndPaySumm(int paySumm) {
        int diff = paySumm - Integer.parseInt(SessionVariables.amount);
        if (diff > 0) {
            // suggested top-up: shortfall raised to the next multiple of 10000
            showNoManyDialog(diff, Integer.valueOf((""+(diff+10000)).replaceAll("[0-9]{4}$", "0000")));
            return false;
        } else {
            return true;
        }
    }
    /**
     * Adds a line for each missing profile item (name, email, passport) and one for an unconfirmed
     * email. If any line was added, they are shown in a dialog; only when none apply does the
     * top-up web view open with sum, which that method divides by 100.
     */
    public void showViewEspPopolnit(Integer sum) {
        String necessary = "";
        if(StrUtil.empty(SessionVariables.fio)) necessary+="Фамилию, Имя и Отчество\n";
        if(StrUtil.empty(SessionVariables.email)) necessary+="Адрес электронной почты\n";
        if(StrUtil.empty(SessionVariables.passport)) necessary+="Паспорт\n";
        if(!SessionVariables.emailConfirm) necessary+="Электронная почта не подтверждена\n";

        if(!StrUtil.empty(necessary)) {
            String text = "Заполните, пожалуйста, в разделе Профиль:" + "\n\n";
            text += necessary + "\n";
            DialogMessage.show(this, text);
        } else {
            showWebViewFragment(sum);
        }
    }

    /**
     * The text shows sum formatted by AmountUtils. The positive button passes that same sum to
     * showViewEspPopolnit, and the negative button just closes the dialog.
     */
    public void showNoManyDialog(int diff, Integer sum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String text = "Недостаточно средств на ЭСП." + "\n";
        text += "Для совершения платежа, мы рекомендуем пополнить на \n";
        text += AmountUtils.formatAmountWithKopWithRubleLetter(sum);
        builder.setMessage(text);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.add, (DialogInterface dialog, int which) -> showViewEspPopolnit(sum));
        builder.create();
        builder.show();
    }

    /**
     * Both fields are stored before routing because the QR show methods read them. Only QR_CODE
     * and AZTEC are routed, and the order of tests matters. Content holding "t=", "s=" and "fn="
     * opens the check screen even if it is also a link. The two payment hosts come next, tested
     * without regard to case. Then comes the app's own auth page, tested with case. Then any other
     * text starting with http, with case ignored. Everything else goes to ServiceFragment. Other
     * formats show the failure screen with the raw format and data.
     */
    public void scanFormatResult(String format, String res) {
        this.scanFormat = format;
        this.scanContent = res;
        switch (format) {
            case "QR_CODE":
            case "AZTEC":
                if (this.scanContent.contains("t=") && this.scanContent.contains("s=") && this.scanContent.contains("fn=")) {
                    showQrCheckFragment();
                } else if (this.scanContent.toLowerCase().contains("qr.nspk.ru") || this.scanContent.toLowerCase().contains("sub.nspk.ru")) {
                    showQrSbpPayFragment();
                } else if (this.scanContent.contains("payments-app.example/qAuth.php")) {
                    showQrAuthFragment();
                } else if (this.scanContent.toLowerCase().startsWith("http")) {
                    showQrLinkFragment();
                } else
                    showQrServiceFragment();
                break;
            default:
                showUnSuccessFragment("Опаньки, формат:" + format
                        + ", данные:" + res
                        + ".\r\nПопробуйте повторить попытку.");
                break;
        }
    }

    /**
     * Missing counters count as zero. With, say, 3 payments and 1 transfer the total is 4, which
     * reaches the threshold. The flag is saved before the dialog opens, so whichever button is
     * chosen the prompt is never shown again.
     */
    public void priceOurApplication() {
        int count = 0;
        if(!StrUtil.empty(preferencesModel.get("successPayCount"))) count+=Integer.parseInt(preferencesModel.get("successPayCount"));
        if(!StrUtil.empty(preferencesModel.get("successSbpCount"))) count+=Integer.parseInt(preferencesModel.get("successSbpCount"));
        if(count < 4) return;
        if(!StrUtil.empty(preferencesModel.get("priceOurApplication"))) return;

        preferencesModel.save("priceOurApplication", "1");
        showPriceOurApplication();
    }

    /**
     * The positive button tries the store app through a market: URI. If no activity handles that
     * scheme, it falls back to the store's web page for the same package.
     */
    public void showPriceOurApplication() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.price_us_text);
        builder.setNegativeButton(R.string.price_us_not_now, (DialogInterface dialog, int which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.price_us, (DialogInterface dialog, int which) -> {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
            gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(gotoMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Returns at once when a pin is present; an empty pin and the literal "0000" both count as
     * unset. Otherwise a NewCountDownTimer, built with 3000 and 1000, cancels itself from onTick
     * as soon as a pin appears. onFinish checks again before asking ApiSendNewPin for a new pin.
     * Both result callbacks are empty, so the outcome is not handled here.
     */
    public void getNewPin() {
        if(!StrUtil.empty(SessionVariables.pin) && !SessionVariables.pin.equals("0000")) return;
        NewCountDownTimer timer = new NewCountDownTimer(3000, 1000);
        timer.setNewCountDownTimeInterface(new NewCountDownTimeInterface() {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!StrUtil.empty(SessionVariables.pin) && !SessionVariables.pin.equals("0000")) timer.cancel();
            }

            @Override
            public void onFinish() {
                if(!StrUtil.empty(SessionVariables.pin)
                        && !SessionVariables.pin.equals("0000")) return;
                ApiSendNewPinInterface getNewPinInteface = new ApiSendNewPinInterface() {
                    @Override
                    public void Success() {}

                    @Override
                    public void UnSuccess() {}
                };
                ApiSendNewPin apiSendNewPin = new ApiSendNewPin();
                // The application context is passed rather than the activity, whose lifetime may
                // end before the request completes.
                apiSendNewPin.setContext(getApplicationContext());
                apiSendNewPin.setAuthSendNewPinInterface(getNewPinInteface);
                apiSendNewPin.getNewPin();
            }
        });
        timer.start();
    }
}
