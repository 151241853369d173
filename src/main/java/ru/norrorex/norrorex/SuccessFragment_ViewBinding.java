/*
 * Binds the toolbar, result image and result text of a SuccessFragment's layout to its fields.
 * Binding fails at once if an id is missing or its view has another type. unbind() sets those
 * fields to null and can run only once.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class SuccessFragment_ViewBinding implements Unbinder {
  private SuccessFragment target;

  public SuccessFragment_ViewBinding(SuccessFragment target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.successImageBind = Utils.findRequiredViewAsType(source, R.id.successImage, "field 'successImageBind'", ImageView.class);
    target.successTextBind = Utils.findRequiredViewAsType(source, R.id.successText, "field 'successTextBind'", TextView.class);
  }

  @Override
  public void unbind() {
    SuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target makes a second unbind() throw instead of clearing the fields
    // again.
    this.target = null;
    target.toolbarBind = null;
    target.successImageBind = null;
    target.successTextBind = null;
  }
}
