/*
 * Connects the twelve @BindView fields of FnsAddCheckFragment to views in an inflated layout and
 * later clears them. The constructor looks up each id under the given root and assigns it with the
 * expected type; findRequiredViewAsType fails if a view is missing or of another type. unbind
 * nulls every field and the stored target, so a second unbind throws IllegalStateException.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex.view.CommonButtonRectangle;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

public class FnsAddCheckFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; a null value marks that the bindings were already cleared.
   */
  private FnsAddCheckFragment target;

  public FnsAddCheckFragment_ViewBinding(FnsAddCheckFragment target, View source) {
    this.target = target;

    // Each description string names the field so that a failed lookup can say which binding broke.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.fizLicoBind = Utils.findRequiredViewAsType(source, R.id.fizlico, "field 'fizLicoBind'", CommonButtonRectangle.class);
    target.urLicoBind = Utils.findRequiredViewAsType(source, R.id.urlico, "field 'urLicoBind'", CommonButtonRectangle.class);
    target.inoUrLicoBind = Utils.findRequiredViewAsType(source, R.id.inourlico, "field 'inoUrLicoBind'", CommonButtonRectangle.class);
    target.orgnameBind = Utils.findRequiredViewAsType(source, R.id.orgname, "field 'orgnameBind'", CommonEditText.class);
    target.orginnBind = Utils.findRequiredViewAsType(source, R.id.orginn, "field 'orginnBind'", CommonEditText.class);
    target.llUslugiBind = Utils.findRequiredViewAsType(source, R.id.llUslugi, "field 'llUslugiBind'", LinearLayout.class);
    target.nameBind = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameBind'", CommonEditText.class);
    target.priceBind = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceBind'", AmountEditTextView.class);
    target.addInCheckBind = Utils.findRequiredViewAsType(source, R.id.addInCheck, "field 'addInCheckBind'", CommonButton2.class);
    target.createCheck = Utils.findRequiredViewAsType(source, R.id.createCheck, "field 'createCheck'", CommonButton.class);
  }

  @Override
  public void unbind() {
    FnsAddCheckFragment target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so callbacks arriving later must check them,
    // as the fragment's API failure handler does.
    target.toolbarBind = null;
    target.titleBind = null;
    target.fizLicoBind = null;
    target.urLicoBind = null;
    target.inoUrLicoBind = null;
    target.orgnameBind = null;
    target.orginnBind = null;
    target.llUslugiBind = null;
    target.nameBind = null;
    target.priceBind = null;
    target.addInCheckBind = null;
    target.createCheck = null;
  }
}
