/*
 * Hosts a multi-step flow in one container and picks the first screen from shared static session
 * state. startFns reads SessionVariables to choose a registration step or the main screen. Screens
 * then call the public create and show methods, each of which replaces the fragment in
 * main_container. onBackPressed maps the type of the visible fragment to the screen before it, so
 * back navigation depends on fragment type and not on a back stack. The bottom bar is visible only
 * on the two main tabs.
 */
package ru.norrorex.norrorex.services3item.fnsFragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.norrorex.norrorex.BaseMethodsForAllActivity;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns1ConnectionFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns1PodrobneeFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns2ConfirmInnAndAllow;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns3RegistrationInProgress;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns3UjeSamozanyatii;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns4ToMoiNalogFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.Fns1MainFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.FnsAddCheckFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.FnsCheckPrintFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.FnsOperations;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya.FnsUvedomleniya;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;

public class FnsActivity extends BaseMethodsForAllActivity {
    @BindView(R.id.bottom_nav)
    @SuppressLint("NonConstantResourceId")
    BottomNavigationViewEx navBind;
    private PreferencesModel preferencesModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fns_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding follows setContentView because the lookups search the content view set just
        // before; showNavBar and startFns below both need navBind.
        ButterKnife.bind(this);
        initPreferencesModel();
        // The bar starts hidden, and only showMainFnsInfo and showMainFnsOperation make it
        // visible.
        showNavBar(false);
        startFns();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is routed into the same type-based back logic as the hardware
        // back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // createFragmentView never adds to a back stack, so the fragment now in main_container is
        // the only record of where the user is. For example, back on FnsCheckPrintFragment opens
        // the operations tab, and back on Fns1ConnectionFragment closes the activity.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if ((fragment instanceof Fns1PodrobneeFragment) || (fragment instanceof Fns2ConfirmInnAndAllow)) {
            create1ConnectionToFnsNpdFragment();
        } else if ((fragment instanceof Fns1ConnectionFragment) || (fragment instanceof Fns4ToMoiNalogFragment) || (fragment instanceof Fns3RegistrationInProgress)) {
            finish();
        } else if ((fragment instanceof FnsAddCheckFragment) || (fragment instanceof FnsUvedomleniya)) {
            showMainFnsInfo();
        } else if (fragment instanceof Fns3UjeSamozanyatii) {
            create2ConfirmInnAndAllow();
        } else if (fragment instanceof FnsCheckPrintFragment) {
            showMainFnsOperation();
        } else {
            // Any other fragment, including the two main tabs, falls through to the superclass
            // back handling.
            super.onBackPressed();
        }
    }

    public void showNavBar(boolean show) {
        if (show) {
            this.navBind.setVisibility(View.VISIBLE);
        } else {
            this.navBind.setVisibility(View.GONE);
        }
    }

    /**
     * Both tab views share this handler, and the clicked view's id picks the tab.
     */
    @OnClick({R.id.fns_nav_info, R.id.fns_nav_operation})
    void onNavTab(View v) {
        onNavTabClick(v);
    }

    @SuppressLint("NonConstantResourceId")
    private void onNavTabClick(View v) {
        int i = v.getId();
        if (i == R.id.fns_nav_info) {
            showMainFnsInfo();
        } else if (i == R.id.fns_nav_operation) {
            showMainFnsOperation();
        }
    }

    public void startFns() {
        // A value below 2 closes the activity at once, and the return keeps the code below from
        // also committing a fragment.
        if (SessionVariables.typeLicevogoScheta < 2) {
            finish();
            return;
        }
        // Checks run in order: COMPLETED status, then a non-empty reg id, then a non-empty bind
        // id, then the first step. fnsNpdStatus must not be null or equals throws. Example: with
        // status "", an empty reg id and a non-empty bind id, the code reaches create4ToMoiNalog.
        if ((SessionVariables.fnsNpdStatus).equals("COMPLETED")) {
            showMainFnsInfo();
        } else if (!StrUtil.emptyPhp(SessionVariables.fnsNpdRegId)) {
            create3RegInProgress();
        } else if (!StrUtil.emptyPhp(SessionVariables.fnsNpdBindId)) {
            String fnsNpdStatus = SessionVariables.fnsNpdStatus;
            if (fnsNpdStatus.equals("COMPLETED")) {
                showMainFnsInfo();
            } else if (!fnsNpdStatus.equals("FAILED")) {
                create4ToMoiNalog();
            } else {
                create3UjeSamozanyatii();
            }
        } else {
            create1ConnectionToFnsNpdFragment();
        }
    }


    public void create1ConnectionToFnsNpdFragment() {
        // hideKeyboard comes from the base activity, and only some of these methods call it before
        // switching.
        hideKeyboard();
        createFragmentView(new Fns1ConnectionFragment());
    }

    public void create1PodrobneeFragment() {
        hideKeyboard();
        createFragmentView(new Fns1PodrobneeFragment());
    }

    public void create2ConfirmInnAndAllow() {
        createFragmentView(new Fns2ConfirmInnAndAllow());
    }

    public void create3UjeSamozanyatii() {
        createFragmentView(new Fns3UjeSamozanyatii());
    }

    public void create3RegInProgress() {
        createFragmentView(new Fns3RegistrationInProgress());
    }

    public void create4ToMoiNalog() {
        createFragmentView(new Fns4ToMoiNalogFragment());
    }

    public void createAddNewCheck() {
        // Screens opened from the tabs hide the bar, and onBackPressed returns from them to a tab,
        // where the bar is shown again.
        showNavBar(false);
        createFragmentView(new FnsAddCheckFragment());
    }

    public void showUvedomleniya() {
        showNavBar(false);
        createFragmentView(new FnsUvedomleniya());
    }

    public void showMainFnsInfo() {
        // Selecting the item in code keeps the highlighted tab in step with the fragment when the
        // screen opens without a tap, for example through back navigation.
        navBind.setCurrentItem(0);
        showNavBar(true);
        createFragmentView(new Fns1MainFragment());
    }

    public void showMainFnsOperation() {
        navBind.setCurrentItem(1);
        showNavBar(true);
        createFragmentView(new FnsOperations());
    }

    public void showCheckPrintFragment(String url) {
        showNavBar(false);
        hideKeyboard();
        Fragment fragmentForShow = new FnsCheckPrintFragment();
        Bundle bundle = new Bundle();
        // The URL travels in the fragment's arguments under the key url, and arguments survive the
        // fragment being recreated.
        bundle.putString("url", url);
        fragmentForShow.setArguments(bundle);
        createFragmentView(fragmentForShow);
    }

    public void showWebViewFragment(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Opens a separate activity instead of a fragment, so it goes on the activity stack and
        // back from it returns here.
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void createFragmentView(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace without addToBackStack discards the previous fragment. commit is asynchronous,
        // so findFragmentById can still return the old fragment until the transaction runs. A
        // commit after the activity state is saved throws IllegalStateException.
        transaction.replace(R.id.main_container, fragment);
        transaction.commit();
    }

    private void initPreferencesModel() {
        preferencesModel = new PreferencesModel();
        preferencesModel.setContext(this);
    }


    public void taxPayerIsUnBound() {
        // Resets the three session fields that startFns branches on, then closes the screen.
        SessionVariables.fnsNpdStatus = "";
        SessionVariables.fnsNpdBindId = "";
        SessionVariables.fnsNpdRegId = "";
        finish();
    }

    public void showText(String text) {
        // Public wrapper so hosted fragments can reach the base activity's showDialog.
        showDialog(text);
    }
}
