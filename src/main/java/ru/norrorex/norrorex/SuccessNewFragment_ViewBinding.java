/*
 * Connects SuccessNewFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each id in the source view, checks its type and stores it in the
 * matching field. unbind sets every one of those fields back to null, and one instance serves a
 * single bind and unbind cycle.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonTextView3;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex2.R;

public class SuccessNewFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind call is detected.
   */
  private SuccessNewFragment target;

  public SuccessNewFragment_ViewBinding(SuccessNewFragment target, View source) {
    this.target = target;

    // Each lookup is required. The string names the field in the error raised when the id is
    // missing or the view has a different type.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.successImageBind = Utils.findRequiredViewAsType(source, R.id.successImage, "field 'successImageBind'", ImageView.class);
    target.successTextBind = Utils.findRequiredViewAsType(source, R.id.successText, "field 'successTextBind'", TextView.class);
    target.showPayBind = Utils.findRequiredViewAsType(source, R.id.showPay, "field 'showPayBind'", ToolbarButton.class);
    target.recipientWordBind = Utils.findRequiredViewAsType(source, R.id.recipientWord, "field 'recipientWordBind'", TextView.class);
    target.recipientBind = Utils.findRequiredViewAsType(source, R.id.recipient, "field 'recipientBind'", TextView.class);
    target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", TextView.class);
    target.commissionBind = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commissionBind'", TextView.class);
    target.dopInfoBind = Utils.findRequiredViewAsType(source, R.id.dopInfo, "field 'dopInfoBind'", CommonTextView3.class);
    target.repeatRequestBind = Utils.findRequiredViewAsType(source, R.id.repeatRequest, "field 'repeatRequestBind'", CommonButton.class);
    target.inShopBind = Utils.findRequiredViewAsType(source, R.id.inShop, "field 'inShopBind'", CommonButton.class);
  }

  @Override
  public void unbind() {
    SuccessNewFragment target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no reference to the views after they are
    // destroyed.
    target.toolbarBind = null;
    target.successImageBind = null;
    target.successTextBind = null;
    target.showPayBind = null;
    target.recipientWordBind = null;
    target.recipientBind = null;
    target.amountBind = null;
    target.commissionBind = null;
    target.dopInfoBind = null;
    target.repeatRequestBind = null;
    target.inShopBind = null;
  }
}
