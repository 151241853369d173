/*
 * Links the views of a NachislenieyaViewHolder to its fields: the constructor looks up five views
 * by id and stores them, and unbind clears them again.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackNachisleniyaRecyckerView.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class NachislenieyaViewHolder_ViewBinding implements Unbinder {
  private NachislenieyaViewHolder target;

  public NachislenieyaViewHolder_ViewBinding(NachislenieyaViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class; the text names
    // the field in its error message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.onDate = Utils.findRequiredViewAsType(source, R.id.onDate, "field 'onDate'", TextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.onEndDate = Utils.findRequiredViewAsType(source, R.id.onEndDate, "field 'onEndDate'", TextView.class);
    target.balls = Utils.findRequiredViewAsType(source, R.id.balls, "field 'balls'", TextView.class);
  }

  @Override
  public void unbind() {
    NachislenieyaViewHolder target = this.target;
    // Bindings can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a call made during the clearing
    // already sees the bindings as gone.
    this.target = null;

    target.icon = null;
    target.onDate = null;
    target.percent = null;
    target.onEndDate = null;
    target.balls = null;
  }
}
