/*
 * Connects NfcShowCard's five annotated fields to views found by id in the inflated layout, and
 * clears them again on unbind. A lookup fails with an exception if an id is missing or the view
 * has another type, so the layout must contain all five.
 */
package ru.norrorex.norrorex.nfc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonTextView;
import ru.norrorex.norrorex2.R;

public class NfcShowCard_ViewBinding implements Unbinder {
  private NfcShowCard target;

  @UiThread
  public NfcShowCard_ViewBinding(NfcShowCard target, View source) {
    this.target = target;

    target.panBind = Utils.findRequiredViewAsType(source, R.id.pan, "field 'panBind'", CommonEditText.class);
    target.expireBind = Utils.findRequiredViewAsType(source, R.id.expire, "field 'expireBind'", CommonEditText.class);
    target.holderBind = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holderBind'", CommonEditText.class);
    target.cvvBind = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'cvvBind'", CommonEditText.class);
    target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", CommonTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NfcShowCard target = this.target;
    // A second unbind throws instead of passing silently, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panBind = null;
    target.expireBind = null;
    target.holderBind = null;
    target.cvvBind = null;
    target.amountBind = null;
  }
}
