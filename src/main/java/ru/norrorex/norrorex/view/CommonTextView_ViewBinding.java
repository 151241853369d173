/*
 * Fills the title, description and success-icon fields of a CommonTextView from the given view,
 * and unbind sets them back to null. Each lookup throws if the id is missing or the view has
 * another type. Calling unbind twice throws IllegalStateException because the first call clears
 * the target reference.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

@SuppressWarnings("All")
public class CommonTextView_ViewBinding implements Unbinder {
    private CommonTextView target;

    public CommonTextView_ViewBinding(CommonTextView target, View view) {
        this.target = target;

        target.textBind = Utils.findRequiredViewAsType(view, R.id.text, "field 'textBind'", TextView.class);
        target.textDescrBind = Utils.findRequiredViewAsType(view, R.id.textDescr, "field 'textDescrBind'", TextView.class);
        target.successBind = Utils.findRequiredViewAsType(view, R.id.success, "field 'successBind'", ImageView.class);
    }
    @Override
    public void unbind() {
        CommonTextView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textBind = null;
        target.textDescrBind = null;
        target.successBind = null;
    }
}
