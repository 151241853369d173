/*
 * Binds PaymentFragment's annotated fields to views found by id in the inflated layout and sends
 * clicks on the pay button to repeat(). unbind clears these fields and the listener, and may run
 * only once.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex2.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  private View view7f080113;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.paymentsBind = Utils.findRequiredViewAsType(source, R.id.payments, "field 'paymentsBind'", RecyclerView.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarBind'", ProgressBar.class);
    // This one view serves as both a field and a click target, so it is kept in order to clear its
    // listener later.
    view = Utils.findRequiredView(source, R.id.payButton, "field 'repeatBottonBind' and method 'repeat'");
    target.repeatBottonBind = Utils.castView(view, R.id.payButton, "field 'repeatBottonBind'", CommonButton.class);
    view7f080113 = view;
    // The debouncing listener ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repeat();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // A second call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.paymentsBind = null;
    target.progressBarBind = null;
    target.repeatBottonBind = null;

    view7f080113.setOnClickListener(null);
    view7f080113 = null;
  }
}
