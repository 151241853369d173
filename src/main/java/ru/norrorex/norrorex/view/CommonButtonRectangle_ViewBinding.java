/*
 * ButterKnife binder for CommonButtonRectangle. It looks up the inner ConstraintLayout and the
 * text view by id, failing if either is absent or of another type, and unbind clears both fields.
 * Unbinding twice throws because the first call drops the target reference.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public final class CommonButtonRectangle_ViewBinding implements Unbinder {
  private CommonButtonRectangle target;

  public CommonButtonRectangle_ViewBinding(CommonButtonRectangle target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.buttonCL, "field 'button'", ConstraintLayout.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.common_button_text, "field 'buttonText'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonButtonRectangle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.buttonText = null;
  }
}
