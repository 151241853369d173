/*
 * Links the amount and commission views of an AmountViewHolder to its fields by id and clears them
 * again on unbind.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommissionTextView;
import ru.norrorex.norrorex2.R;

public class AmountViewHolder_ViewBinding implements Unbinder {
    private AmountViewHolder target;

    public AmountViewHolder_ViewBinding(AmountViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", AmountEditTextView.class);
        target.commissionBind = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commissionBind'", CommissionTextView.class);
    }

    @Override
    public void unbind() {
        AmountViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amountBind = null;
        target.commissionBind = null;
    }
}
