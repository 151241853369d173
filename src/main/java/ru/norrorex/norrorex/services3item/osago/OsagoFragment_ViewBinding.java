/*
 * Binds OsagoFragment's annotated view fields to views found in the inflated layout, and clears
 * them again on unbind. The constructor runs the lookups, and unbind nulls the same six fields.
 * The fragment's null checks in its callbacks rely on this clearing.
 */
package ru.norrorex.norrorex.services3item.osago;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonSettingView;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class OsagoFragment_ViewBinding implements Unbinder {
  private OsagoFragment target;

  /**
   * Each lookup throws if the ID is missing or the view has the wrong type. The description string
   * names the field in that error.
   */
  public OsagoFragment_ViewBinding(OsagoFragment target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.fioBind = Utils.findRequiredViewAsType(source, R.id.fio, "field 'fioBind'", CommonSettingView.class);
    target.grzBind = Utils.findRequiredViewAsType(source, R.id.grz, "field 'grzBind'", CommonEditText.class);
    target.ofertaBind = Utils.findRequiredViewAsType(source, R.id.oferta, "field 'ofertaBind'", CommonTextView2.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmButton'", CommonButton.class);
  }

  @Override
  public void unbind() {
    OsagoFragment target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the fragment be released and marks this binding as used.
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.fioBind = null;
    target.grzBind = null;
    target.ofertaBind = null;
    target.confirmButton = null;
  }
}
