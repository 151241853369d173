/*
 * Links the titleBind and messageBind fields of FnsUvedomleniyaViewHolder to the views with ids
 * title and message in a row, and nulls them on unbind. A missing or mistyped view makes the
 * constructor throw.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya.fnsUvedomleniyaRecyclerView.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class FnsUvedomleniyaViewHolder_ViewBinding implements Unbinder {
    private FnsUvedomleniyaViewHolder target;

    public FnsUvedomleniyaViewHolder_ViewBinding(FnsUvedomleniyaViewHolder target, View source) {
        this.target = target;

        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.messageBind = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageBind'", TextView.class);
    }

    @Override
    public void unbind() {
        FnsUvedomleniyaViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail at the check above.
        this.target = null;

        target.titleBind = null;
        target.messageBind = null;
    }
}
