/*
 * Links ProfileGetImennoyEspFragment's toolbar, title and button fields to views in its layout,
 * and clears them in unbind. The fragment calls unbind in onDestroyView. A second call throws,
 * because target has already been cleared.
 */
package ru.norrorex.norrorex.profile4item;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex2.R;

public class ProfileGetImennoyEspFragment_ViewBinding implements Unbinder {
  private ProfileGetImennoyEspFragment target;

  public ProfileGetImennoyEspFragment_ViewBinding(ProfileGetImennoyEspFragment target,
      View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.getImennoyEspButtonBind = Utils.findRequiredViewAsType(source, R.id.getImennoyEspButton, "field 'getImennoyEspButtonBind'", CommonButton.class);
  }

  @Override
  public void unbind() {
    ProfileGetImennoyEspFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.getImennoyEspButtonBind = null;
  }
}
