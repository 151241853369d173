/*
 * Looks up the toolbar, the title, the tariff link, the amount field and the confirm button of
 * AddMoneySbpQrFragment by id, and stores them in its fields; unbind nulls them all.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class AddMoneySbpQrFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which makes a second unbind throw instead of repeating.
   */
  private AddMoneySbpQrFragment target;

  public AddMoneySbpQrFragment_ViewBinding(AddMoneySbpQrFragment target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.tarifBind = Utils.findRequiredViewAsType(source, R.id.tarif, "field 'tarifBind'", CommonTextView2.class);
    // Fails if the layout has no view with this id or that view is not an AmountEditTextView; the
    // text names the field in the error.
    target.amountBind = Utils.findRequiredViewAsType(source, R.id.amountEditTextView, "field 'amountBind'", AmountEditTextView.class);
    target.confirmBind = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmBind'", CommonButton.class);
  }

  @Override
  public void unbind() {
    AddMoneySbpQrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.tarifBind = null;
    target.amountBind = null;
    target.confirmBind = null;
  }
}
