/*
 * ButterKnife binding for HistoryFragment: the constructor puts eight views into the fragment's
 * @BindView fields and routes the calendar view's clicks to showCalendar, and unbind reverses
 * both. The fragment gets this object through ButterKnife.bind in onCreateView and calls unbind
 * from onDestroyView.
 */
package ru.norrorex.norrorex.history2item;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton4;
import ru.norrorex.norrorex2.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View calendarView;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.spinnerBind = Utils.findRequiredViewAsType(source, R.id.mode, "field 'spinnerBind'", Spinner.class);
    target.startDateBind = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDateBind'", TextView.class);
    target.endDateBind = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateBind'", TextView.class);
    target.plusButton4Bind = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plusButton4Bind'", CommonButton4.class);
    target.minusButton4Bind = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minusButton4Bind'", CommonButton4.class);
    target.cashbackBind = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'cashbackBind'", TextView.class);
    target.swipeRefreshLayoutBind = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayoutBind'", SwipeRefreshLayout.class);
    target.historyRecyclerViewBind = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerViewBind'", RecyclerView.class);
    // Only a view lookup, with no cast, because only setOnClickListener is needed.
    View view = Utils.findRequiredView(source, R.id.calendar, "method 'showCalendar'");
    calendarView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap runs showCalendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // Guards against a second unbind: target is cleared right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerBind = null;
    target.startDateBind = null;
    target.endDateBind = null;
    target.plusButton4Bind = null;
    target.minusButton4Bind = null;
    target.cashbackBind = null;
    target.swipeRefreshLayoutBind = null;
    target.historyRecyclerViewBind = null;

    // Removing the listener drops the view's reference to the anonymous listener, which refers to
    // the fragment.
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
