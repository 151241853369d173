/*
 * Binds DboActivity's bottom bar field and routes clicks on the history and main tabs to onNavTab,
 * which picks the screen from the clicked view's id. Both listeners are ButterKnife debouncing
 * listeners, which drop a second click arriving before the main thread has re-enabled clicks after
 * the first. unbind detaches both listeners and clears the field; calling it twice throws.
 */
package ru.norrorex.norrorex.dboFragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.norrorex.norrorex2.R;

public class DboActivity_ViewBinding implements Unbinder {
  private DboActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View navHistoryView;
  private View navMainView;

  public DboActivity_ViewBinding(final DboActivity target, View source) {
    this.target = target;

    View view;
    target.navBind = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'navBind'", BottomNavigationViewEx.class);
    view = Utils.findRequiredView(source, R.id.dbo_nav_history, "method 'onNavTab'");
    navHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbo_nav_main, "method 'onNavTab'");
    navMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavTab(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DboActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBind = null;

    navHistoryView.setOnClickListener(null);
    navHistoryView = null;
    navMainView.setOnClickListener(null);
    navMainView = null;
  }
}
