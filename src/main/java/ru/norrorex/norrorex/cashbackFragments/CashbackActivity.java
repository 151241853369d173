/*
 * Hosts the cashback screens in one container (main_container) and switches between four tab
 * fragments through a bottom navigation bar, plus one extra fragment that is reached from the
 * balls tab. onCreate reads the "screenName" extra to pick the first fragment. Tab clicks go
 * through onNavTab to show* helpers, and each helper selects the bar item, sets bar visibility and
 * replaces the container content. Back navigation is handled by hand: three of the fragments
 * return to the balls tab instead of going through normal back handling. Hosted fragments call the
 * public methods to hide the bar, open a web page or show a dialog.
 */
package ru.norrorex.norrorex.cashbackFragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;

/**
 * Resource ids are used as switch case labels below, which lint flags because ids are not
 * guaranteed constant in every build.
 */
@SuppressLint("NonConstantResourceId")
public class CashbackActivity extends AppCompatActivity {

    /**
     * Filled by CashbackActivity_ViewBinding during ButterKnife.bind in onCreate, and set to null
     * again on unbind.
     */
    @BindView(R.id.bottom_nav)
    BottomNavigationViewEx navBind;

    /**
     * All four tab views share this handler; the binding class attaches debouncing click listeners
     * that forward here.
     */
    @OnClick({
            R.id.cashback_nav_balls,
            R.id.cashback_nav_ruble,
            R.id.cashback_nav_nachisleniya,
            R.id.cashback_nav_transaction,
    })
    void onNavTab(View view) {
        onNavTabClick(view);
    }

    private void onNavTabClick(View view) {
        // An id that matches no case is ignored, so the current fragment stays.
        switch (view.getId()) {
            case R.id.cashback_nav_ruble:
                showCashbackRubleFragment();
                break;
            case R.id.cashback_nav_balls:
                showCashbackBallsFragment();
                break;
            case R.id.cashback_nav_nachisleniya:
                showNachisleniyaListFragment();
                break;
            case R.id.cashback_nav_transaction:
                showCashbackTransactionFragment();
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public void showNavBar(boolean show) {
        if (show) {
            navBind.setVisibility(View.VISIBLE);
        } else {
            navBind.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bottomnavigationviewex_cashback);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must come after setContentView, because the bindings look up views in the inflated
        // layout; navBind is used by every show* helper.
        ButterKnife.bind(this);

        // A missing extras bundle, a missing key or an empty value all fall back to the ruble tab,
        // and any unknown name reaches it through default; for example, "CashbackBallsFragment"
        // opens tab index 1.
        Bundle extras = getIntent().getExtras();
        Object screenExtra = extras == null ? null : extras.get("screenName");
        String screenName = screenExtra == null ? "CashbackRubleFragment" : screenExtra.toString();
        if (StrUtil.empty(screenName)) screenName = "CashbackRubleFragment";

        switch (screenName) {
            case "CashbackBallsFragment":
                showCashbackBallsFragment();
                break;
            case "CashbackRubleFragment":
            default:
                showCashbackRubleFragment();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // True means backPressed already switched fragments, so the activity's normal back
        // handling is skipped.
        if (backPressed()) return;

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same back logic, and the event is still passed to
        // super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the nachisleniya, history and C2b fragments send the user back to balls; on the ruble
     * or balls tab this returns false.
     */
    private boolean backPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);

        if (currentFragment instanceof CashbackNachisleniyaFragment ||
                currentFragment instanceof CashbackHistoryFragment ||
                currentFragment instanceof CashbackC2bOperationFragment) {
            showCashbackBallsFragment();
            return true;
        }

        return false;
    }

    private void createNeedView(Fragment currentFragment) {
        // replace is done without addToBackStack, so the back stack keeps no fragment history,
        // which is why backPressed routes back by hand.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_container, currentFragment);

        fragmentTransaction.commit();
    }

    private void showCashbackRubleFragment() {
        // Bar indices 0 to 3 follow the tab order ruble, balls, nachisleniya and transaction; the
        // transaction tab shows CashbackHistoryFragment.
        navBind.setCurrentItem(0);
        showNavBar(true);
        createNeedView(new CashbackRubleFragment());
    }

    private void showCashbackBallsFragment() {
        navBind.setCurrentItem(1);
        showNavBar(true);
        createNeedView(new CashbackBallsFragment());
    }

    private void showNachisleniyaListFragment() {
        navBind.setCurrentItem(2);
        showNavBar(true);
        createNeedView(new CashbackNachisleniyaFragment());
    }

    private void showCashbackTransactionFragment() {
        navBind.setCurrentItem(3);
        showNavBar(true);
        createNeedView(new CashbackHistoryFragment());
    }

    /**
     * Hides the bar and leaves the selected item unchanged; back from this fragment returns to
     * balls through backPressed.
     */
    public void showCashbackC2bOperationFragment() {
        showNavBar(false);
        createNeedView(new CashbackC2bOperationFragment());
    }

    /**
     * The address is passed to WebViewActivity under the "url" extra.
     */
    public void showUrlActivity(String url) {
        Intent webView = new Intent(getApplicationContext(), WebViewActivity.class);
        webView.putExtra("url", url);
        startActivity(webView);
    }

    public void showInfo(String infoText) {
        DialogMessage.show(this, infoText);
    }

}
