/*
 * Wires the five view fields of a CommonTextView2 to children of a given view and later clears
 * them. The constructor looks each child up by id and required type, and fails if one is absent or
 * of another class. unbind nulls the same fields and may run only once per binding.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

@SuppressWarnings("All")
public class CommonTextView2_ViewBinding implements Unbinder {
    private CommonTextView2 target;

    public CommonTextView2_ViewBinding(CommonTextView2 target, View view) {
        this.target = target;

        // The quoted text names the field in the error raised when a lookup fails, so it must stay
        // in step with the field it fills.
        target.buttonBind = Utils.findRequiredViewAsType(view, R.id.clButton, "field 'buttonBind'", ConstraintLayout.class);
        target.imageBind = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageBind'", ImageView.class);
        target.textBind = Utils.findRequiredViewAsType(view, R.id.text, "field 'textBind'", TextView.class);
        target.arrowImgBind = Utils.findRequiredViewAsType(view, R.id.arrow, "field 'arrowImgBind'", ImageView.class);
        target.newMethodBind = Utils.findRequiredViewAsType(view, R.id.newMethod, "field 'newMethodBind'", TextView.class);
    }
    @Override
    public void unbind() {
        CommonTextView2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonBind = null;
        target.imageBind = null;
        target.textBind = null;
        target.arrowImgBind = null;
        target.newMethodBind = null;
    }
}
