/*
 * Fills and clears the bound view fields of TehPoderjkaContactsFragment for ButterKnife.
 * ButterKnife.bind finds this class by its _ViewBinding name suffix and runs the constructor, and
 * the Unbinder it returns is this object, whose unbind() the fragment calls.
 */
package ru.norrorex.norrorex.more5item;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class TehPoderjkaContactsFragment_ViewBinding implements Unbinder {
    private TehPoderjkaContactsFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or its view has another
     * type, so a layout mismatch fails at bind time.
     */
    public TehPoderjkaContactsFragment_ViewBinding(TehPoderjkaContactsFragment target, View source) {
        this.target = target;

        target.siteBind = Utils.findRequiredViewAsType(source, R.id.site, "field 'siteBind'", CommonTextView2.class);
        target.phoneBind = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneBind'", CommonTextView2.class);
        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    }

    @Override
    public void unbind() {
        TehPoderjkaContactsFragment target = this.target;
        // A second unbind throws rather than passing without effect.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so later calls hit the check above.
        this.target = null;

        target.siteBind = null;
        target.phoneBind = null;
        target.toolbarBind = null;
        target.titleBind = null;
    }
}
