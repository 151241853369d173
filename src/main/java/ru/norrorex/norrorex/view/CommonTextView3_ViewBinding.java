/*
 * Binds and clears the button and text fields of a CommonTextView3. A lookup fails if a required
 * id is missing or has the wrong type. unbind clears the target first, so a second call throws.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

@SuppressWarnings("All")
public class CommonTextView3_ViewBinding implements Unbinder {
    private CommonTextView3 target;

    public CommonTextView3_ViewBinding(CommonTextView3 target, View view) {
        this.target = target;

        // Uses the same id as the buttonBind annotation in CommonTextView3, so both must change
        // together.
        target.buttonBind = Utils.findRequiredViewAsType(view, R.id.buttonCL, "field 'buttonBind'", ConstraintLayout.class);
        target.textBind = Utils.findRequiredViewAsType(view, R.id.text, "field 'textBind'", TextView.class);
    }
    @Override
    public void unbind() {
        CommonTextView3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonBind = null;
        target.textBind = null;
    }
}
