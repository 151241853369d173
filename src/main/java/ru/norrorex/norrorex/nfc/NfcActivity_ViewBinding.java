/*
 * Binds the activity's toolbar and title views by id into NfcActivity's fields and clears both in
 * unbind. A missing id or a view of another class fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package ru.norrorex.norrorex.nfc;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class NfcActivity_ViewBinding implements Unbinder {
  private NfcActivity target;

  public NfcActivity_ViewBinding(NfcActivity target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
  }

  @Override
  public void unbind() {
    NfcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
  }
}
