/*
 * Looks up the title TextView and the Spinner by id in the source view and assigns them to
 * CommonSpinner's fields. The lookup fails with the named field if a view is absent or has the
 * wrong type. unbind nulls both fields again.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class CommonSpinner_ViewBinding implements Unbinder {
  private CommonSpinner target;

  public CommonSpinner_ViewBinding(CommonSpinner target, View source) {
    this.target = target;

    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.spinnerBind = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinnerBind'", Spinner.class);
  }

  @Override
  public void unbind() {
    CommonSpinner target = this.target;
    // The target field doubles as a cleared flag: it is nulled on the first unbind, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBind = null;
    target.spinnerBind = null;
  }
}
