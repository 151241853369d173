/*
 * ButterKnife binder for CommonButton. It assigns the ProgressBar and Button children by id into
 * the target's fields, failing if either view is missing or of another type, and unbind nulls
 * them. A second unbind throws because the target is already cleared.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public final class CommonButton_ViewBinding implements Unbinder {
  private CommonButton target;

  public CommonButton_ViewBinding(CommonButton target, View source) {
    this.target = target;

    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.common_progress_loader, "field 'progressLoader'", ProgressBar.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.common_button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    CommonButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLoader = null;
    target.button = null;
  }
}
