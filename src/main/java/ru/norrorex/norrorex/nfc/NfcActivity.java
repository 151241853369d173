/*
 * Hosts a three-page card flow in R.id.main_container: an amount page, a tap-your-card page and a
 * result page, shown one at a time by replacing the container's fragment. The activity keeps the
 * state the pages share: the amount set from the amount page, and the card number and expiry
 * filled in after a read. onCreate checks the NFC adapter first and closes the activity when that
 * check returns false. initNfc needs nfcAdapter, which only checkNfc sets. initNfc hands each
 * discovered tag to a new NfcExchange, whose callbacks open the result page. Back and the toolbar
 * home button step through the pages in reverse.
 */
package ru.norrorex.norrorex.nfc;

import android.content.pm.ActivityInfo;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex.model.apiFunctions.DebugSend;
import ru.norrorex.norrorex2.R;

public class NfcActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    /**
     * pan and expire are set in the Success callback from NfcExchange's hex-string getters.
     * UnSuccess leaves them unchanged.
     */
    private String pan;
    private String expire;
    /**
     * Amount in kopecks as set by NfcEnterAmount. It stays null until the Next button there is
     * pressed.
     */
    private Long amount;

    /**
     * Set only by checkNfc. initNfc calls it without a null check, so checkNfc must have run and
     * found an adapter.
     */
    private NfcAdapter nfcAdapter;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getPan() {
        return pan;
    }

    public String getExpire() {
        return expire;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nfc_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        initToolbar();

        // finish is called before any fragment is added, and the return keeps the amount page from
        // being committed on an activity that is already finishing.
        if (!checkNfc()) {
            finish();
            return;
        }

        showNfcEnterAmount();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initToolbar() {
        // Any failure here, such as getSupportActionBar returning null, is swallowed so the
        // toolbar cannot stop the activity from opening.
        try {

            titleBind.setText(R.string.back);
            setSupportActionBar(toolbarBind); //установим созданный toolbar в окно
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true); //включить кнопку "Домой"

        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // When backPressed returns true it has already shown the previous page, so the default
        // behaviour, which would close the activity, is skipped.
        if (backPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button goes through onBackPressed so that it steps back one page, like the
        // system back key.
        if (id == android.R.id.home) {
            //по нажатию кнопки тулбара
            onBackPressed();//вызываем поведение кнопки назад
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Обработчик нажатия назад
     */
    private boolean backPressed() {

        // The current page is worked out from the fragment in main_container, not from a stored
        // field. Example: on the result page back opens tap-your-card, a second back opens the
        // amount page, and a third returns false so the activity closes.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (fragment instanceof NfcEnterAmount) {
            return false;
        } else if (fragment instanceof NfcTapYourCardFragment) {
            //если мы на странице tapYourCard - вернемся к вводу суммы
            showNfcEnterAmount();
            return true;
        } else if (fragment instanceof NfcShowCard) {
            //если мы на странице NfcShowCard - вернемся к tapYourCard
            showNfcTapYourCard();
            return true;
        }
        // Any other fragment, or an empty container, falls through to default back handling.
        return false;
    }

    /**
     * Each of these three helpers shows a short toast and swallows any error from creating it.
     * checkNfc decides which one is shown.
     */
    private void notSupport(){
        try{
            //Устройство не поддерживает
            Toast toast = Toast.makeText(this, "Функция устройством не поддерживается", Toast.LENGTH_SHORT);
            toast.show();
        }catch(Throwable ignored){
        }
    }
    private void enabledNfc(){
        try{
            //Включите NFC
            Toast toast = Toast.makeText(this, "Включите NFC", Toast.LENGTH_SHORT);
            toast.show();
        }catch(Throwable ignored){
        }
    }
    private void inDevelop(){
        try{
            //In develop
            Toast toast = Toast.makeText(this, "Функция находится в разработке", Toast.LENGTH_SHORT);
            toast.show();
        }catch(Throwable ignored){
        }
    }

    /**
     * Открыть страничку ввода суммы
     */
    private void showNfcEnterAmount() {
        createNeedView(new NfcEnterAmount());
    }

    /**
     * Открыть страничку считывания с карты
     */
    public void showNfcTapYourCard() {
        createNeedView(new NfcTapYourCardFragment());
    }

    /**
     * Открыть страничку показа суммы и оплаты
     */
    private void showNfcShowCard() {
        createNeedView(new NfcShowCard());
    }

    /**
     * Открыть нужный фрагмент
     */
    private void createNeedView(Fragment needView) {
        // replace removes whatever page is in main_container, and nothing is added to the back
        // stack. Each page is a fresh instance, and backPressed handles going back.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, needView);
        transaction.commit();
    }

    /**
     * Проверка Nfc
     *
     * @return false - что то не так или функция в разработке
     */
    private boolean checkNfc() {
        // getDefaultAdapter returns null on devices without NFC. An adapter that exists but is
        // switched off is handled separately below.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            notSupport();
            return false;
        }
        if (!nfcAdapter.isEnabled()) {
            enabledNfc();
            return false;
        }
        inDevelop();
        return false;
    }

    /**
     * Запустить nfc сессию. присоединить к этой активити.
     */
    public void initNfc() {
        final Bundle options = new Bundle();
        // Presence-check delay for reader mode, in milliseconds, so one second.
        options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 1000);

        // Reader mode is limited to NFC-A tags and skips the NDEF check. Each tag it reports gets
        // its own new NfcExchange.
        nfcAdapter.enableReaderMode(this, new NfcAdapter.ReaderCallback() {
            @Override
            public void onTagDiscovered(Tag tag) {
                final NfcExchange nfcExchange = new NfcExchange();
                nfcExchange.setTag(tag);
                nfcExchange.setNfcExchangeInterface(new NfcExchangeInterface() {
                    @Override
                    public void Success() {
                        // Success is called only after one record read yielded both the number and
                        // the date, so pan and expire come from the same read.
                        pan = nfcExchange.getApplicationPrimaryAccountNumber();
                        expire = nfcExchange.getApplicationExpirationDate();
                        showNfcShowCard();
                    }

                    @Override
                    public void UnSuccess() {
                        // On failure the log collected by the exchange is sent through DebugSend,
                        // and the result page is still opened, with pan and expire as they were
                        // before.
                        String debug = nfcExchange.getDebug();
                        DebugSend debugSend = new DebugSend();
                        debugSend.setMessage(debug);
                        debugSend.send();
                        showNfcShowCard();
                    }
                });

                // request returns without calling either callback if the tag has no IsoDep support
                // or no callback was set.
                nfcExchange.request();
            }
        }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, options);
    }
}
