/*
 * Wires the views of a QR-check fragment's layout into the fragment's six fields, and later clears
 * them. The constructor looks up each view by id in the given root view and casts it to the
 * field's type. unbind must then run once, after which both the fragment's fields and this
 * object's reference are null.
 */
package ru.norrorex.norrorex.qrFragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

public class QrCheckFragment_ViewBinding implements Unbinder {
  private QrCheckFragment target;

  public QrCheckFragment_ViewBinding(QrCheckFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all six ids.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.dateTimeBind = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTimeBind'", CommonEditText.class);
    target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", CommonEditText.class);
    target.fnBind = Utils.findRequiredViewAsType(source, R.id.fn, "field 'fnBind'", CommonEditText.class);
    target.fdBind = Utils.findRequiredViewAsType(source, R.id.fd, "field 'fdBind'", CommonEditText.class);
    target.fpdBind = Utils.findRequiredViewAsType(source, R.id.fpd, "field 'fpdBind'", CommonEditText.class);
  }

  @Override
  public void unbind() {
    QrCheckFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarBind = null;
    target.dateTimeBind = null;
    target.amountBind = null;
    target.fnBind = null;
    target.fdBind = null;
    target.fpdBind = null;
  }
}
