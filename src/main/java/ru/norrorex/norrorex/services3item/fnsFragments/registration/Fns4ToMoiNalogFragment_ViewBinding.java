/*
 * Connects Fns4ToMoiNalogFragment to four views of its layout in the constructor and releases them
 * in unbind, which may run only once per instance.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.registration;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonLi;
import ru.norrorex.norrorex2.R;

public class Fns4ToMoiNalogFragment_ViewBinding implements Unbinder {
  private Fns4ToMoiNalogFragment target;

  /**
   * Throws an exception naming the field if any of the four ids is absent or holds a view of
   * another type.
   */
  public Fns4ToMoiNalogFragment_ViewBinding(Fns4ToMoiNalogFragment target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", CommonLi.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", CommonLi.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", CommonButton.class);
  }

  @Override
  public void unbind() {
    Fns4ToMoiNalogFragment target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view tree.
    target.toolbarBind = null;
    target.line1 = null;
    target.line2 = null;
    target.confirm = null;
  }
}
