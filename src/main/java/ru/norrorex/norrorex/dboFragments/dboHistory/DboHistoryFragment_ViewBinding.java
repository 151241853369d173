/*
 * Binds the views of DboHistoryFragment: the constructor looks up nine views by id into the
 * fragment's fields and attaches a debouncing click listener to the calendar view that calls
 * showCalendar, and unbind reverses both. The fragment calls unbind from onDestroyView.
 */
package ru.norrorex.norrorex.dboFragments.dboHistory;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton4;
import ru.norrorex.norrorex2.R;

public class DboHistoryFragment_ViewBinding implements Unbinder {
  private DboHistoryFragment target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View calendarView;

  public DboHistoryFragment_ViewBinding(final DboHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.modeSpinnerBind = Utils.findRequiredViewAsType(source, R.id.mode, "field 'modeSpinnerBind'", Spinner.class);
    target.terminalSpinnerBind = Utils.findRequiredViewAsType(source, R.id.terminal, "field 'terminalSpinnerBind'", Spinner.class);
    target.startDateBind = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDateBind'", TextView.class);
    target.endDateBind = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateBind'", TextView.class);
    target.plusButton4Bind = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plusButton4Bind'", CommonButton4.class);
    target.minusButton4Bind = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minusButton4Bind'", CommonButton4.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    // Only presence is required here, not a type, since only a click listener is attached.
    View view = Utils.findRequiredView(source, R.id.calendar, "method 'showCalendar'");
    this.calendarView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so fast taps do not open several
    // calendar dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar ();
      }
    });
  }

  @Override
  public void unbind() {
    DboHistoryFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modeSpinnerBind = null;
    target.terminalSpinnerBind = null;
    target.startDateBind = null;
    target.endDateBind = null;
    target.plusButton4Bind = null;
    target.minusButton4Bind = null;
    target.historyRecyclerView = null;
    target.progressBar = null;
    target.empty = null;

    // The listener is removed so the calendar view no longer reaches the fragment through target.
    this.calendarView.setOnClickListener(null);
    this.calendarView = null;
  }
}
