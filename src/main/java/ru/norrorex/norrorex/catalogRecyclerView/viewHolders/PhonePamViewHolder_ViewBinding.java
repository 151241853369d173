/*
 * Links the phone field, progress bar and message view of a PhonePamViewHolder to its fields by
 * id, and unbind clears them.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonEditPhone;
import ru.norrorex.norrorex2.R;

public class PhonePamViewHolder_ViewBinding implements Unbinder {
    private PhonePamViewHolder target;

    public PhonePamViewHolder_ViewBinding(PhonePamViewHolder target, View source) {
        this.target = target;

        // Lookups throw when a view is absent or of another type, so the layout must contain all
        // three ids.
        target.phoneBind = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneBind'", CommonEditPhone.class);
        target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
        target.messageBind = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageBind'", TextView.class);
    }

    @Override
    public void unbind() {
        PhonePamViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw rather than null the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneBind = null;
        target.progressBarBind = null;
        target.messageBind = null;
    }
}
