/*
 * Binds and releases the two annotated fields of CommissionTextView. The constructor finds the
 * text and progress views in the source by id and type and throws if one is missing, and unbind
 * nulls them.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public final class CommissionTextView_ViewBinding implements Unbinder {
  private CommissionTextView target;

  public CommissionTextView_ViewBinding(CommissionTextView target, View source) {
    this.target = target;

    target.commissionBind = Utils.findRequiredViewAsType(source, R.id.commission_text, "field 'commissionBind'", TextView.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CommissionTextView target = this.target;
    // A second unbind throws because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commissionBind = null;
    target.progressBarBind = null;
  }
}
