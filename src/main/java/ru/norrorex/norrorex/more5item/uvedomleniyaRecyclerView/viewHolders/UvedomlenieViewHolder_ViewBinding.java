/*
 * Connects an UvedomlenieViewHolder to its time, description and type text views by id, and clears
 * those references again on unbind.
 */
package ru.norrorex.norrorex.more5item.uvedomleniyaRecyclerView.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class UvedomlenieViewHolder_ViewBinding implements Unbinder {
    private UvedomlenieViewHolder target;

    @SuppressWarnings("unchecked")
    public UvedomlenieViewHolder_ViewBinding(UvedomlenieViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view that is not a TextView fails at once
        // with an error naming the field.
        target.timeBind = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeBind'", TextView.class);
        target.descrBind = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descrBind'", TextView.class);
        target.typeMessageBind = Utils.findRequiredViewAsType(source, R.id.typeMessage, "field 'typeMessageBind'", TextView.class);
    }

    @Override
    public void unbind() {
        UvedomlenieViewHolder target = this.target;
        // Unbind works only once; target is nulled just below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeBind = null;
        target.descrBind = null;
        target.typeMessageBind = null;
    }
}
