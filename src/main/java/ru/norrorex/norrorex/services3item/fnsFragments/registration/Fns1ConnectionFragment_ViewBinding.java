/*
 * Fills the toolbar, title, details link and continue button fields of Fns1ConnectionFragment from
 * an inflated layout and clears them on unbind. Each lookup needs its id to exist with the stated
 * type and otherwise throws an error that names the quoted field. unbind refuses a second call by
 * checking the target reference, which it nulls first.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.registration;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class Fns1ConnectionFragment_ViewBinding implements Unbinder {
    private Fns1ConnectionFragment target;

    public Fns1ConnectionFragment_ViewBinding(Fns1ConnectionFragment target, View source) {
        this.target = target;
        // All four ids must be present in the source view, which the fragment inflates from
        // fns_fragment_first_connection.
        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.podrobnee_pro_fns_npdBind = Utils.findRequiredViewAsType(source, R.id.podrobnee_pro_fns_npd, "field 'podrobnee_pro_fns_npdBind'", CommonTextView2.class);
        target.continue_fns_npdBind = Utils.findRequiredViewAsType(source, R.id.continue_fns_npd, "field 'continue_fns_npdBind'", CommonButton.class);
    }

    @Override
    public void unbind() {
        Fns1ConnectionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so that a repeat unbind fails fast with IllegalStateException
        // and leaves nothing half-cleared.
        this.target = null;
        target.toolbarBind = null;
        target.titleBind = null;
        target.podrobnee_pro_fns_npdBind = null;
        target.continue_fns_npdBind = null;
    }
}
