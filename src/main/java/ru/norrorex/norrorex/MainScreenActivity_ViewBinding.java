/*
 * Binds a MainScreenActivity to its views and click handlers. The constructor stores three views
 * in fields of the activity. The pushEnabled text gets a debounced listener that calls
 * pushShowInfo. The five bottom navigation items get debounced listeners that all call onNavTab
 * with the clicked view, but they are not stored in activity fields. This binding keeps every view
 * it gave a listener, six in all, so that unbind() can detach them. unbind() nulls the three
 * activity fields, removes the six listeners and throws on a second call.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.norrorex.norrorex2.R;

public class MainScreenActivity_ViewBinding implements Unbinder {
    private MainScreenActivity target;

    /**
     * Kept only so unbind() can remove listeners; the activity itself receives only
     * pushEnabledBind among these six.
     */
    private View pushEnabledView;
    private View catalogNavView;
    private View historyNavView;
    private View serviceNavView;
    private View profileNavView;
    private View chatNavView;

    public MainScreenActivity_ViewBinding(final MainScreenActivity target, View source) {
        this.target = target;

        View view;
        // The pushEnabled view is both stored as a TextView field and wired to pushShowInfo, so it
        // is looked up as a raw View first and then cast.
        view = Utils.findRequiredView(source, R.id.pushEnabled, "field 'pushEnabledBind' and method 'pushShowInfo'");
        target.pushEnabledBind = Utils.castView(view, R.id.pushEnabled, "field 'pushEnabledBind'", TextView.class);
        pushEnabledView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pushShowInfo();
            }
        });
        // These two views are bound to fields only; no listener is set on them here.
        target.pushEnabledImageBind = Utils.findRequiredViewAsType(source, R.id.pushEnabledImage, "field 'pushEnabledImageBind'", ImageView.class);
        target.navBind = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'navBind'", BottomNavigationViewEx.class);
        // A nav item is required to exist but is not assigned to any activity field. Its View is
        // kept in catalogNavView to detach the listener later.
        view = Utils.findRequiredView(source, R.id.bottom_navigation_item_catalog, "method 'onNavTab'");
        catalogNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each tab passes its own view p0, and that view is the only thing that tells
                // onNavTab which of the five items was clicked.
                target.onNavTab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_navigation_item_history, "method 'onNavTab'");
        historyNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavTab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_navigation_item_service, "method 'onNavTab'");
        serviceNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavTab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_navigation_item_profile, "method 'onNavTab'");
        profileNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavTab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_navigation_item_chat, "method 'onNavTab'");
        chatNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavTab(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainScreenActivity target = this.target;
        // After this check, this.target is cleared, so unbinding a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pushEnabledBind = null;
        target.pushEnabledImageBind = null;
        target.navBind = null;

        // All six listeners are detached and their references dropped, so the views no longer
        // point back to the activity.
        pushEnabledView.setOnClickListener(null);
        pushEnabledView = null;
        catalogNavView.setOnClickListener(null);
        catalogNavView = null;
        historyNavView.setOnClickListener(null);
        historyNavView = null;
        serviceNavView.setOnClickListener(null);
        serviceNavView = null;
        profileNavView.setOnClickListener(null);
        profileNavView = null;
        chatNavView.setOnClickListener(null);
        chatNavView = null;
    }
}
