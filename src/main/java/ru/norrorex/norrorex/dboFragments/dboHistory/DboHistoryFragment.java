/*
 * Shows the current organization's operation history, read from a local SQL model and filtered by
 * a period mode spinner, an optional date range from a calendar dialog, and, for role "1", a
 * terminal spinner. Every filter change reruns showSelectRecycleData, which builds a filter map,
 * queries SqlDboHistoryModel, updates the date labels and the plus and minus totals, and rebuilds
 * the list or shows the empty label. A row's return action reaches initDialog through a static
 * callback on DboHistroryViewHolder. The dialog checks the entered amount against the row's
 * maximum, sends an ApiDboUndoneTransaction request and reports the outcome by toast.
 */
package ru.norrorex.norrorex.dboFragments.dboHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView.DboHistoryAdapter;
import ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView.viewHolders.DboHistroryViewHolder;
import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryData;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.dbo.ApiDboUndoneTransaction;
import ru.norrorex.norrorex.model.apiFunctions.dbo.ApiDboUndoneTransactionInterface;
import ru.norrorex.norrorex.model.sql.SqlDboHistoryModel;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex.view.CommonButton4;
import ru.norrorex.norrorex.view.DialogReturnAmount;
import ru.norrorex.norrorex.view.dialogDatePicker.DatePickerInterface;
import ru.norrorex.norrorex.view.dialogDatePicker.DialogDatePicker;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class DboHistoryFragment extends Fragment {

    private Context context;

    /**
     * Terminal value sent as the "param1" filter; null means all terminals and matches terminal
     * spinner position 0.
     */
    private String historyTerminalFilter = null;
    /**
     * Holds the dateFrom and dateTo keys; null means no date limit (mode 0), and mode 5 keeps
     * whatever the calendar dialog last put here.
     */
    private Map<String, String> historySqlFilter;

    private List<DboHistoryData> dboHistoryDataList;
    private SqlDboHistoryModel sqlDboHistoryModel;

    //Binds
    @BindView (R.id.mode) Spinner modeSpinnerBind;
    @BindView (R.id.terminal) Spinner terminalSpinnerBind;
    @BindView (R.id.start_date) TextView startDateBind;
    @BindView (R.id.end_date) TextView endDateBind;
    @BindView (R.id.plus) CommonButton4 plusButton4Bind;
    @BindView (R.id.minus) CommonButton4 minusButton4Bind;
    @BindView (R.id.historyRecyclerView) RecyclerView historyRecyclerView;
    @BindView (R.id.progressBar) ProgressBar progressBar;
    @BindView (R.id.empty) TextView empty;
    @OnClick(R.id.calendar) void showCalendar() {
        showCalendarik();
    }
    private Unbinder unbinder;

    /**
     * Order matters because selectDataFromSql switches on the selected position: index 0 means no
     * date filter, 1 to 4 are preset ranges, and 5 is a custom range picked in the calendar.
     */
    private final String[] data = {"Последние операции", "Сегодня", "Вчера", "Текущий месяц",
            "Прошлый месяц", "Период"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dbo_fragment_1_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();

        empty.setVisibility(View.GONE);

        // Must be created before getData, which queries it at once.
        sqlDboHistoryModel = new SqlDboHistoryModel(context);

        // Runs before initModeSpinner sets an adapter, so the mode spinner's position is still
        // AdapterView.INVALID_POSITION; the switch falls to default and the date filter stays
        // null.
        getData();
        initModeSpinner();
        initTerminalSpinner();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the static return callback so view holders no longer reach this fragment after its
        // view is gone.
        DboHistroryViewHolder.setDboHistoryViewHolderInterface(null);
        unbinder.unbind();
    }

    private void load(boolean isLoad) {
        // Errors are swallowed, so a request callback arriving after unbind, when progressBar is
        // null, does nothing.
        try {
            if (isLoad) this.progressBar.setVisibility(View.VISIBLE);
            else this.progressBar.setVisibility(View.GONE);
        } catch (Throwable e) {}
    }

    private void failure(String err) {
        try {
            // An empty or missing message falls back to a generic text; this method also shows the
            // success message.
            if (StrUtil.empty(err)) err = "Что то пошло не так";
            Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {}
    }

    //DATA
    private void getData() {
        showSelectRecycleData();
    }

    private boolean selectDataFromSql() {
        // Worked case: position 2 stores DateTimeUtils.getDay(-1), while position 5 or an invalid
        // position changes nothing and keeps the previous range.
        switch (this.modeSpinnerBind.getSelectedItemPosition()) {
            case 0:
                historySqlFilter = null;
                break;
            case 1:
                historySqlFilter = DateTimeUtils.getDay(0);
                break;
            case 2:
                historySqlFilter = DateTimeUtils.getDay(-1);
                break;
            case 3:
                historySqlFilter = DateTimeUtils.getMonth(0);
                break;
            case 4:
                historySqlFilter = DateTimeUtils.getMonth(-1);
                break;
            default:
        }

        Map<String, String> filters = new HashMap<>();

        // The organization type from the session is always part of the query.
        filters.put("type", SessionVariables.dboOrganizationTypeCurrent);

        if (null != this.historySqlFilter) {
            filters.put("dateFrom", this.historySqlFilter.get("dateFrom"));
            filters.put("dateTo", this.historySqlFilter.get("dateTo"));

            this.startDateBind.setText(this.historySqlFilter.get("dateFrom"));
            this.endDateBind.setText(this.historySqlFilter.get("dateTo"));
        } else {
            this.startDateBind.setText("");
            this.endDateBind.setText("");
        }

        if (null != historyTerminalFilter) {
            filters.put("param1", historyTerminalFilter);
        }

        // A false result from select is treated as no rows: the empty label shows, the list
        // adapter is removed and both totals are hidden.
        if (! sqlDboHistoryModel.select(filters)) {
            empty.setVisibility(View.VISIBLE);
            clearRecycleView();

            this.plusButton4Bind.setVisibility(View.INVISIBLE);
            this.minusButton4Bind.setVisibility(View.INVISIBLE);

            return false;
        }

        // Only the incoming total gets an explicit plus sign added here; both end with the ruble
        // sign.
        String plusStr = "+" + AmountUtils.formatAmountWithKop(sqlDboHistoryModel.getHowPlus()) + " ₽";
        String minusStr = AmountUtils.formatAmountWithKop(sqlDboHistoryModel.getHowMinus()) + " ₽";

        this.plusButton4Bind.setVisibility(View.VISIBLE);
        this.plusButton4Bind.setTitle(plusStr);

        this.minusButton4Bind.setVisibility(View.VISIBLE);
        this.minusButton4Bind.setTitle(minusStr);

        empty.setVisibility(View.GONE);

        // The list is fetched only after a successful select, and showSelectRecycleData hands it
        // to the new adapter.
        dboHistoryDataList = sqlDboHistoryModel.getDboHistoryDataList();

        return true;
    }

    private void clearRecycleView() {
        historyRecyclerView.setAdapter(null);
    }

    private void showSelectRecycleData() {

        // On an empty result selectDataFromSql has already cleared the list, so nothing more is
        // done.
        if (! selectDataFromSql()) {
            return;
        }

        //RECYCLER VIEW
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        historyRecyclerView.setLayoutManager(layoutManager);

        // Every reload creates a new adapter and layout manager instead of updating the old ones.
        DboHistoryAdapter adapter = new DboHistoryAdapter();

        adapter.setResponseForAdapter(dboHistoryDataList);

        //Возврат
        DboHistroryViewHolder.setDboHistoryViewHolderInterface((ebl27, maxAmount, param1) -> {
            initDialog(ebl27, maxAmount, param1);
        });

        historyRecyclerView.setAdapter(adapter);
    }

    private void initDialog(String ebl27, String maxAmount, String param1) {

        // maxAmount is in kopecks and integer division drops the remainder, so "12345" is shown as
        // 123 руб.
        String str = "Максимальная сумма к возврату " + Long.parseLong(maxAmount) / 100 + " руб";
        final String finalStr;
        // The terminal line is added only when the row's param1 differs from the session phone.
        if (! param1.equals(SessionVariables.phone)) {
            finalStr = str + "\nВозврат по терминалу: " + param1;
        } else {
            finalStr = str;
        }

        DialogReturnAmount dialogReturnAmount = new DialogReturnAmount();
        dialogReturnAmount.setHeaderText(finalStr);
        dialogReturnAmount.setDialogInterface(new ForDialogInterface() {
            @Override
            public void onOk() {
                long returnAmount = dialogReturnAmount.getReturnAmountinKop();
                // The entered amount is compared with maxAmount directly, so both are kopecks:
                // with maxAmount "50000", an entry of 60000 is refused and the header text is
                // shown as the error.
                if (returnAmount > Long.parseLong(maxAmount)) {
                    failure(finalStr);
                    return;
                }
                if (returnAmount <= 0) {
                    failure("Сумма должна быть больше 0");
                    return;
                }

                // The amount goes to the server as a string of kopecks.
                requestToServerToReturnAmountSbp(ebl27, "" + returnAmount, param1);
            }

            @Override
            public void onCancel() {}
        });
        dialogReturnAmount.show(getFragmentManager(), "returnAmountFragment");
    }

    private void requestToServerToReturnAmountSbp(String ebl27, String amount, String param1) {
        load(true);
        ApiDboUndoneTransactionInterface apiInterface = new ApiDboUndoneTransactionInterface() {
            @Override
            public void Success() {
                load(false);
                failure("УСПЕШНО!");
            }

            @Override
            public void Unsuccess(String error) {
                load(false);
                failure(error);
            }
        };

        ApiDboUndoneTransaction request = new ApiDboUndoneTransaction();
        // The organization comes from the session; amount, ebl27 and param1 come from the chosen
        // row and the dialog.
        request.setOrganization_id(SessionVariables.dboOrganizationIdCurrent);
        request.setAmount(amount);
        request.setEbl27(ebl27);
        request.setApiDboUndoneTransactionInterface(apiInterface);
        request.setParam1(param1);
        request.request();
    }

    //SPINERS
    private void showCalendarik() {
        // For an ArrayAdapter the item id equals the position, so 5 is the custom period entry;
        // selecting it makes reloads keep the calendar's range instead of replacing it.
        if (modeSpinnerBind.getSelectedItemId() != 5)  {
            modeSpinnerBind.setSelection(5);
        }

        DatePickerInterface datePickerInterface = new DatePickerInterface() {
            @Override
            public void DatePickerRange(Map<String, String> dateRange) {
                // The picked range replaces the filter directly, and the reload's switch leaves it
                // in place because mode 5 is selected.
                historySqlFilter = dateRange;
                showSelectRecycleData();
            }
        };

        DialogDatePicker datePicker = new DialogDatePicker();
        datePicker.setDatePickerInterface(datePickerInterface);
        datePicker.show(getFragmentManager(), "datePickerDialogFragment");
    }

    private void initModeSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                R.layout.item_card_spinner_view_w_image, R.id.spinnerText, data);
        this.modeSpinnerBind.setAdapter(adapter);

        this.modeSpinnerBind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each mode selection reloads the list with the new mode.
                showSelectRecycleData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void initTerminalSpinner() {

        // Only role "1" can filter by terminal; for other roles the spinner is hidden and
        // historyTerminalFilter stays null.
        if (! SessionVariables.dboOrganizationRole.equals("1")) {
            terminalSpinnerBind.setVisibility(View.GONE);
            return;
        }

        terminalSpinnerBind.setVisibility(View.VISIBLE);

        // The listener below treats position 0 of this array as all terminals.
        final String[] terminals = sqlDboHistoryModel.getParam1();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                R.layout.item_card_spinner_view_w_image, R.id.spinnerText, terminals);
        this.terminalSpinnerBind.setAdapter(adapter);

        this.terminalSpinnerBind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Worked case: choosing position 2 filters by terminals[2], and choosing position
                // 0 removes the terminal filter.
                if (position != 0) {
                    historyTerminalFilter = terminals[position];
                } else {
                    historyTerminalFilter = null;
                }
                showSelectRecycleData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
