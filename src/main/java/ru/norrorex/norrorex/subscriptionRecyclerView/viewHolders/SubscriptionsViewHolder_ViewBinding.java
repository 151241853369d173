/*
 * ButterKnife binding for SubscriptionsViewHolder, reached through ButterKnife.bind in the
 * holder's constructor. The constructor assigns each annotated field from the row view, and unbind
 * clears them again. The view IDs and field types here must match the @BindView declarations in
 * SubscriptionsViewHolder.
 */
package ru.norrorex.norrorex.subscriptionRecyclerView.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class SubscriptionsViewHolder_ViewBinding implements Unbinder {

    private SubscriptionsViewHolder target;

    public SubscriptionsViewHolder_ViewBinding(SubscriptionsViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type, and the quoted field name is
        // used only in the error message when it does not.
        target.buttonBind = Utils.findRequiredViewAsType(source, R.id.clButton, "field 'buttonBind'", ConstraintLayout.class);
        target.imageBind = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageBind'", ImageView.class);
        target.textBind = Utils.findRequiredViewAsType(source, R.id.text, "field 'textBind'", TextView.class);
        target.text2Bind = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2Bind'", TextView.class);
        target.arrowBind = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowBind'", ImageView.class);
        target.newMethodBind = Utils.findRequiredViewAsType(source, R.id.newMethod, "field 'newMethodBind'", TextView.class);
    }

    @Override
    public void unbind() {
        SubscriptionsViewHolder target = this.target;
        // Clearing target first means a second unbind finds it null and throws, so a holder can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonBind = null;
        target.imageBind = null;
        target.textBind = null;
        target.text2Bind = null;
        target.arrowBind = null;
        target.newMethodBind = null;
    }

}
