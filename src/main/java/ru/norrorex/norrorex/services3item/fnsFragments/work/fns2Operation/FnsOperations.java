/*
 * Shows a history of operations kept in a local SQL store, filtered by the period chosen in a
 * spinner, with income and expense totals above the list. On creation it restores or derives a
 * start date. It fetches pages from the server at most once per calendar day unless the user pulls
 * to refresh, and saves each page into the store before redrawing. Every redraw goes through
 * showSelectRecycleData, which reads the store via selectDataFromSql and rebuilds the adapter. Row
 * taps arrive through a static callback on the view holder class, which opens a receipt, shares
 * it, or confirms and posts a cancellation.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsData;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsGetOperations;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsPostCancel;
import ru.norrorex.norrorex.model.sql.SqlFnsOperationsModel;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.fnsOperationsRecyclerView.FnsOperationsAdapter;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.fnsOperationsRecyclerView.viewHolders.FnsOperartionsViewHolder;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex.view.CommonButton4;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex.view.dialogDatePicker.DatePickerInterface;
import ru.norrorex.norrorex.view.dialogDatePicker.DialogDatePicker;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class FnsOperations extends Fragment {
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

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.historyRecyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.empty)
  TextView empty;

  private Unbinder unbinder;
  private Context context;
  private PreferencesModel preferencesModel;
  private SqlFnsOperationsModel sqlFnsOperationsModel;
  /**
   * Today's date, compared with the saved fnsLastHistoryData value to decide whether a server
   * fetch is needed.
   */
  private String currentDate;
  /**
   * Start date sent with every page request; set once per view creation by generateFrom.
   */
  private String from;
  private List<FnsOperationsData> fnsOperationsDataList;
  /**
   * Date range for the current selection; in Period mode it keeps whatever was assigned last,
   * because selectDataFromSql does not overwrite it there.
   */
  private Map<String, String> historySqlFilter;

  @OnClick(R.id.calendar)
  void showCalendar() {
    showCalendarik();
  }

  /**
   * Spinner labels, whose positions 0 to 5 are the modes switched on in selectDataFromSql and
   * showCalendarik, so reordering them changes which filter each label applies.
   */
  private final String[] data = {
    "Последние операции",
    "Сегодня",
    "Вчера",
    "Текущий месяц",
    "Прошлый месяц",
    "Период"
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fns_fragment_operations, container, false);

    unbinder = ButterKnife.bind(this, view);
    context = this.getContext();

    preferencesModel = new PreferencesModel();
    preferencesModel.setContext(context);

    currentDate = DateTimeUtils.getCurrentDate(null);
    sqlFnsOperationsModel = new SqlFnsOperationsModel(context);

    // The preferences and SQL models must already exist here, since generateFrom reads both.
    generateFrom();

    empty.setVisibility(View.GONE);
    initSpinner();
    // A pull to refresh always restarts paging from offset 0, regardless of the once-a-day check
    // below.
    swipeRefreshLayout.setOnRefreshListener(() -> getDataWithOffset(0));

    // The server is asked only when no fetch has succeeded today; the list is drawn from the store
    // right away either way and redrawn as pages arrive.
    if(!currentDate.equals(preferencesModel.get("fnsLastHistoryData"))) {
      getDataWithOffset(0);
    }

    showSelectRecycleData();

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The row callback is static on the view holder class, so it is cleared here to stop rows
    // calling into this destroyed fragment.
    FnsOperartionsViewHolder.setFnsLinkInterface(null);
    unbinder.unbind();
  }

  private void load(boolean on) {
    // Callbacks can arrive after unbind has nulled the refresh layout, and the exception that
    // follows is swallowed.
    try{
      if (on) {
        swipeRefreshLayout.setRefreshing(true);
      } else {
        swipeRefreshLayout.setRefreshing(false);
      }
    } catch (Throwable throwable) {
      //do nothing
    }

  }

  private void failure(String descr) {
    try{
      // A missing description falls back to a generic message; the text is only seen while
      // selectDataFromSql keeps the empty view visible.
      if (StrUtil.empty(descr)){
        descr = "Что то пошло не так";
      }

      empty.setText(descr);
    } catch (Throwable e) {
      //do nothing
    }
  }

  private void generateFrom(){
    // A start date handed over through preferences is used once: it is deleted right after
    // reading, and a value of one character or less is ignored.
    from = preferencesModel.get("fnsHistoryFrom");
    preferencesModel.delete("fnsHistoryFrom");

    if(from != null && from.length() > 1){
      return;
    }

    // Otherwise the epoch default holds unless the store returns a row for a limit 1 query; then
    // the first ten characters of that row's operation time become the start date.
    from = "1970-01-01";

    Map<String, String> f = new HashMap<>();
    f.put("limit", "1");

    if (!sqlFnsOperationsModel.select(f)) {
      return;
    }

    List<FnsOperationsData> operationsDataList = sqlFnsOperationsModel.getFnsOperationsData();

    // A missing or too short time leaves the default in place.
    try {
      from = operationsDataList.get(operationsDataList.size() - 1).getOperationTime().substring(0, 10);
    } catch (Throwable e) {
      //do nothing
    }
  }

  /**
   * Fetches one page at the given page offset and on success chains the next: if pages 0 and 1
   * report hasMore and page 2 does not, three requests run in order, each saving its rows and
   * redrawing.
   */
  private void getDataWithOffset(int offset) {
    load(true);

    ApiFnsGetOperations apiFnsGetOperations = new ApiFnsGetOperations();
    apiFnsGetOperations.setOffset(offset + "");
    apiFnsGetOperations.setFrom(from);

    apiFnsGetOperations.setApiInterface(new ApiDefaultInterface() {
      @Override
      public void Success() {
        try {
          load(false);

          // The day is marked as fetched as soon as any page succeeds, so a later view creation
          // today skips the server.
          preferencesModel.save("fnsLastHistoryData", currentDate);
          sqlFnsOperationsModel.insert(apiFnsGetOperations.getData());

          showSelectRecycleData();
        } catch (Throwable e) {
          //do nothing
        }

        // Outside the try, so a failure while saving or drawing still lets paging continue.
        if(apiFnsGetOperations.getHasMore()) {
          getDataWithOffset(offset + 1);
        }
      }

      @Override
      public void UnSuccess() {
        // On failure paging stops and the description replaces the empty-view text.
        load(false);
        failure(apiFnsGetOperations.getDescr());
      }
    });

    apiFnsGetOperations.request();
  }

  /**
   * Asks for confirmation first; the row is flagged in the store and the list redrawn only after
   * the server accepts the cancellation.
   */
  private void anuCheck(String receiptId){
    DialogConfirm dialogConfirm = new DialogConfirm();

    dialogConfirm.setHeaderText("Аннулировать чек № " + receiptId + "?");
    dialogConfirm.setDialogInterface(new ForDialogInterface() {
      @Override
      public void onOk() {
        ApiFnsPostCancel apiFnsPostCancel = new ApiFnsPostCancel();
        apiFnsPostCancel.setReceiptId(receiptId);

        apiFnsPostCancel.setApiInterface(new ApiDefaultInterface() {
          @Override
          public void Success() {
            try {
              sqlFnsOperationsModel.setCheckIsAnu(receiptId);

              dialogConfirm.dismiss();
              showSelectRecycleData();
            } catch (Throwable e) {
              //do nothing
            }
          }

          @Override
          public void UnSuccess() {
            // On failure the dialog closes and the server's message goes to the empty view.
            dialogConfirm.dismiss();
            failure(apiFnsPostCancel.getDescr());
          }
        });

        apiFnsPostCancel.request();
      }

      @Override
      public void onCancel() {

      }
    });

    dialogConfirm.show(getFragmentManager(), "fnsDialog");
  }

  private boolean selectDataFromSql(){
    // Position 5, Period, has no case, so historySqlFilter keeps its earlier value: either the
    // date picker's range or the range of the mode chosen before.
    int modeSpinner = spinnerBind.getSelectedItemPosition();

    switch (modeSpinner){
      case 0: {
        historySqlFilter = null;
        break;
      }

      case 1: {
        historySqlFilter = DateTimeUtils.getDay(0);
        break;
      }

      case 2: {
        historySqlFilter = DateTimeUtils.getDay(-1);
        break;
      }

      case 3: {
        historySqlFilter = DateTimeUtils.getMonth(0);
        break;
      }

      case 4: {
        historySqlFilter = DateTimeUtils.getMonth(-1);
        break;
      }
    }

    // An empty map means no date bounds, which is what mode 0 ends up passing to the store.
    Map<String, String> f = new HashMap<>();

    if(historySqlFilter != null) {
      f.put("dateFrom", historySqlFilter.get("dateFrom"));
      f.put("dateTo", historySqlFilter.get("dateTo"));

      startDateBind.setText(historySqlFilter.get("dateFrom"));
      endDateBind.setText(historySqlFilter.get("dateTo"));
    } else {
      startDateBind.setText("");
      endDateBind.setText("");
    }

    // When the store reports false, the list is cleared, the totals are hidden and the empty
    // message is shown; returning false makes the caller skip building an adapter.
    if (!sqlFnsOperationsModel.select(f)) {
      empty.setVisibility(View.VISIBLE);
      clearRecycleView();

      plusButton4Bind.setVisibility(View.INVISIBLE);
      minusButton4Bind.setVisibility(View.INVISIBLE);

      return false;
    }

    // Both totals come from the same select just run, with a sign prefix and the ruble sign
    // appended.
    String plus = "+" + AmountUtils.formatAmountWithKop(sqlFnsOperationsModel.getHowPlus()) + " ₽";
    String minus = "-" + AmountUtils.formatAmountWithKop(sqlFnsOperationsModel.getHowMinus()) + " ₽";

    plusButton4Bind.setVisibility(View.VISIBLE);
    plusButton4Bind.setTitle(plus);

    minusButton4Bind.setVisibility(View.VISIBLE);
    minusButton4Bind.setTitle(minus);

    empty.setVisibility(View.GONE);
    fnsOperationsDataList = sqlFnsOperationsModel.getFnsOperationsData();
    return true;
  }

  private void clearRecycleView() {
    recyclerView.setAdapter(null);
  }

  private void showSelectRecycleData(){
    if(!selectDataFromSql()) {
      return;
    }

    // A new layout manager and adapter are built on every redraw, so no adapter state carries over
    // between selections.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(linearLayoutManager);

    FnsOperationsAdapter fnsOperationsAdapter = new FnsOperationsAdapter();
    fnsOperationsAdapter.setResponseForAdapter(fnsOperationsDataList);

    // Replaces the static row callback on each redraw, so rows call into this fragment until
    // onDestroyView clears it.
    FnsOperartionsViewHolder.setFnsLinkInterface(new FnsLinkInterface() {
      @Override
      public void onClick(String fullFS) {
        ((FnsActivity)getActivity()).showCheckPrintFragment(fullFS);
      }

      @Override
      public void onAnuClick(String checkId) {
        anuCheck(checkId);
      }

      @Override
      public void onShareClick(String fullFS) {
        // Offers the receipt string as plain text through the system share chooser.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, fullFS);
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, "Поделиться чеком");
        startActivity(shareIntent);
      }
    });

    recyclerView.setAdapter(fnsOperationsAdapter);
  }

  private void showCalendarik() {
    // With an ArrayAdapter the item id equals the position, so 5 here is the Period entry.
    long modeSpinner = spinnerBind.getSelectedItemId();

    if(modeSpinner != 5L) {
      // Changing the selection fires onItemSelected, so the list redraws with the old range before
      // the picker returns.
      spinnerBind.setSelection(5);
    }

    DatePickerInterface datePickerInterface = new DatePickerInterface() {
      @Override
      public void DatePickerRange(Map<String, String> response) {
        // The picked range is stored first so that the Period case, which leaves the filter
        // untouched, uses it in this redraw.
        historySqlFilter = response;
        showSelectRecycleData();
      }
    };

    DialogDatePicker dialogDatePicker = new DialogDatePicker();
    dialogDatePicker.setDatePickerInterface(datePickerInterface);
    dialogDatePicker.show(getFragmentManager(), "datePickerDialogFragment");
  }

  private void initSpinner(){
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this.context, R.layout.item_card_spinner_view_w_image, R.id.spinnerText, data);
    spinnerBind.setAdapter(arrayAdapter);

    // Every selection change, Period included, redraws from the store only, without a server
    // request.
    spinnerBind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
        showSelectRecycleData();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        //do nothing
      }
    });
  }
}
