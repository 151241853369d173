/*
 * Connects Dbo2createQr's annotated fields to its layout. The constructor finds each of the nine
 * required views by id, casts it to the field's type and stores it in the fragment; a missing view
 * makes ButterKnife throw with the given description. No click handlers are bound here, because
 * the fragment sets its button listener in code. unbind nulls the fields and throws if called a
 * second time.
 */
package ru.norrorex.norrorex.dboFragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonNumberPlusText;
import ru.norrorex.norrorex2.R;

public class Dbo2createQr_ViewBinding implements Unbinder {
  private Dbo2createQr target;

  public Dbo2createQr_ViewBinding(Dbo2createQr target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.step1Bind = Utils.findRequiredViewAsType(source, R.id.step1, "field 'step1Bind'", CommonNumberPlusText.class);
    target.amountEditTextViewBind = Utils.findRequiredViewAsType(source, R.id.amountEditTextView, "field 'amountEditTextViewBind'", AmountEditTextView.class);
    target.step2Bind = Utils.findRequiredViewAsType(source, R.id.step2, "field 'step2Bind'", CommonNumberPlusText.class);
    target.descrBind = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descrBind'", CommonEditText.class);
    target.step3Bind = Utils.findRequiredViewAsType(source, R.id.step3, "field 'step3Bind'", CommonNumberPlusText.class);
    target.emailBind = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailBind'", CommonEditText.class);
    target.createQrBind = Utils.findRequiredViewAsType(source, R.id.createQr, "field 'createQrBind'", CommonButton.class);
  }

  @Override
  public void unbind() {
    Dbo2createQr target = this.target;
    // Clearing target before the fields means a repeated unbind fails immediately instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.step1Bind = null;
    target.amountEditTextViewBind = null;
    target.step2Bind = null;
    target.descrBind = null;
    target.step3Bind = null;
    target.emailBind = null;
    target.createQrBind = null;
  }
}
