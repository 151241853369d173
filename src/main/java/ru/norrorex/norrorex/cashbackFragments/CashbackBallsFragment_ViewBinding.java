/*
 * Binds the eight view fields of CashbackBallsFragment for ButterKnife. The fragment calls the
 * constructor through ButterKnife.bind and keeps the returned Unbinder. It calls unbind in
 * onDestroyView, which sets the fields to null again. No listeners are attached here; the fragment
 * sets its click handlers itself after binding.
 */
package ru.norrorex.norrorex.cashbackFragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView3;
import ru.norrorex.norrorex.view.NorrorexAmount2;
import ru.norrorex.norrorex2.R;

public class CashbackBallsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private CashbackBallsFragment target;

  public CashbackBallsFragment_ViewBinding(CashbackBallsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the inflated layout lacks the view
    // or it has another type, so all eight fields are non-null after construction.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", NorrorexAmount2.class);
    target.infoBind = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoBind'", CommonTextView3.class);
    target.stavkaValueBind = Utils.findRequiredViewAsType(source, R.id.stavkaValue, "field 'stavkaValueBind'", TextView.class);
    target.cashbackRulesSiteBind = Utils.findRequiredViewAsType(source, R.id.cashback_rules_site, "field 'cashbackRulesSiteBind'", CommonTextView2.class);
    target.convertBallsToRubleBind = Utils.findRequiredViewAsType(source, R.id.convertBallsToRuble, "field 'convertBallsToRubleBind'", CommonButton.class);
    target.percentProgressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'percentProgressBarBind'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CashbackBallsFragment target = this.target;
    // A second unbind call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, later callbacks that touch views throw, and the fragment catches and
    // ignores those exceptions.
    target.toolbarBind = null;
    target.titleBind = null;
    target.amount = null;
    target.infoBind = null;
    target.stavkaValueBind = null;
    target.cashbackRulesSiteBind = null;
    target.convertBallsToRubleBind = null;
    target.percentProgressBarBind = null;
  }
}
