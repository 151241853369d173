/*
 * Binds a HistoryViewHolder's four views by id and clears them again in unbind. No click listener
 * is set, so unbind only nulls the fields.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackHistoryRecyckerView.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.HistoryAmount;
import ru.norrorex.norrorex2.R;

public class HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryViewHolder target;

  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.props = Utils.findRequiredViewAsType(source, R.id.props, "field 'props'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", HistoryAmount.class);
  }

  @Override
  public void unbind() {
    HistoryViewHolder target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.props = null;
    target.amount = null;
  }
}
