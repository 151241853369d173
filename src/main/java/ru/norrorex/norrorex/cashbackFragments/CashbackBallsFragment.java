/*
 * Shows the balls cashback tab: toolbar, balls amount, yearly percent, pending-credit info, a
 * rules link and a spend button. When the view is created it starts up to three network refreshes,
 * and each runs at most once a day. This is controlled by comparing today's date with dates stored
 * in PreferencesModel, and the percent is cached there between refreshes. SessionVariables decides
 * whether an account of type 1 sees the spend button or the pending amount. Callbacks may arrive
 * after the views are unbound, so the code that updates views catches and ignores exceptions.
 */
package ru.norrorex.norrorex.cashbackFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.cashbackFragments.Requests.GetCashbackNachisleniya;
import ru.norrorex.norrorex.cashbackFragments.Requests.GetCashbackTransaction;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.cashback.ApiCashbackCurrentPercent;
import ru.norrorex.norrorex.model.sql.cashback.SqlCashback;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.view.CommonTextView3;
import ru.norrorex.norrorex.view.NorrorexAmount2;
import ru.norrorex.norrorex.view.NorrorexAmountState;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class CashbackBallsFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
     * view fields.
     */
    private Unbinder unbinder;
    private PreferencesModel preferencesModel;
    /**
     * Compared with the stored last-request dates to limit each request to one per day.
     */
    private String currentDate;
    /**
     * Taken once in onCreateView and used for the requests, preferences and SqlCashback.
     */
    private Context context;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.amount)
    NorrorexAmount2 amount;

    @BindView(R.id.info)
    CommonTextView3 infoBind;

    @BindView(R.id.stavkaValue)
    TextView stavkaValueBind;

    @BindView(R.id.cashback_rules_site)
    CommonTextView2 cashbackRulesSiteBind;

    @BindView(R.id.convertBallsToRuble)
    CommonButton convertBallsToRubleBind;

    @BindView(R.id.progressBar)
    ProgressBar percentProgressBarBind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_cashback_in_balls, container, false);
        // Binding must come first, because every helper below touches bound views.
        unbinder = ButterKnife.bind(this, fragmentView);

        currentDate = DateTimeUtils.getCurrentDate(null);
        context = getContext();

        showToolbar();
        amount.setState(NorrorexAmountState.CASHBACK_BALLS);
        initRules();
        showConvertBallsButton();
        preferencesModel = new PreferencesModel();
        // The context is set before the first get or save call below.
        preferencesModel.setContext(context);

        // If today's percent request was already made, the cached value is shown with no request;
        // otherwise a new request starts.
        if (currentDate.equals(preferencesModel.get("lastCashbackPercentRequest")))
            showPercent();
        else getCurrentPercent();

        // On success the date is saved, so another open that day skips the request; on failure
        // nothing is saved, so the next open retries. showInfoBalls runs after the request ends in
        // both cases, or right away when today's request is already done.
        if (!currentDate.equals(preferencesModel.get("lastCashbackNachislenieRequest"))) {
            GetCashbackNachisleniya.get(context, new ApiDefaultInterface() {
                @Override
                public void Success() {
                    preferencesModel.save("lastCashbackNachislenieRequest", currentDate);
                    showInfoBalls();
                }

                @Override
                public void UnSuccess() {
                    showInfoBalls();
                }
            });
        }

        else {
            showInfoBalls();
        }

        // The history fetch updates no view here, and the date is saved on failure too, so it is
        // tried at most once a day, unlike the nachisleniya request.
        if (!currentDate.equals(preferencesModel.get("lastCashbackHistoryRequest"))) {
            GetCashbackTransaction.get(context, new ApiDefaultInterface() {
                @Override
                public void Success() {
                    preferencesModel.save("lastCashbackHistoryRequest", currentDate);
                }

                @Override
                public void UnSuccess() {
                    preferencesModel.save("lastCashbackHistoryRequest", currentDate);
                }
            });
        }

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound fields are null, so late callbacks throw inside their try blocks
        // and are ignored.
        unbinder.unbind();
    }

    private void showToolbar() {
        titleBind.setText(R.string.back);

        //noinspection ConstantConditions
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);

        //noinspection ConstantConditions
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        //noinspection ConstantConditions
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Shows or hides the percent spinner; any throwable is ignored, for example after unbinding.
     */
    private void load(boolean load) {
        try {
            if (load) {
                percentProgressBarBind.setVisibility(View.VISIBLE);
            }

            else {
                percentProgressBarBind.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * The spinner is shown here and hidden again in showPercent, which both callbacks reach.
     */
    private void getCurrentPercent() {
        load(true);

        ApiCashbackCurrentPercent apiCashbackCurrentPercent = new ApiCashbackCurrentPercent();
        apiCashbackCurrentPercent.setApiInterface(new ApiDefaultInterface() {
            @SuppressLint("SetTextI18n")
            @Override
            public void Success() {
                // The percent is saved before the date, so the date is recorded only together with
                // a stored value.
                preferencesModel.save("cashbackPercent", apiCashbackCurrentPercent.getPercent());
                preferencesModel.save("lastCashbackPercentRequest", currentDate);
                showPercent();
            }

            @Override
            public void UnSuccess() {
                // The old cached percent, or a dash, is shown. The error description appears in
                // the host's dialog only while the fragment is still attached to an activity.
                showPercent();
                if (getActivity() != null)
                    ((CashbackActivity)getActivity()).showInfo(apiCashbackCurrentPercent.getDescr());
            }
        });
        apiCashbackCurrentPercent.request();
    }

    @SuppressLint("SetTextI18n")
    private void showPercent() {
        load(false);
        // The stored value is followed by a fixed suffix, for example 5 gives "5% ..."; a value
        // that StrUtil.empty reports empty is shown as a dash.
        String percent = preferencesModel.get("cashbackPercent");

        if (StrUtil.empty(percent))
            percent = "-";

        try {
            stavkaValueBind.setText(percent + "% годовых баллами");
        } catch (Throwable ignored) {
        }
    }

    private void initRules() {
        cashbackRulesSiteBind.setState(CommonTextView2State.Site);
        cashbackRulesSiteBind.setText("Ознакомиться");
        // The click opens the rules page through the host's showUrlActivity; this assumes the host
        // activity is CashbackActivity.
        cashbackRulesSiteBind.setOnClickListener(view -> ((CashbackActivity)getActivity()).showUrlActivity("https://www.wallet.example/?page=loyalty-program"));
    }

    private void showConvertBallsButton() {
        // For account type 1 the button is hidden and gets no listener.
        if (SessionVariables.typeLicevogoScheta == 1) {
            convertBallsToRubleBind.setVisibility(View.GONE);
            return;
        }

        convertBallsToRubleBind.setState(CommonButtonState.DEFAULT);
        convertBallsToRubleBind.setTitle("ПОТРАТИТЬ БАЛЛЫ");
        convertBallsToRubleBind.setOnClickListener(view -> {
            // balls must be a numeric string for parseInt; a positive value opens the C2b
            // fragment, and zero or a negative value shows an info dialog instead.
            if (Integer.parseInt(SessionVariables.balls) > 0) {
                ((CashbackActivity) getActivity()).showCashbackC2bOperationFragment();
            }

            else {
                ((CashbackActivity)getActivity()).showInfo("Вам пока нечего тратить.");
            }
        });
    }

    private void showInfoBalls() {
        try {
            // For account type 1 a fixed message replaces the pending amount.
            if (SessionVariables.typeLicevogoScheta == 1) {
                infoBind.setVisibility(View.VISIBLE);
                infoBind.setText("Для участия в программе лояльности получите Именной ЭСП");
                return;
            }

            SqlCashback sqlCashback = new SqlCashback(context);
            // A non-zero amount is formatted by AmountUtils with the balls letter; zero hides the
            // info view.
            int amount = sqlCashback.getAmountStatus0();
            if (amount != 0) {
                infoBind.setVisibility(View.VISIBLE);
                infoBind.setText("В ближайшее время мы зачислим Вам " + AmountUtils.formatAmountWithKopWithBallsLetter(amount));
            } else {
                infoBind.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
        }
    }
}
