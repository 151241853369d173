/*
 * ButterKnife binder for CommonButton4. The constructor fills the three bound fields from the
 * source view and fails if an id is missing or has the wrong type; unbind nulls them. A second
 * unbind throws because the first call cleared target.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public final class CommonButton4_ViewBinding implements Unbinder {
  private CommonButton4 target;

  public CommonButton4_ViewBinding(CommonButton4 target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button'", ConstraintLayout.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.text, "field 'buttonText'", TextView.class);
    target.imageBind = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageBind'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonButton4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.buttonText = null;
    target.imageBind = null;
  }
}
