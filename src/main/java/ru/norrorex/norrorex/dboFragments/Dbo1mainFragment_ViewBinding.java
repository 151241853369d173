/*
 * Connects Dbo1mainFragment's annotated fields to its layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it straight into the fragment's
 * package-private fields; the description strings appear in the error ButterKnife raises when a
 * view is missing. The info view is wired to infoClick through a debouncing listener. unbind
 * reverses all of this and can run once per binder.
 */
package ru.norrorex.norrorex.dboFragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.NorrorexAmount2;
import ru.norrorex.norrorex2.R;

public class Dbo1mainFragment_ViewBinding implements Unbinder {
  private Dbo1mainFragment target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View infoView;

  public Dbo1mainFragment_ViewBinding(final Dbo1mainFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.brandname = Utils.findRequiredViewAsType(source, R.id.brandname, "field 'brandname'", TextView.class);
    target.orgname = Utils.findRequiredViewAsType(source, R.id.orgname, "field 'orgname'", TextView.class);
    target.roleBind = Utils.findRequiredViewAsType(source, R.id.role, "field 'roleBind'", TextView.class);
    target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", NorrorexAmount2.class);
    target.sbpStaticQRBind = Utils.findRequiredViewAsType(source, R.id.sbpStaticQR, "field 'sbpStaticQRBind'", CommonTextView2.class);
    target.sbpDinamicQRBind = Utils.findRequiredViewAsType(source, R.id.sbpDinamicQR, "field 'sbpDinamicQRBind'", CommonTextView2.class);
    target.sbpStaticQR2Bind = Utils.findRequiredViewAsType(source, R.id.sbpStaticQR2, "field 'sbpStaticQR2Bind'", CommonTextView2.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.info, "method 'infoClick'");
    infoView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the dialog only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoClick();
      }
    });
  }

  @Override
  public void unbind() {
    Dbo1mainFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.brandname = null;
    target.orgname = null;
    target.roleBind = null;
    target.amountBind = null;
    target.sbpStaticQRBind = null;
    target.sbpDinamicQRBind = null;
    target.sbpStaticQR2Bind = null;
    target.progressBarBind = null;

    // Removing the listener drops the reference from the view back to the fragment through target.
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
