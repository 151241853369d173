/*
 * Connects ProfileAboutStatusEspFragment's six annotated fields to views in its inflated layout,
 * and later disconnects them as the Unbinder the fragment keeps.
 */
package ru.norrorex.norrorex.profile4item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex2.R;

public class ProfileAboutStatusEspFragment_ViewBinding implements Unbinder {
  private ProfileAboutStatusEspFragment target;

  /**
   * Each lookup searches source by id. If a view is missing or has another type, it throws with
   * the quoted field name in the message, so the layout must contain all six ids.
   */
  public ProfileAboutStatusEspFragment_ViewBinding(ProfileAboutStatusEspFragment target,
      View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.type1Status = Utils.findRequiredViewAsType(source, R.id.type1Status, "field 'type1Status'", TextView.class);
    target.type2Status = Utils.findRequiredViewAsType(source, R.id.type2Status, "field 'type2Status'", TextView.class);
    target.type3Status = Utils.findRequiredViewAsType(source, R.id.type3Status, "field 'type3Status'", TextView.class);
    target.getType2Bind = Utils.findRequiredViewAsType(source, R.id.getType2, "field 'getType2Bind'", CommonButton2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAboutStatusEspFragment target = this.target;
    // The member is cleared before the fields, so a second unbind call fails here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the destroyed layout.
    target.toolbarBind = null;
    target.titleBind = null;
    target.type1Status = null;
    target.type2Status = null;
    target.type3Status = null;
    target.getType2Bind = null;
  }
}
