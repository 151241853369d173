/*
 * Connects Dbo3showQrForPay's view fields to the views of its inflated layout and later clears
 * them. The constructor runs through ButterKnife.bind in onCreateView. It looks up each id in
 * source and assigns the cast view, failing at once if a view is missing or has another type.
 * unbind is called from onDestroyView; it drops the fragment reference and nulls every field, so
 * the fragment's later code must expect null views.
 */
package ru.norrorex.norrorex.dboFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonSpinner;
import ru.norrorex.norrorex2.R;

public class Dbo3showQrForPay_ViewBinding implements Unbinder {
  private Dbo3showQrForPay target;

  public Dbo3showQrForPay_ViewBinding(Dbo3showQrForPay target, View source) {
    this.target = target;

    // The quoted text names the field in the exception ButterKnife throws when this id is absent
    // or the view cannot be cast.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.qrImageBind = Utils.findRequiredViewAsType(source, R.id.qrImage, "field 'qrImageBind'", ImageView.class);
    target.sbpIconBind = Utils.findRequiredViewAsType(source, R.id.sbpIcon, "field 'sbpIconBind'", ImageView.class);
    target.successImageBind = Utils.findRequiredViewAsType(source, R.id.successImage, "field 'successImageBind'", ImageView.class);
    target.errorImageBind = Utils.findRequiredViewAsType(source, R.id.errorImage, "field 'errorImageBind'", ImageView.class);
    target.emailFormTypeBind = Utils.findRequiredViewAsType(source, R.id.emailFormType, "field 'emailFormTypeBind'", CommonSpinner.class);
    target.onEmailBind = Utils.findRequiredViewAsType(source, R.id.onEmail, "field 'onEmailBind'", ImageView.class);
    target.onShareBind = Utils.findRequiredViewAsType(source, R.id.share, "field 'onShareBind'", ImageView.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    Dbo3showQrForPay target = this.target;
    // A second unbind throws here, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.qrImageBind = null;
    target.sbpIconBind = null;
    target.successImageBind = null;
    target.errorImageBind = null;
    target.emailFormTypeBind = null;
    target.onEmailBind = null;
    target.onShareBind = null;
    target.progressBarBind = null;
  }
}
