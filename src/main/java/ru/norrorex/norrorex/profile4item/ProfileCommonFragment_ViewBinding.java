/*
 * Connects ProfileCommonFragment's eight annotated fields to the views of its layout and clears
 * them on unbind. It pairs with ButterKnife.bind in the fragment's onCreateView and with
 * unbinder.unbind in its onDestroyView.
 */
package ru.norrorex.norrorex.profile4item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class ProfileCommonFragment_ViewBinding implements Unbinder {
  private ProfileCommonFragment target;

  /**
   * Lookups run in field order. The first missing or mistyped view throws, and the fields after it
   * stay unassigned. The layout must provide all eight ids, including profileAdres and
   * profileDocuments, which are bound to adressBind and documentsBind.
   */
  public ProfileCommonFragment_ViewBinding(ProfileCommonFragment target, View source) {
    this.target = target;

    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.norrorexNumberBind = Utils.findRequiredViewAsType(source, R.id.norrorexNumber, "field 'norrorexNumberBind'", TextView.class);
    target.espTypeBind = Utils.findRequiredViewAsType(source, R.id.espType, "field 'espTypeBind'", CommonTextView2.class);
    target.moiDannieBind = Utils.findRequiredViewAsType(source, R.id.moiDannie, "field 'moiDannieBind'", CommonTextView2.class);
    target.adressBind = Utils.findRequiredViewAsType(source, R.id.profileAdres, "field 'adressBind'", CommonTextView2.class);
    target.documentsBind = Utils.findRequiredViewAsType(source, R.id.profileDocuments, "field 'documentsBind'", CommonTextView2.class);
    target.predostavlenieDocumentovBind = Utils.findRequiredViewAsType(source, R.id.predostavlenieDocumentov, "field 'predostavlenieDocumentovBind'", CommonTextView2.class);
    target.closeEspBind = Utils.findRequiredViewAsType(source, R.id.closeEsp, "field 'closeEspBind'", CommonTextView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the member first makes unbind one-shot: a second call
    // throws IllegalStateException.
    ProfileCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment outlive its view without keeping references to the
    // old view tree.
    target.titleBind = null;
    target.norrorexNumberBind = null;
    target.espTypeBind = null;
    target.moiDannieBind = null;
    target.adressBind = null;
    target.documentsBind = null;
    target.predostavlenieDocumentovBind = null;
    target.closeEspBind = null;
  }
}
