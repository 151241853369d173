/*
 * Wires FnsOperartionsViewHolder to its layout: the constructor looks up each required view by id,
 * casts it and assigns it to the holder's field. It also attaches a debounced click listener to
 * baseCL that calls onClickBaseCL. unbind reverses this by clearing every field and the listener,
 * and it may run only once per binding. The ids and field names here must match the holder's
 * @BindView and @OnClick declarations.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.fnsOperationsRecyclerView.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.HistoryAmount;
import ru.norrorex.norrorex2.R;

public class FnsOperartionsViewHolder_ViewBinding implements Unbinder {
  private FnsOperartionsViewHolder target;

  private View baseClickView;

  @UiThread
  public FnsOperartionsViewHolder_ViewBinding(final FnsOperartionsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.iconBind = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconBind'", ImageView.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.propsBind = Utils.findRequiredViewAsType(source, R.id.props, "field 'propsBind'", TextView.class);
    target.anuImageBind = Utils.findRequiredViewAsType(source, R.id.anuImage, "field 'anuImageBind'", ImageView.class);
    target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", HistoryAmount.class);
    target.expandedBind = Utils.findRequiredViewAsType(source, R.id.item_history_expanded_data_cl, "field 'expandedBind'", ConstraintLayout.class);
    target.expandedTextBind = Utils.findRequiredViewAsType(source, R.id.expandText, "field 'expandedTextBind'", TextView.class);
    target.linkBind = Utils.findRequiredViewAsType(source, R.id.link, "field 'linkBind'", CommonTextView2.class);
    target.anuBind = Utils.findRequiredViewAsType(source, R.id.anu, "field 'anuBind'", CommonTextView2.class);
    target.shareBind = Utils.findRequiredViewAsType(source, R.id.share, "field 'shareBind'", CommonTextView2.class);
    // Kept in a field so unbind can later remove the listener from this exact view.
    View view = Utils.findRequiredView(source, R.id.baseCL, "method 'onClickBaseCL'");
    baseClickView = view;
    // The debouncing listener drops a second tap that arrives before it re-enables, so a double
    // tap toggles expansion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBaseCL();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first; a second unbind then finds null and
    // throws.
    FnsOperartionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBind = null;
    target.titleBind = null;
    target.propsBind = null;
    target.anuImageBind = null;
    target.amountBind = null;
    target.expandedBind = null;
    target.expandedTextBind = null;
    target.linkBind = null;
    target.anuBind = null;
    target.shareBind = null;

    // Removing the listener drops the view's reference to the holder through the anonymous
    // listener.
    baseClickView.setOnClickListener(null);
    baseClickView = null;
  }
}
