/*
 * Binds the list, swipe-refresh layout and toolbar of CashbackNachisleniyaFragment to their views
 * by id, and nulls them on unbind.
 */
package ru.norrorex.norrorex.cashbackFragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class CashbackNachisleniyaFragment_ViewBinding implements Unbinder {
    private CashbackNachisleniyaFragment target;

    public CashbackNachisleniyaFragment_ViewBinding(CashbackNachisleniyaFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the view is absent or not of the
        // expected type.
        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.swipeRefreshLayoutBind = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayoutBind'", SwipeRefreshLayout.class);
        target.simple_list_bind = Utils.findRequiredViewAsType(source, R.id.simple_list, "field 'simple_list_bind'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CashbackNachisleniyaFragment target = this.target;
        // unbind may run only once; a second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled, the fragment's getView() check keeps late refresh
        // callbacks from reaching them.
        target.toolbarBind = null;
        target.swipeRefreshLayoutBind = null;
        target.simple_list_bind = null;
    }
}
