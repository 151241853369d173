/*
 * Looks up the amount input and the Next button under the fragment's inflated view, stores them in
 * NfcEnterAmount's fields, and clears both in unbind. Binding fails if either id is missing or of
 * another class, and a second unbind throws.
 */
package ru.norrorex.norrorex.nfc;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex2.R;

public class NfcEnterAmount_ViewBinding implements Unbinder {
  private NfcEnterAmount target;

  public NfcEnterAmount_ViewBinding(NfcEnterAmount target, View source) {
    this.target = target;

    target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", AmountEditTextView.class);
    target.nextBind = Utils.findRequiredViewAsType(source, R.id.next, "field 'nextBind'", CommonButton.class);
  }

  @Override
  public void unbind() {
    NfcEnterAmount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountBind = null;
    target.nextBind = null;
  }
}
