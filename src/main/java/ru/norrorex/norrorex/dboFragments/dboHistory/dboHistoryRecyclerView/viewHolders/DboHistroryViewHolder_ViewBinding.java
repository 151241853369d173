/*
 * Connects DboHistroryViewHolder to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the holder, then wires taps on baseCL to
 * showExpanded. unbind reverses all of this, clearing every field and the click listener, and may
 * run only once per instance.
 */
package ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex2.R;

public class DboHistroryViewHolder_ViewBinding implements Unbinder {
  private DboHistroryViewHolder target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View baseCL;

  public DboHistroryViewHolder_ViewBinding(DboHistroryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the
    // inflated layout or the view has a different type.
    target.iconBind = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconBind'", ImageView.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.propsBind = Utils.findRequiredViewAsType(source, R.id.props, "field 'propsBind'", TextView.class);
    target.inProgressBind = Utils.findRequiredViewAsType(source, R.id.inProgress, "field 'inProgressBind'", ImageView.class);
    target.cashbackBind = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'cashbackBind'", TextView.class);
    target.amountRublesBind = Utils.findRequiredViewAsType(source, R.id.amount_rubles, "field 'amountRublesBind'", TextView.class);
    target.amountKopeksBind = Utils.findRequiredViewAsType(source, R.id.amount_kopeks, "field 'amountKopeksBind'", TextView.class);
    target.expandedBind = Utils.findRequiredViewAsType(source, R.id.item_history_expanded_data_cl, "field 'expandedBind'", ConstraintLayout.class);
    target.expandedTextBind = Utils.findRequiredViewAsType(source, R.id.expandText, "field 'expandedTextBind'", TextView.class);
    target.undone = Utils.findRequiredViewAsType(source, R.id.undone, "field 'undone'", CommonButton2.class);
    View view = Utils.findRequiredView(source, R.id.baseCL, "method 'showExpanded'");
    baseCL = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // it, so rapid taps cannot toggle the panel twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showExpanded();
      }
    });
  }

  @Override
  public void unbind() {
    DboHistroryViewHolder target = this.target;
    // The target is cleared first, so a second unbind fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBind = null;
    target.titleBind = null;
    target.propsBind = null;
    target.inProgressBind = null;
    target.cashbackBind = null;
    target.amountRublesBind = null;
    target.amountKopeksBind = null;
    target.expandedBind = null;
    target.expandedTextBind = null;
    target.undone = null;

    baseCL.setOnClickListener(null);
    baseCL = null;
  }
}
