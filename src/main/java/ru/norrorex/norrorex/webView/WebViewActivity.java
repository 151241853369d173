/*
 * Hosts the top-up flow or a single web page, chosen in onCreate from the intent extras. In list
 * mode, three menu items open fragments into main_container through showFragment, which hides the
 * toolbar and the list, and the NFC item starts NfcActivity. Fragments move the flow on through
 * the public showAddMoneyShowQrForPay and showUnSuccessFragment. onBackPressed undoes showFragment
 * by hand, because no fragment is put on the back stack.
 */
package ru.norrorex.norrorex.webView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ru.norrorex.norrorex.AddMoneySberbankInfoFragment;
import ru.norrorex.norrorex.AddMoneySbpFragment;
import ru.norrorex.norrorex.AddMoneySbpQrFragment;
import ru.norrorex.norrorex.AddMoneyShowQrForPay;
import ru.norrorex.norrorex.BaseMethodsForAllActivity;
import ru.norrorex.norrorex.SuccessFragment;
import ru.norrorex.norrorex.nfc.NfcActivity;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex2.R;

/**
 * With extra "url" shows that page in a WebView. Without it (the top-up entry passes "amount")
 * shows the list of top-up ways, whose screens open in R.id.main_container over it. Extra
 * "SCREEN_ORIENTATION_PORTRAIT" = "yes" fixes the orientation.
 */
public class WebViewActivity extends BaseMethodsForAllActivity {

    /**
     * Hidden while a fragment fills main_container and shown again when back removes it.
     */
    private View contentBind;
    private Toolbar toolbarBind;
    private WebView webViewBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Only the exact string "yes" fixes portrait; any other value or no extra leaves the
        // default.
        if ("yes".equals(getIntent().getStringExtra("SCREEN_ORIENTATION_PORTRAIT")))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        contentBind = findViewById(R.id.webViewContent);
        toolbarBind = findViewById(R.id.toolbar);
        webViewBind = findViewById(R.id.webView);
        ((TextView) findViewById(R.id.title)).setText(R.string.back);
        // Must come after toolbarBind is found, since it installs that toolbar as the action bar.
        showToolbar();

        String url = getIntent().getStringExtra("url");
        // url wins: when both url and amount are passed, only the WebView is made visible.
        if (url != null) showUrl(url);
        else showAddMoneyMenu();
    }

    private void showToolbar() {
        setSupportActionBar(toolbarBind);
        // getSupportActionBar is non-null only after setSupportActionBar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showUrl(String url) {
        webViewBind.setVisibility(View.VISIBLE);
        webViewBind.getSettings().setJavaScriptEnabled(true);
        // Turns on DOM storage for pages that use localStorage.
        webViewBind.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView instead of the browser.
        webViewBind.setWebViewClient(new WebViewClient());
        webViewBind.loadUrl(url);
    }

    private void showAddMoneyMenu() {
        findViewById(R.id.addMoneyMenu).setVisibility(View.VISIBLE);
        // Each fragment instance is made once here and reused on every click of its item,
        // including after back has removed it.
        initMenuItem(R.id.sbpAddMoney, CommonTextView2State.SbpAddMoney, new AddMoneySbpFragment());
        initMenuItem(R.id.sbpQrAddMoney, CommonTextView2State.SbpQrAddMoney, new AddMoneySbpQrFragment());
        initMenuItem(R.id.sberbankInfo, CommonTextView2State.SberbankInfo, new AddMoneySberbankInfoFragment());
        CommonTextView2 nfc = findViewById(R.id.cardAddMoneyNfc);
        nfc.setState(CommonTextView2State.CardAddMoneyNfc);
        // NFC opens a separate activity, so returning from it finds this list still shown.
        nfc.setOnClickListener(v -> startActivity(new Intent(this, NfcActivity.class)));
    }

    private void initMenuItem(int id, CommonTextView2State state, Fragment fragment) {
        CommonTextView2 item = findViewById(id);
        item.setState(state);
        item.setOnClickListener(v -> showFragment(fragment));
    }

    /**
     * Called by AddMoneySbpQrFragment with the QR string the server made.
     */
    public void showAddMoneyShowQrForPay(String url) {
        // The QR screen replaces the request screen in main_container, so back from it goes
        // straight to the list.
        Bundle args = new Bundle();
        args.putString("qrString", url);
        Fragment fragment = new AddMoneyShowQrForPay();
        fragment.setArguments(args);
        showFragment(fragment);
    }

    public void showUnSuccessFragment(String descr) {
        Bundle args = new Bundle();
        args.putString("descr", descr);
        args.putString("isFalse", "true");
        // Being a SuccessFragment, this screen is not removed by onBackPressed; back from it
        // closes the activity.
        Fragment fragment = new SuccessFragment();
        fragment.setArguments(args);
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        hideKeyboard();
        // The top-up screens bring their own toolbar.
        toolbarBind.setVisibility(View.GONE);
        contentBind.setVisibility(View.GONE);
        // replace keeps at most one fragment in the container, and without addToBackStack the
        // system back cannot pop it, so onBackPressed removes it.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    /**
     * From a top-up screen back goes to the list; from the failure screen ("В главное меню") and
     * from the list it closes. In the WebView it goes back through the page history first.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // A top-up fragment is removed and the list shown again; the failure screen falls through
        // to super.
        if (fragment != null && !(fragment instanceof SuccessFragment)) {
            hideKeyboard();
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            contentBind.setVisibility(View.VISIBLE);
            toolbarBind.setVisibility(View.VISIBLE);
            // Applies setSupportActionBar and the up arrow to this toolbar again when returning to
            // the list.
            showToolbar();
            return;
        }
        // In list mode the WebView is not made visible, so back there closes the activity.
        if (fragment == null && webViewBind.getVisibility() == View.VISIBLE && webViewBind.canGoBack()) {
            webViewBind.goBack();
            return;
        }
        // Reached from the list, from the failure screen, or from a WebView with no page history
        // left.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
