/*
 * Assigns the title and spinner fields of SpinnerDayMonthYearViewHolder from the views with those
 * ids in the row, failing if either is missing or of another type. Both are cleared on unbind, and
 * a second unbind throws because the target reference is already null.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class SpinnerDayMonthYearViewHolder_ViewBinding implements Unbinder {
    private SpinnerDayMonthYearViewHolder target;

    public SpinnerDayMonthYearViewHolder_ViewBinding(SpinnerDayMonthYearViewHolder target, View source) {
        this.target = target;

        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.spinnerBind = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinnerBind'", Spinner.class);
    }

    @Override
    public void unbind() {
        SpinnerDayMonthYearViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBind = null;
        target.spinnerBind = null;
    }
}
