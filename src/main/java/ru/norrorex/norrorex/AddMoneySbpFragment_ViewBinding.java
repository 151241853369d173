/*
 * Binds the six views of AddMoneySbpFragment by id into its fields, and clears them on unbind. The
 * toolbar, the title and the four step views are all handled the same way.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonNumberPlusText;
import ru.norrorex.norrorex2.R;

public class AddMoneySbpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind nulls it first, so a repeat call
   * throws IllegalStateException.
   */
  private AddMoneySbpFragment target;

  public AddMoneySbpFragment_ViewBinding(AddMoneySbpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or if the view is not of the given class.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.step1Bind = Utils.findRequiredViewAsType(source, R.id.step1, "field 'step1Bind'", CommonNumberPlusText.class);
    target.step2Bind = Utils.findRequiredViewAsType(source, R.id.step2, "field 'step2Bind'", CommonNumberPlusText.class);
    target.step3Bind = Utils.findRequiredViewAsType(source, R.id.step3, "field 'step3Bind'", CommonNumberPlusText.class);
    target.step4Bind = Utils.findRequiredViewAsType(source, R.id.step4, "field 'step4Bind'", CommonNumberPlusText.class);
  }

  @Override
  public void unbind() {
    AddMoneySbpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.step1Bind = null;
    target.step2Bind = null;
    target.step3Bind = null;
    target.step4Bind = null;
  }
}
