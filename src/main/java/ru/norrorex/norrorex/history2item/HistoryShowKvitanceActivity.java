/*
 * Shows the receipt of one past operation. onCreate reads the "terminalId" and "param1" extras,
 * binds the views and asks ApiGetTerminalId for that record through a callback. The Success
 * callback checks the response, stores its data in historyTerminalIdData and calls showData.
 * showData builds one multi-line text for checkData, or hands type "211" records to showBiletForm,
 * which fills the separate ticket fields. Failure paths show a toast and finish the activity, and
 * the progress bar is shown while the request is pending.
 */
package ru.norrorex.norrorex.history2item;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex.jsons.historyTerminalId.HistoryTerminalIdData;
import ru.norrorex.norrorex.jsons.historyTerminalId.HistoryTerminalIdResponse;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetTerminalId;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetTerminalIdInterface;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class HistoryShowKvitanceActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @BindView(R.id.title)
    TextView titleBind;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.biletNumber)
    TextView biletNumberBind;

    @BindView(R.id.biletVid)
    TextView biletVidBind;

    @BindView(R.id.biletDateTime)
    TextView biletDateTimeBind;

    @BindView(R.id.biletSumma)
    TextView biletSummaBind;

    @BindView(R.id.biletOsOtm)
    TextView biletOsOtmBind;

    @BindView(R.id.biletDescr)
    TextView biletDescrBind;

    @BindView(R.id.checkData)
    TextView checkDataBind;

    private String param1;

    private String terminalId;
    /**
     * Null until a successful response arrives; showData and showBiletForm read it and are only
     * called after Success has set it.
     */
    private HistoryTerminalIdData historyTerminalIdData = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_show_kvitance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout, and before initToolbar, which uses titleBind and toolbarBind.
        ButterKnife.bind(this);
        initToolbar();
        Intent intent = getIntent();
        try {
            terminalId = intent.getStringExtra("terminalId");
            param1 = intent.getStringExtra("param1");
            // The request is made only after both extras are stored, because
            // getHistoryByTerminalId passes them to the API object.
            getHistoryByTerminalId();
        } catch (Throwable t) {
        }
    }

    @Override
    public void onBackPressed() {
        // backPressed finishes the activity and returns true, so this return is the path taken.
        if (backPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow, enabled in initToolbar, is routed through the same back handling.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean backPressed() {
        this.finish();
        return true;
    }

    private void initToolbar() {
        try {
            titleBind.setText("");
            setSupportActionBar(toolbarBind);
            // getSupportActionBar here returns the action bar backed by the toolbar set just
            // above.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Throwable t) {
        }
    }

    /**
     * True shows the progress bar; false removes it from the layout with GONE rather than just
     * hiding it.
     */
    private void load(boolean loading) {
        try {
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Common failure exit, used both for a failed call and for a response that fails the checks in
     * Success: a short toast, then the activity finishes.
     */
    private void showFalse() {
        try {
            Toast.makeText(this, "Что то пошло не так", Toast.LENGTH_SHORT).show();
            finish();
        } catch (Throwable t) {
        }
    }

    private void getHistoryByTerminalId() {
        load(true);
        ApiGetTerminalIdInterface apiGetTerminalIdInterface = new ApiGetTerminalIdInterface() {
            @Override
            public void Success(HistoryTerminalIdResponse result) {
                try {
                    load(false);
                    // A response is shown only when it exists, its status is non-null and true,
                    // and it carries data; otherwise the screen is closed.
                    if ((result == null) || (result.getStatus() == null) || (!result.getStatus()) || (result.getHistoryTerminalIdData() == null)) {
                        showFalse();
                        return;
                    }
                    historyTerminalIdData = result.getHistoryTerminalIdData();
                    showData();
                } catch (Throwable t) {
                }
            }

            @Override
            public void UnSuccess() {
                // A failed call closes the screen through showFalse.
                showFalse();
            }
        };

        // The terminal id, param1 and callback are all set before getTerminalId starts the
        // request.
        ApiGetTerminalId apiGetTerminalId = new ApiGetTerminalId();
        apiGetTerminalId.setTerminalId(terminalId);
        apiGetTerminalId.setParam1(param1);
        apiGetTerminalId.setApiInterface(apiGetTerminalIdInterface);
        apiGetTerminalId.getTerminalId();
    }

    /**
     * Builds the receipt text line by line from historyTerminalIdData; the type decides the header
     * line and whether the tax fields follow.
     */
    private void showData() {
        String title = "";

        // Types 1, 2, 100 and 101 get a payment order number header, 211 switches to the ticket
        // layout and returns without touching checkData, and any other type gets the transaction
        // number; a null type leaves the header empty.
        if (historyTerminalIdData.getType() != null) {
            switch (historyTerminalIdData.getType()) {
                case "1":
                case "2":
                case "100":
                case "101":
                    title = "ПП № " + historyTerminalIdData.getDocumentNumber() + "\n";
                    break;
                case "211":
                    showBiletForm();
                    return;
                default:
                    title = "НОМЕР ТРАНЗАКЦИИ: " + historyTerminalIdData.getTerminalId() + "\n";
            }
        }

        String checkData;

        checkData = title;
        checkData += "ДАТА ОПЕРАЦИИ: " + historyTerminalIdData.getCreateDateTime() + "\n\n";
        checkData += "СУММА ОПЕРАЦИИ: " + AmountUtils.formatAmountWithKop(historyTerminalIdData.getAmount()) + " ₽\n";
        // The cashback line appears only when StrUtil.emptyPhp reports the value as non-empty,
        // while the amount and commission lines are always written.
        if (!StrUtil.emptyPhp(historyTerminalIdData.getCashback())) {
            checkData += "КЭШБЭК: " + AmountUtils.formatAmountWithKop(historyTerminalIdData.getCashback()) + " ₽\n";
        }
        checkData += "КОМИССИЯ: " + AmountUtils.formatAmountWithKop(historyTerminalIdData.getKomissiyaBanka()) + " ₽\n\n";
        if (!StrUtil.empty(historyTerminalIdData.getLs())) {
            checkData += "ЛИЦЕВОЙ СЧЁТ: " + historyTerminalIdData.getLs() + "\n";
        }
        checkData += "НАЗНАЧЕНИЕ ПЛАТЕЖА:\n" + historyTerminalIdData.getGround() + "\n\n";
        checkData += "ПЛАТЕЛЬЩИК\n" + historyTerminalIdData.getFioPlatelshika() + "\n";
        checkData += "АДРЕС: " + historyTerminalIdData.getAdresPlatelshika() + "\n\n";
        checkData += "ПОЛУЧАТЕЛЬ\n" + historyTerminalIdData.getReceiver() + "\n";
        checkData += "БИК: " + historyTerminalIdData.getReceiverBIC() + "\n";
        if (!StrUtil.empty(historyTerminalIdData.getReceiverCorrAccount())) {
            checkData += "КоррСчёт: " + historyTerminalIdData.getReceiverCorrAccount() + "\n";
        }
        checkData += "Р/СЧ: " + historyTerminalIdData.getReceiverAccount() + "\n";
        checkData += "ИНН: " + historyTerminalIdData.getReceiverINN() + "\n";
        checkData += "КПП: " + historyTerminalIdData.getTaxReason2() + "\n";
        // Only types 1 and 2 add the UIN, UIP, KBK and OKTMO lines; for a null type none are
        // added.
        if (historyTerminalIdData.getType() != null) {
            switch (historyTerminalIdData.getType()) {
                case "1":
                case "2":
                    checkData += "УИН: " + historyTerminalIdData.getUin() + "\n";
                    checkData += "УИП: " + historyTerminalIdData.getUip() + "\n";
                    checkData += "КБК: " + historyTerminalIdData.getTaxBCode() + "\n";
                    checkData += "ОКТМО: " + historyTerminalIdData.getTaxOkato() + "\n";
                    break;
                default:
                    break;
            }
        }

        checkDataBind.setText(checkData);
    }

    /**
     * Ticket layout: the receiver block goes into checkData, and the ticket details go into their
     * own text views.
     */
    private void showBiletForm() {
        String checkData;
        checkData = historyTerminalIdData.getReceiver() + "\n";
        checkData += "ИНН: " + historyTerminalIdData.getReceiverINN() + "\n";
        checkData += "КПП: " + historyTerminalIdData.getTaxReason2();
        checkDataBind.setText(checkData);

        // ground is "kind;route;..." – the first two fields are shown separately
        String d1 = historyTerminalIdData.getGround();
        String d2 = "";
        String d3 = "";
        // For ground "A;B;C" the first split gives d2 = "A" and the second gives d3 = "B". A
        // ground with one semicolon leaves d3 empty, and one starting with a semicolon leaves both
        // empty, because each index must lie past its start.
        if (!StrUtil.empty(d1)) {
            int iStart = 0;
            int iFinish = d1.indexOf(";");
            if (iFinish > iStart) {
                d2 = d1.substring(iStart, iFinish);
                iStart = iFinish + 1;
                iFinish = d1.indexOf(";", iStart);
                if (iFinish > iStart) {
                    d3 = d1.substring(iStart, iFinish);
                }
            }
        }
        // The ticket number is the last four characters of the terminal id, so "123456789" shows
        // as "6789".
        String b2 = "БИЛЕТ №" + historyTerminalIdData.getTerminalId().substring(historyTerminalIdData.getTerminalId().length() - 4);
        String b3 = AmountUtils.formatAmountWithKop(historyTerminalIdData.getAmount()) + " ₽";
        // The creation time is reformatted here, while showData prints the raw value.
        String b4 = DateTimeUtils.formatDateTimeServerToLocal(historyTerminalIdData.getCreateDateTime());

        biletNumberBind.setText(b2);
        biletVidBind.setText(d2);
        biletDateTimeBind.setText(b4);
        biletSummaBind.setText(b3);
        biletOsOtmBind.setText(d3);
        // The full ground string is shown as well, including the fields already split out above.
        biletDescrBind.setText(d1);
    }

}
