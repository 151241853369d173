/*
 * Connects HistroryViewHolder to its layout. The constructor looks up each bound view by id,
 * checks its type and stores it in the holder's package-private fields. It also attaches a
 * debouncing click listener on the base layout that calls onClickExpandView. unbind reverses this
 * by nulling the fields and removing the listener, and may run only once per instance.
 */
package ru.norrorex.norrorex.history2item.historyRecyclerVIew.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.HistoryAmount;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex2.R;

public class HistroryViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value is how a second unbind call is detected.
     */
    private HistroryViewHolder target;

    /**
     * Kept so unbind can detach the listener set on it.
     */
    private View baseClickView;

    @UiThread
    public HistroryViewHolder_ViewBinding(HistroryViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws, naming the quoted field, if the id is absent or the
        // view has another type. A layout mismatch therefore fails as soon as the holder is
        // created.
        target.iconBind = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconBind'", ImageView.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.propsBind = Utils.findRequiredViewAsType(source, R.id.props, "field 'propsBind'", TextView.class);
        target.fnsImage = Utils.findRequiredViewAsType(source, R.id.fnsImage, "field 'fnsImage'", ImageView.class);
        target.cashbackBind = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'cashbackBind'", TextView.class);
        target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", HistoryAmount.class);
        target.messageBind = Utils.findRequiredViewAsType(source, R.id.msg, "field 'messageBind'", TextView.class);
        target.expandedBind = Utils.findRequiredViewAsType(source, R.id.item_history_expanded_data_cl, "field 'expandedBind'", ConstraintLayout.class);
        target.expandedTextBind = Utils.findRequiredViewAsType(source, R.id.expandText, "field 'expandedTextBind'", TextView.class);
        target.repeatButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'repeatButton'", ToolbarButton.class);
        target.showKvitance = Utils.findRequiredViewAsType(source, R.id.centerButton, "field 'showKvitance'", ToolbarButton.class);
        target.sendToEmailBind = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'sendToEmailBind'", ToolbarButton.class);
        target.toFnsNpdBind = Utils.findRequiredViewAsType(source, R.id.toFnsNpd, "field 'toFnsNpdBind'", CommonButton.class);

        View view;
        view = Utils.findRequiredView(source, R.id.baseCL, "method 'onClickExpandView'");
        baseClickView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it handled, so a
        // quick double tap toggles the panel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickExpandView();
            }
        });
    }

    @Override
    public void unbind() {
        HistroryViewHolder target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconBind = null;
        target.titleBind = null;
        target.propsBind = null;
        target.fnsImage = null;
        target.cashbackBind = null;
        target.amountBind = null;
        target.messageBind = null;
        target.expandedBind = null;
        target.expandedTextBind = null;
        target.repeatButton = null;
        target.showKvitance = null;
        target.sendToEmailBind = null;
        target.toFnsNpdBind = null;

        // Removing the listener stops later taps from reaching the released holder.
        baseClickView.setOnClickListener(null);
        baseClickView = null;
    }
}
