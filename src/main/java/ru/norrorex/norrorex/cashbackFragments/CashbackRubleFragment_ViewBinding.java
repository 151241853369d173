/*
 * Binds the toolbar, title, amount view and rules button of CashbackRubleFragment to their views
 * by id, and nulls them again on unbind.
 */
package ru.norrorex.norrorex.cashbackFragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.NorrorexAmount2;
import ru.norrorex.norrorex2.R;

public class CashbackRubleFragment_ViewBinding implements Unbinder {
    private CashbackRubleFragment target;

    public CashbackRubleFragment_ViewBinding(CashbackRubleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when a view is missing from the
        // layout or has another type.
        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", NorrorexAmount2.class);
        target.cashbackRulesSiteBind = Utils.findRequiredViewAsType(source, R.id.cashback_rules_site, "field 'cashbackRulesSiteBind'", CommonTextView2.class);
    }

    @Override
    public void unbind() {
        CashbackRubleFragment target = this.target;
        // Only one unbind is allowed; target is cleared on the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBind = null;
        target.titleBind = null;
        target.amount = null;
        target.cashbackRulesSiteBind = null;
    }
}
