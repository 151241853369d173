/*
 * Binds and releases the three annotated fields of CommonButton2. The constructor finds the
 * container, text and spinner in the source by id and type and throws if one is missing, and
 * unbind clears them.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public final class CommonButton2_ViewBinding implements Unbinder {
  private CommonButton2 target;

  public CommonButton2_ViewBinding(CommonButton2 target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.buttonCL, "field 'button'", ConstraintLayout.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.common_button_text, "field 'buttonText'", TextView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.common_progress_loader, "field 'progressLoader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CommonButton2 target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.buttonText = null;
    target.progressLoader = null;
  }
}
