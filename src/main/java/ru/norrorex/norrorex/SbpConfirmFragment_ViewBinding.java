/*
 * Connects SbpConfirmFragment's seven view fields to the views with matching ids in the inflated
 * layout, and nulls them again on unbind. The fragment holds this object as the Unbinder returned
 * by ButterKnife.bind and calls unbind in onDestroyView.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex2.R;

public class SbpConfirmFragment_ViewBinding implements Unbinder {
    private SbpConfirmFragment target;

    public SbpConfirmFragment_ViewBinding(SbpConfirmFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name appears in that error.
        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.senderBind = Utils.findRequiredViewAsType(source, R.id.sender, "field 'senderBind'", TextView.class);
        target.recipientBind = Utils.findRequiredViewAsType(source, R.id.recipient, "field 'recipientBind'", TextView.class);
        target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", TextView.class);
        target.commissionBind = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commissionBind'", TextView.class);
        target.confirmSbpBind = Utils.findRequiredViewAsType(source, R.id.confirmSbp, "field 'confirmSbpBind'", CommonButton.class);
    }

    @Override
    public void unbind() {
        SbpConfirmFragment target = this.target;
        // A second unbind throws, so it must be called once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeated call fails at the check above.
        this.target = null;

        target.toolbarBind = null;
        target.titleBind = null;
        target.senderBind = null;
        target.recipientBind = null;
        target.amountBind = null;
        target.commissionBind = null;
        target.confirmSbpBind = null;
    }
}
