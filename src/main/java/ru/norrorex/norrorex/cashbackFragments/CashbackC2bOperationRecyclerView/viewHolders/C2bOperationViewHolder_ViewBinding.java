/*
 * Wires a C2bOperationViewHolder to its row view. It looks up the four views by id, stores them in
 * the holder's fields and routes clicks on baseCL to toggle. unbind reverses all of this, once.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackC2bOperationRecyclerView.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class C2bOperationViewHolder_ViewBinding implements Unbinder {
  private C2bOperationViewHolder target;

  private View baseCLView;

  public C2bOperationViewHolder_ViewBinding(final C2bOperationViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and puts the description string
    // in the message.
    view = Utils.findRequiredView(source, R.id.baseCL, "field 'baseCL' and method 'toggle'");
    target.baseCL = Utils.castView(view, R.id.baseCL, "field 'baseCL'", ConstraintLayout.class);
    baseCLView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap reaches toggle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.props = Utils.findRequiredViewAsType(source, R.id.props, "field 'props'", TextView.class);
    target.noBalls = Utils.findRequiredViewAsType(source, R.id.noBalls, "field 'noBalls'", TextView.class);
  }

  @Override
  public void unbind() {
    C2bOperationViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseCL = null;
    target.amount = null;
    target.props = null;
    target.noBalls = null;

    baseCLView.setOnClickListener(null);
    baseCLView = null;
  }
}
