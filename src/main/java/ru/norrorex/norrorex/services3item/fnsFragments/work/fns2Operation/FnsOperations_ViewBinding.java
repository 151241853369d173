/*
 * Wires a fragment to its layout: each required child view is looked up by id, type-checked and
 * stored into the fragment's field, and a click on the calendar view is routed to the fragment's
 * showCalendar handler. unbind clears those fields and the click listener, and may be called only
 * once, because the target is nulled on the first call.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton4;
import ru.norrorex.norrorex2.R;

public class FnsOperations_ViewBinding implements Unbinder {
  private FnsOperations target;

  /**
   * The calendar view is kept so unbind can detach the click listener, which holds a reference to
   * the fragment.
   */
  private View view7f0a009a;

  public FnsOperations_ViewBinding(final FnsOperations target, View source) {
    this.target = target;

    View view;
    target.spinnerBind = Utils.findRequiredViewAsType(source, R.id.mode, "field 'spinnerBind'", Spinner.class);
    target.startDateBind = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDateBind'", TextView.class);
    target.endDateBind = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateBind'", TextView.class);
    target.plusButton4Bind = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plusButton4Bind'", CommonButton4.class);
    target.minusButton4Bind = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minusButton4Bind'", CommonButton4.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calendar, "method 'showCalendar'");
    view7f0a009a = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    FnsOperations target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerBind = null;
    target.startDateBind = null;
    target.endDateBind = null;
    target.plusButton4Bind = null;
    target.minusButton4Bind = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.empty = null;

    // Detaching the listener drops the view's reference to the fragment along with this binding's
    // reference to the view.
    view7f0a009a.setOnClickListener(null);
    view7f0a009a = null;
  }
}
