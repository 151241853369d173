/*
 * Binds the toolbar, four message TextViews and the action button of a SubscriptionFragment's
 * layout to its fields. Binding fails at once if any id is absent or its view has the wrong type.
 * unbind() clears the fields and works only once; a second call throws IllegalStateException.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex2.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  private SubscriptionFragment target;

  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.message1bind = Utils.findRequiredViewAsType(source, R.id.message1, "field 'message1bind'", TextView.class);
    target.message2bind = Utils.findRequiredViewAsType(source, R.id.message2, "field 'message2bind'", TextView.class);
    target.message3bind = Utils.findRequiredViewAsType(source, R.id.message3, "field 'message3bind'", TextView.class);
    target.message4bind = Utils.findRequiredViewAsType(source, R.id.message4, "field 'message4bind'", TextView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.buttonAction, "field 'buttonAction'", CommonButton.class);
  }

  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes a repeated unbind() throw above.
    this.target = null;
    target.toolbarBind = null;
    target.message1bind = null;
    target.message2bind = null;
    target.message3bind = null;
    target.message4bind = null;
    target.buttonAction = null;
  }
}
