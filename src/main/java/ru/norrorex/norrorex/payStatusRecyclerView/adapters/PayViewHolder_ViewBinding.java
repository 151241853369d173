/*
 * Wires PayViewHolder to its row layout: it assigns the seven view fields by id and routes clicks
 * on the expand view to expandShow. unbind reverses both steps and may run only once.
 */
package ru.norrorex.norrorex.payStatusRecyclerView.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class PayViewHolder_ViewBinding implements Unbinder {
    private PayViewHolder target;

    private View expandView;

    @UiThread
    public PayViewHolder_ViewBinding(final PayViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the row layout
        // must contain all of them.
        target.expandTextBind = Utils.findRequiredViewAsType(source, R.id.expandText, "field 'expandTextBind'", TextView.class);
        target.statusBind = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusBind'", TextView.class);
        target.statusIconBind = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIconBind'", ImageView.class);
        target.UINBind = Utils.findRequiredViewAsType(source, R.id.UIN, "field 'UINBind'", TextView.class);
        target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", TextView.class);
        target.commissionBind = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commissionBind'", TextView.class);
        target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarBind'", ProgressBar.class);
        //expand click
        expandView = Utils.findRequiredView(source, R.id.expand, "method 'expandShow'");
        // The click view is kept in a field because unbind must later remove its listener. The
        // debouncing listener drops further clicks that arrive before the current one is handled,
        // so a quick double tap does not toggle the text twice.
        expandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.expandShow(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayViewHolder target = this.target;
        // After the first unbind, target is null, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandTextBind = null;
        target.statusBind = null;
        target.statusIconBind = null;
        target.UINBind = null;
        target.amountBind = null;
        target.commissionBind = null;
        target.progressBarBind = null;

        //expand click
        expandView.setOnClickListener(null);
        // With the listener removed and the field dropped, the row view no longer reaches back to
        // the holder.
        expandView = null;
    }
}
