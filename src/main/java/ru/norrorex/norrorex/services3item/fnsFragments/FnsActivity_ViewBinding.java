/*
 * Wires the bottom bar field of FnsActivity and its two tab views, and undoes that wiring. The
 * constructor assigns navBind and gives each tab a listener that forwards the clicked view to
 * onNavTab. unbind nulls navBind, detaches both listeners and forgets the views and the target, so
 * a second call throws.
 */
package ru.norrorex.norrorex.services3item.fnsFragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.norrorex.norrorex2.R;

public class FnsActivity_ViewBinding implements Unbinder {
    private FnsActivity target;
    private View fnsNavInfoView;
    private View fnsNavOperationView;

    public FnsActivity_ViewBinding(final FnsActivity target, View source) {
        this.target = target;
        target.navBind = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'navBind'", BottomNavigationViewEx.class);
        fnsNavInfoView = Utils.findRequiredView(source, R.id.fns_nav_info, "method 'onNavTab'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before its debounce resets,
        // so a quick double tap does not replace the fragment twice.
        fnsNavInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNavTab(clicked);
            }
        });
        fnsNavOperationView = Utils.findRequiredView(source, R.id.fns_nav_operation, "method 'onNavTab'");
        fnsNavOperationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNavTab(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FnsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.navBind = null;
        // Detaching the listeners stops taps from calling into an activity whose bindings have
        // been cleared.
        fnsNavInfoView.setOnClickListener(null);
        fnsNavInfoView = null;
        fnsNavOperationView.setOnClickListener(null);
        fnsNavOperationView = null;
    }
}
