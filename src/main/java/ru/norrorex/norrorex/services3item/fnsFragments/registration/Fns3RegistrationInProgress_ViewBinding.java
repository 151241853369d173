/*
 * Connects the toolbar and confirm button fields of Fns3RegistrationInProgress to their views by
 * id and type. unbind nulls them so the fragment's callbacks can tell the view is gone.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.registration;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex2.R;

public class Fns3RegistrationInProgress_ViewBinding implements Unbinder {
  private Fns3RegistrationInProgress target;

  public Fns3RegistrationInProgress_ViewBinding(Fns3RegistrationInProgress target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    // Throws if the layout has no view with this id or the view is not a CommonButton.
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", CommonButton.class);
  }

  @Override
  public void unbind() {
    Fns3RegistrationInProgress target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.confirm = null;
  }
}
