/*
 * Binds the seven views of a FirstStartFragment by resource id into its fields and, in unbind(),
 * nulls them again. No listeners are attached here, so unbinding only clears fields. The order is
 * one constructor call, then one unbind(); a repeat unbind() throws.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex.view.CommonNumberPlusText;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class FirstStartFragment_ViewBinding implements Unbinder {
    private FirstStartFragment target;

    /**
     * Each lookup fails at once if its id is missing from the source view or has an unexpected
     * type. A layout mismatch therefore shows up when the fragment's view is created, not later.
     */
    public FirstStartFragment_ViewBinding(FirstStartFragment target, View source) {
        this.target = target;

        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.step1Bind = Utils.findRequiredViewAsType(source, R.id.step1, "field 'step1Bind'", CommonNumberPlusText.class);
        target.step1buttonBind = Utils.findRequiredViewAsType(source, R.id.step1button, "field 'step1buttonBind'", CommonButton2.class);
        target.step2Bind = Utils.findRequiredViewAsType(source, R.id.step2, "field 'step2Bind'", CommonNumberPlusText.class);
        target.vozmojnostiBind = Utils.findRequiredViewAsType(source, R.id.vozmojnosti, "field 'vozmojnostiBind'", CommonTextView2.class);
        target.notRememberBind = Utils.findRequiredViewAsType(source, R.id.notRemember, "field 'notRememberBind'", CommonButton.class);
    }

    @Override
    public void unbind() {
        FirstStartFragment target = this.target;
        // Clearing this.target before nulling the fields makes a second unbind() throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBind = null;
        target.titleBind = null;
        target.step1Bind = null;
        target.step1buttonBind = null;
        target.step2Bind = null;
        target.vozmojnostiBind = null;
        target.notRememberBind = null;
    }
}
