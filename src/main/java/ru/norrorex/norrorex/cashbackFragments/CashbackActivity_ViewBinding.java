/*
 * Binds CashbackActivity's bottom bar field and its four tab views for ButterKnife. Each tab view
 * gets a debouncing click listener that forwards the clicked view to onNavTab, which picks the
 * fragment by the view id. The tab views are kept in fields only so that unbind can remove their
 * listeners and drop the references.
 */
package ru.norrorex.norrorex.cashbackFragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.norrorex.norrorex2.R;

public class CashbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private CashbackActivity target;

  private View navBallsView;

  private View navRubleView;

  private View navNachisleniyaView;

  private View navTransactionView;

  public CashbackActivity_ViewBinding(final CashbackActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks the view or it has another
    // type.
    target.navBind = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'navBind'", BottomNavigationViewEx.class);
    view = Utils.findRequiredView(source, R.id.cashback_nav_balls, "method 'onNavTab'");
    navBallsView = view;
    // A debouncing listener drops a rapid repeat click, so a double tap does not replace the
    // fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashback_nav_ruble, "method 'onNavTab'");
    navRubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashback_nav_nachisleniya, "method 'onNavTab'");
    navNachisleniyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashback_nav_transaction, "method 'onNavTab'");
    navTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavTab(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashbackActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBind = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    navBallsView.setOnClickListener(null);
    navBallsView = null;
    navRubleView.setOnClickListener(null);
    navRubleView = null;
    navNachisleniyaView.setOnClickListener(null);
    navNachisleniyaView = null;
    navTransactionView.setOnClickListener(null);
    navTransactionView = null;
  }
}
