/*
 * Connects a DialogDatePicker to its inflated layout. The constructor looks up the calendar and
 * the two buttons by id and routes their clicks to cancel and ok, and unbind undoes all of it.
 * Both button views are held so their listeners can be removed later.
 */
package ru.norrorex.norrorex.view.dialogDatePicker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import ru.norrorex.norrorex2.R;

public class DialogDatePicker_ViewBinding implements Unbinder {
    private DialogDatePicker target;

    private View view;
    private View view2;

    public DialogDatePicker_ViewBinding(final DialogDatePicker target, View source) {
        this.target = target;

        View view;
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", MaterialCalendarView.class);
        // A required lookup fails with an exception naming the method if the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        this.view = view;
        // The debouncing listener drops a click that arrives right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok();
            }
        });
    }

    @Override
    public void unbind() {
        DialogDatePicker target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.calendarView = null;
        view.setOnClickListener(null);
        this.view = null;
        view2.setOnClickListener(null);
        this.view2 = null;
    }
}
