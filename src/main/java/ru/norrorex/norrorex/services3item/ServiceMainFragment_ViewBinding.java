/*
 * Connects the three view fields of ServiceMainFragment to views in an inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns the view to the
 * target. unbind nulls those fields and drops the target reference, so a second unbind throws.
 */
package ru.norrorex.norrorex.services3item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.ButtonServiceMainFragment;
import ru.norrorex.norrorex2.R;

public class ServiceMainFragment_ViewBinding implements Unbinder {
    private ServiceMainFragment target;

    public ServiceMainFragment_ViewBinding(ServiceMainFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.osago = Utils.findRequiredViewAsType(source, R.id.osago, "field 'osago'", ButtonServiceMainFragment.class);
        target.fns = Utils.findRequiredViewAsType(source, R.id.fns, "field 'fns'", ButtonServiceMainFragment.class);
    }

    @Override
    public void unbind() {
        ServiceMainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any repeat call hit the check above.
        this.target = null;
        target.titleBind = null;
        target.osago = null;
        target.fns = null;
    }
}
