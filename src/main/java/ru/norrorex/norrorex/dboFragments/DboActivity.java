/*
 * Hosts the DBO screens. Every screen change replaces the single fragment in R.id.main_container,
 * and the bottom bar shows only on the main and history tabs. Fragments navigate by calling the
 * public show methods, and failures end on SuccessFragment or SuccessNewFragment. A local
 * broadcast receiver lives from onCreate to onDestroy and forwards "dboEvent" payment events to
 * the QR fragment when it is on screen. Back and the toolbar up arrow return from the listed
 * sub-screens to the main fragment, while back on the main fragment falls through to the default
 * behaviour.
 */
package ru.norrorex.norrorex.dboFragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.HashMap;
import java.util.Map;

import ru.norrorex.norrorex.SuccessFragment;
import ru.norrorex.norrorex.SuccessNewFragment;
import ru.norrorex.norrorex.dboFragments.dboHistory.DboHistoryFragment;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetDboHistory;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetHistoryInterface;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class DboActivity extends AppCompatActivity {
    @BindView(R.id.bottom_nav)
    BottomNavigationViewEx navBind;

    /**
     * Holds the last QR fragment created by the show methods. The receiver forwards events to the
     * Dbo3showQrForPay that is the displayed fragment.
     */
    private Dbo3showQrForPay dboShowQrForPay;
    //приемник локальных событий dboEvent
    private BroadcastReceiver aLBReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String type = intent.getStringExtra("action");
            String payStatus = intent.getStringExtra("payStatus");
            if (type == null) {
                return;
            }
            if (type.equals("AD") || type.equals("AS")) {
                try {
                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
                    if (currentFragment instanceof Dbo3showQrForPay) {
                        ((Dbo3showQrForPay) currentFragment).showAction(type, payStatus);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    };

    @OnClick({R.id.dbo_nav_history, R.id.dbo_nav_main})
    void onNavTab(View view) {
        onNavTabClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottomnavigationviewex_dbo);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must come before showDboMainFragment, which uses navBind.
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy, so events are received only while this activity
        // exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(aLBReceiver, new IntentFilter("dboEvent"));

        // Runs on every onCreate, so after recreation the main fragment replaces whatever fragment
        // was restored.
        showDboMainFragment();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(aLBReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // backPressed returns true when it has already navigated; only otherwise does the default
        // back behaviour run.
        if (backPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow from Dbo3showQrForPay's toolbar arrives here as android.R.id.home;
            // super's result is still returned afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false on the main fragment so the default back behaviour runs. It swaps to main and
     * returns true for history, either result screen, the QR screen and Dbo2createQr. Any other
     * fragment, or an empty container, also gives false.
     */
    private boolean backPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (currentFragment instanceof Dbo1mainFragment) {
            return false;
        }

        if (currentFragment instanceof DboHistoryFragment ||
                currentFragment instanceof SuccessFragment ||
                currentFragment instanceof SuccessNewFragment ||
                currentFragment instanceof Dbo3showQrForPay ||
                currentFragment instanceof Dbo2createQr) {
            showDboMainFragment();
            return true;
        }
        return false;
    }

    private void onNavTabClick(View view) {
        switch (view.getId()) {
            case R.id.dbo_nav_main:
                showDboMainFragment();
                break;
            case R.id.dbo_nav_history:
                showDboHistoryFragment();
                break;
        }
    }

    public void showNavBar(boolean show) {
        if (show) {
            navBind.setVisibility(View.VISIBLE);
        } else {
            navBind.setVisibility(View.GONE);
        }
    }

    public void hideKeyboard() {
        if (getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    private void createNeedView(Fragment newFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace without addToBackStack keeps exactly one screen in the container, leaving
        // backward navigation to backPressed; commit applies the change asynchronously.
        transaction.replace(R.id.main_container, newFragment);
        transaction.commit();
    }

    private void showDboMainFragment() {
        // Index 0 is the main tab and index 1 the history tab.
        navBind.setCurrentItem(0);
        showNavBar(true);
        createNeedView(new Dbo1mainFragment());
    }

    private void showDboHistoryFragment() {
        navBind.setCurrentItem(1);
        showNavBar(true);
        createNeedView(new DboHistoryFragment());
    }

    public void updateHistory(ApiGetHistoryInterface apiGetHistoryInterface) {
        // Requests history for the organization id and type held in SessionVariables; the reply
        // goes to the supplied interface, not to this activity.
        ApiGetDboHistory getDboHistory = new ApiGetDboHistory(getApplicationContext());
        getDboHistory.setOrganization_id(SessionVariables.dboOrganizationIdCurrent);
        getDboHistory.setOrganization_type(SessionVariables.dboOrganizationTypeCurrent);
        getDboHistory.setApiGetHistoryInterface(apiGetHistoryInterface);
        getDboHistory.getHistoryFromServer();
    }

    /**
     * Error screen that receives its text under "descr" and the flag "isFalse" as the string
     * "true"; the nav bar and keyboard are hidden first.
     */
    public void showUnSuccessFragment(String exceptionString) {
        showNavBar(false);
        hideKeyboard();

        Bundle bundle = new Bundle();
        bundle.putString("descr", exceptionString);
        bundle.putString("isFalse", "true");
        Fragment fragment = new SuccessFragment();
        fragment.setArguments(bundle);
        createNeedView(fragment);
    }

    public void showUnSuccessNewFragment(String exceptionString) {
        showNavBar(false);
        hideKeyboard();

        Bundle bundle = new Bundle();
        // HashMap.toString flattens this to one string such as "{descr=text, inProccess=2}", with
        // the entry order not fixed; SuccessNewFragment receives it under "hashMap".
        Map<String, String> map = new HashMap<>();
        map.put("descr", exceptionString);
        map.put("inProccess", "2");
        bundle.putString("hashMap", map.toString());
        Fragment fragment = new SuccessNewFragment();
        fragment.setArguments(bundle);
        createNeedView(fragment);
    }


    /**
     * Passes only qrType "01", so Dbo3showQrForPay fills amount and descr with empty strings and
     * sends a null email.
     */
    public void showDboShowQrForPayStatic() {
        showNavBar(false);

        Bundle bundle = new Bundle();
        bundle.putString("qrType", "01");
        dboShowQrForPay = new Dbo3showQrForPay();
        dboShowQrForPay.setArguments(bundle);
        createNeedView(dboShowQrForPay);
    }

    public void showDboCreateQr(String qrType) {
        showNavBar(false);

        Bundle bundle = new Bundle();
        bundle.putString("qrType", qrType);
        Fragment fragment = new Dbo2createQr();
        fragment.setArguments(bundle);
        createNeedView(fragment);
    }

    /**
     * For type "02" the fragment shows the error screen instead when StrUtil.emptyPhp rejects
     * amount or descr is null.
     */
    public void showDboShowQrForPayDynamic(String qrType, String amount, String descr, String email) {
        showNavBar(false);

        Bundle bundle = new Bundle();
        bundle.putString("qrType", qrType);
        bundle.putString("amount", amount);
        bundle.putString("descr", descr);
        bundle.putString("email", email);
        dboShowQrForPay = new Dbo3showQrForPay();
        dboShowQrForPay.setArguments(bundle);
        createNeedView(dboShowQrForPay);
    }

}
