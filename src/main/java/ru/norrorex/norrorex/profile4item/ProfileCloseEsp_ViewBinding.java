/*
 * Binds and releases the four views that ProfileCloseEsp uses, matching its ButterKnife.bind call
 * in onCreateView and its unbinder.unbind call in onDestroyView.
 */
package ru.norrorex.norrorex.profile4item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

public class ProfileCloseEsp_ViewBinding implements Unbinder {
  private ProfileCloseEsp target;

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws while the fragment's
   * view is being created, and the message names the field.
   */
  public ProfileCloseEsp_ViewBinding(ProfileCloseEsp target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.closeEspCouseBind = Utils.findRequiredViewAsType(source, R.id.closeEspCouse, "field 'closeEspCouseBind'", CommonEditText.class);
    target.closeEspButtonBind = Utils.findRequiredViewAsType(source, R.id.closeEspButton, "field 'closeEspButtonBind'", CommonButton.class);
    target.inArchiveTrueBind = Utils.findRequiredViewAsType(source, R.id.inArchiveTrue, "field 'inArchiveTrueBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCloseEsp target = this.target;
    // Guards against a second unbind: target is cleared before the fields, so a repeated call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment must not use the four fields until it binds again.
    target.toolbarBind = null;
    target.closeEspCouseBind = null;
    target.closeEspButtonBind = null;
    target.inArchiveTrueBind = null;
  }
}
