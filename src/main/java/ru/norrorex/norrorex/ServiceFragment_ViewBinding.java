/*
 * Connects ServiceFragment's annotated view fields to the inflated layout and sends clicks on
 * three views to its handler methods. The constructor looks up each required id in source and
 * casts it to the field's type. It keeps the clickable views so that unbind can remove their
 * listeners. ServiceFragment.onCreateView obtains this object through ButterKnife.bind, and
 * onDestroyView calls unbind.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.NorrorexAmount;
import ru.norrorex.norrorex2.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and it also marks whether unbinding has already happened.
   */
  private ServiceFragment target;

  private View checkAllView;
  private View checkAllCheckBoxView;
  private View payButtonView;

  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout or has another type.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.norrorexAmountBind = Utils.findRequiredViewAsType(source, R.id.norrorexAmount, "field 'norrorexAmountBind'", NorrorexAmount.class);
    view = Utils.findRequiredView(source, R.id.check_all, "field 'checkAllBind' and method 'checkAll'");
    target.checkAllBind = Utils.castView(view, R.id.check_all, "field 'checkAllBind'", LinearLayout.class);
    checkAllView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before the
    // handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkAllCheckbox, "field 'checkAllCheckBoxBind' and method 'checkAllCheckBox'");
    target.checkAllCheckBoxBind = Utils.castView(view, R.id.checkAllCheckbox, "field 'checkAllCheckBoxBind'", CheckBox.class);
    checkAllCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAllCheckBox();
      }
    });
    target.recyclerViewBind = Utils.findRequiredViewAsType(source, R.id.payments, "field 'recyclerViewBind'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.payButton, "field 'payButtonBind' and method 'pay'");
    target.payButtonBind = Utils.castView(view, R.id.payButton, "field 'payButtonBind'", CommonButton.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarBind'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.norrorexAmountBind = null;
    target.checkAllBind = null;
    target.checkAllCheckBoxBind = null;
    target.recyclerViewBind = null;
    target.payButtonBind = null;
    target.progressBarBind = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // click handlers.
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    checkAllCheckBoxView.setOnClickListener(null);
    checkAllCheckBoxView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
