/*
 * Shows the user's operation history with period and income/expense filters. The period choice
 * (spinner or date picker) and the plus/minus toggles all edit one shared map, historySqlFilter.
 * Every change ends in showHistoryData, which asks SqlHistoryModel for matching rows, writes the
 * totals and rebuilds the list. getData asks ApiGetHistory to refresh from the server and, on
 * success, re-applies the spinner's period. Row buttons call back into this fragment through
 * static callbacks on HistroryViewHolder, which showRecycleView sets and onDestroyView clears; the
 * FNS income action runs through a confirm dialog and ApiFnsPostIncome.
 */
package ru.norrorex.norrorex.history2item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.history2item.historyRecyclerVIew.FromHistoryButtonClickInterface;
import ru.norrorex.norrorex.history2item.historyRecyclerVIew.FromHistoryButtonFnsInterface;
import ru.norrorex.norrorex.history2item.historyRecyclerVIew.HistoryAdapter;
import ru.norrorex.norrorex.history2item.historyRecyclerVIew.viewHolders.HistroryViewHolder;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetHistory;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetHistoryInterface;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsPostIncome;
import ru.norrorex.norrorex.model.sql.SqlHistoryModel;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex.view.CommonButton4;
import ru.norrorex.norrorex.view.CommonButton4State;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex.view.DialogEmail;
import ru.norrorex.norrorex.view.dialogDatePicker.DatePickerInterface;
import ru.norrorex.norrorex.view.dialogDatePicker.DialogDatePicker;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class HistoryFragment extends Fragment {

    /**
     * Null means no period and no sign filter. Otherwise it may hold dateFrom/dateTo from
     * DateTimeUtils or the date picker, plus one plusYes or minusYes flag.
     */
    private Map<String, String> historySqlFilter;

    @BindView(R.id.mode)
    Spinner spinnerBind;

    @BindView(R.id.start_date)
    TextView startDateBind;

    @BindView(R.id.end_date)
    TextView endDateBind;

    @BindView(R.id.plus)
    CommonButton4 plusButton4Bind;

    @BindView(R.id.minus)
    CommonButton4 minusButton4Bind;

    @BindView(R.id.cashback)
    TextView cashbackBind;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayoutBind;

    @BindView(R.id.historyRecyclerView)
    RecyclerView historyRecyclerViewBind;

    private SqlHistoryModel sqlHistoryModel;

    /**
     * showSelectRecycleData reads this to decide whether a custom period is redrawn.
     */
    private Boolean restoreFragment;

    /**
     * HistoryFragment_ViewBinding calls this on clicks on the calendar view.
     */
    @OnClick(R.id.calendar)
    void showCalendar() {
        showCalendarik();
    }

    private Context context;

    private Unbinder unbinder;

    private PreferencesModel preferencesModel;

    /**
     * Order matters: the index is the spinner position that showSelectRecycleData switches on. The
     * last entry, position 5, is the custom period that the calendar opens.
     */
    private final String[] data = {
            "Последние операции",
            "Текущая неделя",
            "Прошлая неделя",
            "Текущий месяц",
            "Прошлый месяц",
            "Период"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history, container, false);
        unbinder = ButterKnife.bind(this, view);

        context = getContext();

        preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);

        // Instance fields outlive onDestroyView, so a non-null model means this fragment object is
        // rebuilding its view rather than starting fresh.
        if (sqlHistoryModel == null) {
            restoreFragment = false;
            sqlHistoryModel = new SqlHistoryModel(context);
        } else {
            restoreFragment = true;
        }

        // initSpinner runs first so the spinner's adapter and listener exist before getData's
        // Success callback calls showSelectRecycleData.
        initSpinner();
        getData();

        swipeRefreshLayoutBind.setOnRefreshListener(() -> {

            // If the stored historyUpdateNeed value equals today's date, it is rewritten with
            // DateTimeUtils.getDate(-1). Any other value is left as it is before getData runs.
            String stringDate = preferencesModel
                    .get("historyUpdateNeed");

            String dateNow = DateTimeUtils
                    .getCurrentDate(null);

            if (dateNow.equals(stringDate)) {
                preferencesModel
                        .save("historyUpdateNeed", DateTimeUtils
                                .getDate(-1));
            }

            getData();
        });

        initButtonFilter();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @BindView fields are null, so later callbacks that touch views depend
        // on load and showMessage catching errors.
        unbinder.unbind();
        // The static callbacks capture this fragment. Clearing them stops rows from calling into a
        // fragment whose view is gone.
        HistroryViewHolder.setRepeatButtonInterface(null);
        HistroryViewHolder.setEmailInterface(null);
        HistroryViewHolder.setShowKvitanceInterface(null);
        HistroryViewHolder.setToFnsPayInterface(null);
    }

    private void showCalendarik() {

        // For an ArrayAdapter the item id equals the position, so this checks for the
        // custom-period entry. Selecting that entry fires showSelectRecycleData, which returns
        // early for position 5 unless the view was restored.
        if (spinnerBind.getSelectedItemId() != 5) {
            spinnerBind.setSelection(5);
        }

        DialogDatePicker dialogDatePicker = new DialogDatePicker();

        DatePickerInterface datePickerInterface = new DatePickerInterface() {
            @Override
            public void DatePickerRange(Map<String, String> map) {
                // The picked range replaces the filter map as a whole, so flags from the old map
                // are not carried over, and buttonsReset turns the toggles off to match.
                historySqlFilter = map;
                buttonsReset();
                showHistoryData();
            }
        };

        dialogDatePicker.setDatePickerInterface(datePickerInterface);
        dialogDatePicker.show(getFragmentManager(), "datePickerDialogFragment");
    }

    private void initSpinner() {

        final int R_layout_item_card_spinner_view_w_image = R.layout.item_card_spinner_view_w_image;
        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(
                context,
                R_layout_item_card_spinner_view_w_image,
                R.id.spinnerText,
                data
        );

        spinnerBind.setAdapter(myAdapter);

        spinnerBind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view,
                                       int position,
                                       long id) {
                showSelectRecycleData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Resets both toggles, rebuilds the filter from the spinner position and redraws. Positions 0
     * to 4 replace the filter outright; for example, position 2 gives DateTimeUtils.getWeek(-1).
     */
    private void showSelectRecycleData() {
        buttonsReset();

        switch (spinnerBind.getSelectedItemPosition()) {
            case 0:
                historySqlFilter = null;
                break;
            case 1:
                historySqlFilter = DateTimeUtils.getWeek(0);
                break;
            case 2:
                historySqlFilter = DateTimeUtils.getWeek(-1);
                break;
            case 3:
                historySqlFilter = DateTimeUtils.getMonth(0);
                break;
            case 4:
                historySqlFilter = DateTimeUtils.getMonth(-1);
                break;
            case 5:
                // a custom period is only shown again when the fragment is restored
                if (!restoreFragment) {
                    return;
                }
                // When the view was restored, the existing filter, including any custom range, is
                // redrawn unchanged.
                break;
            default:
                break;
        }
        showHistoryData();
    }

    /**
     * Any error, such as getActivity returning null after the fragment is detached, is caught and
     * ignored.
     */
    private void failure() {
        try {
            ((MainScreenActivity) getActivity()).showUnSuccessFragment("Что то пошло не так");
        } catch (Throwable e) {

        }
    }

    /**
     * Errors such as a null swipeRefreshLayoutBind after onDestroyView are caught and ignored.
     */
    private void load(boolean on) {
        try {
            if (on) {
                swipeRefreshLayoutBind.setRefreshing(true);
            } else {
                swipeRefreshLayoutBind.setRefreshing(false);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Starts the refresh indicator and asks ApiGetHistory for server data; each of the three
     * outcomes stops the indicator.
     */
    private void getData() {

        load(true);

        ApiGetHistory apiGetHistory = new ApiGetHistory(context);
        apiGetHistory.setApiGetHistoryInterface(new ApiGetHistoryInterface() {
            @Override
            public void Success() {
                try {
                    load(false);
                    // Re-applies the spinner's period, so the list is rebuilt from SqlHistoryModel
                    // after the server call.
                    showSelectRecycleData();
                } catch (Throwable e) {

                }
            }

            @Override
            public void NotNeeded() {
                // Nothing is redrawn here; the list keeps whatever the spinner last drew.
                load(false);
            }

            @Override
            public void Unsuccess() {
                load(false);
                failure();
            }
        });

        apiGetHistory.getHistoryFromServer();

    }

    /**
     * Labels are set first. Then selectNew loads rows for the filter, and the totals and adapter
     * read what it loaded, so they must come after it.
     */
    private void showHistoryData() {
        if (historySqlFilter == null) {
            endDateBind.setText("");
            startDateBind.setText("");
        } else {
            endDateBind.setText(DateTimeUtils.fromServerToProfileFormat(historySqlFilter.get("dateTo")));
            startDateBind.setText(DateTimeUtils.fromServerToProfileFormat(historySqlFilter.get("dateFrom")));

        }

        // The early return skips showRecycleView, and clearRecycleView removes the previous
        // adapter so old rows do not stay visible.
        if (!sqlHistoryModel.selectNew(historySqlFilter)) {
            plusButton4Bind.setTitle("+" + "0 ₽");
            minusButton4Bind.setTitle("-" + "0 ₽");
            cashbackBind.setText("0" + " ₽");
            clearRecycleView();
            return;
        }

        // AmountUtils formats the totals, and plus and minus get an explicit sign prefix; cashback
        // has none.
        String amountPlusString = "+" + AmountUtils
                .formatAmountWithKopWithRubleLetter(sqlHistoryModel
                        .getHowManyAmountPlus());

        String amountMinusString = "-" + AmountUtils
                .formatAmountWithKopWithRubleLetter(sqlHistoryModel
                        .getHowManyAmountMinus());

        String cashbackString = AmountUtils
                .formatAmountWithKopWithRubleLetter(sqlHistoryModel
                        .getHowManyCashback());

        plusButton4Bind.setTitle(amountPlusString);
        minusButton4Bind.setTitle(amountMinusString);
        cashbackBind.setText(cashbackString);

        showRecycleView();
    }

    private void clearRecycleView() {
        historyRecyclerViewBind.setAdapter(null);
    }

    private void showRecycleView() {

        // A new layout manager and adapter are created on every redraw, so the scroll position is
        // not kept between filter changes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        historyRecyclerViewBind.setLayoutManager(linearLayoutManager);

        // These lambdas cast getActivity to MainScreenActivity, so this fragment must be hosted by
        // that activity.
        FromHistoryButtonClickInterface fromHistoryButtonClickInterface = serviceId ->
                ((MainScreenActivity) getActivity()).showServiceFragmentRepeat(serviceId);

        FromHistoryButtonClickInterface fromHistoryButtonClickInterfaceShowKvitance = serviceId ->
                ((MainScreenActivity) getActivity()).showHistoryShowKvitanceFragment(serviceId);

        FromHistoryButtonClickInterface fromHistoryButtonClickInterfaceToEmail = serviceId -> {
            DialogEmail dialogEmail = new DialogEmail();
            dialogEmail.setKoshelekPayId(serviceId);
            dialogEmail.show(getFragmentManager(), "emailDialogFragment");
        };

        FromHistoryButtonFnsInterface fromHistoryButtonFnsInterface = new FromHistoryButtonFnsInterface() {
            @Override
            public void toFnsCheck(String terminalId, String createDateTime) {

                fnsPostIncome(terminalId, createDateTime);

            }

            @Override
            public void showWebCheck(String urlCheck) {
                ((MainScreenActivity) getActivity()).showWebViewFragment(urlCheck);
            }
        };

        // The callbacks are set before the adapter is attached, so they are in place when rows are
        // bound and tapped.
        HistroryViewHolder.setRepeatButtonInterface(fromHistoryButtonClickInterface);
        HistroryViewHolder.setEmailInterface(fromHistoryButtonClickInterfaceToEmail);
        HistroryViewHolder.setShowKvitanceInterface(fromHistoryButtonClickInterfaceShowKvitance);
        HistroryViewHolder.setToFnsPayInterface(fromHistoryButtonFnsInterface);

        HistoryAdapter historyAdapter = new HistoryAdapter();
        // The adapter gets the rows that selectNew loaded into sqlHistoryModel for the current
        // filter.
        historyAdapter.setResponseForAdapter(sqlHistoryModel.getHistoryListResponses());
        historyRecyclerViewBind.setAdapter(historyAdapter);

    }

    private void initButtonFilter() {

        // A click on either button both flips its own state and refilters the list.
        plusButton4Bind.setOnClickListener(view -> {
            plusClick();
        });

        minusButton4Bind.setOnClickListener(view -> {
            minusClick();
        });
    }

    /**
     * Toggles the minus filter and forces plus off, so the map holds at most one sign flag. For
     * example, plus ON followed by a minus tap leaves minusYes=1 and no plusYes.
     */
    private void minusClick() {

        minusButton4Bind.Toggle();

        if (historySqlFilter == null) {
            // With no period filter, a new map is created that holds only the sign flag.
            historySqlFilter = new HashMap<>();
        }

        plusButton4Bind.setState(CommonButton4State.OFF);

        historySqlFilter.remove("plusYes");

        if (minusButton4Bind.getCurrentState() == CommonButton4State.ON) {
            historySqlFilter.put("minusYes", "1");
        } else {
            historySqlFilter.remove("minusYes");
        }

        showHistoryData();

    }

    /**
     * Mirror of minusClick, with the two buttons' roles swapped.
     */
    private void plusClick() {

        plusButton4Bind.Toggle();

        if (historySqlFilter == null) {
            historySqlFilter = new HashMap<>();
        }

        minusButton4Bind.setState(CommonButton4State.OFF);

        historySqlFilter.remove("minusYes");

        if (plusButton4Bind.getCurrentState() == CommonButton4State.ON) {
            historySqlFilter.put("plusYes", "1");
        } else {
            historySqlFilter.remove("plusYes");
        }

        showHistoryData();

    }


    /**
     * Changes only the button states; historySqlFilter is not touched.
     */
    private void buttonsReset() {
        minusButton4Bind.setState(CommonButton4State.OFF);
        plusButton4Bind.setState(CommonButton4State.OFF);
    }

    /**
     * Asks for confirmation, then posts the income for terminalId. On success it stores the
     * returned link, records the date from createDateTime and opens the link.
     */
    private void fnsPostIncome(String terminalId, String createDateTime) {

        DialogConfirm dialogConfirm = new DialogConfirm();
        dialogConfirm.setHeaderText("Отправить данные о доходе в ФНС?");

        ForDialogInterface forDialogInterface = new ForDialogInterface() {
            @Override
            public void onOk() {

                ApiFnsPostIncome apiFnsPostIncome = new ApiFnsPostIncome();
                ApiDefaultInterface apiDefaultInterface = new ApiDefaultInterface() {
                    @Override
                    public void Success() {

                        // The link is saved against terminalId in local history before the web
                        // view opens it.
                        sqlHistoryModel.setFnsNpdLink(terminalId, apiFnsPostIncome.getLink());

                        dialogConfirm.dismiss();

                        fnsHistoryReset(createDateTime);

                        // getActivity may be null if the fragment was detached while the request
                        // ran, hence the check.
                        MainScreenActivity activity = (MainScreenActivity) getActivity();
                        if (activity != null) {
                            activity.showWebViewFragment(apiFnsPostIncome.getLink());
                        }
                    }

                    @Override
                    public void UnSuccess() {
                        dialogConfirm.dismiss();
                        // Shows the server's getDescr text as a toast.
                        showMessage(apiFnsPostIncome.getDescr());
                    }
                };

                apiFnsPostIncome.setTerminalId(terminalId);
                apiFnsPostIncome.setApiInterface(apiDefaultInterface);
                apiFnsPostIncome.request();
            }

            @Override
            public void onCancel() {

            }
        };

        dialogConfirm.setDialogInterface(forDialogInterface);
        dialogConfirm.show(getFragmentManager(), "fnsDialog");

    }

    private void showMessage(String text) {
        // Errors, for example from a null context, are caught and ignored.
        try {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } catch (Throwable ignore) {

        }
    }

    /**
     * Saves the date part of createDateTime as fnsHistoryFrom, taking its first ten characters, so
     * a non-empty value must be at least that long. When StrUtil.empty reports the value as empty,
     * zeroDate is saved instead.
     */
    private void fnsHistoryReset(String dateThis2) {

        final String zeroDate = "1970-01-01";

        String dateThis = !StrUtil.empty(dateThis2) ? dateThis2.substring(0, 10) : zeroDate;
        preferencesModel.save("fnsHistoryFrom", dateThis);
    }


}
