/*
 * Connects each view field of Fns2ConfirmInnAndAllow to its view in the inflated layout by
 * resource id and type. It keeps the target fragment so that unbind can later null those fields.
 * unbind works only once.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.registration;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonTextView;
import ru.norrorex.norrorex2.R;

public class Fns2ConfirmInnAndAllow_ViewBinding implements Unbinder {
  private Fns2ConfirmInnAndAllow target;

  public Fns2ConfirmInnAndAllow_ViewBinding(Fns2ConfirmInnAndAllow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing from the layout or has
    // another type, so the layout must contain all nine views.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.fioBind = Utils.findRequiredViewAsType(source, R.id.fio, "field 'fioBind'", CommonTextView.class);
    target.phoneBind = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneBind'", CommonTextView.class);
    target.passBind = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passBind'", CommonTextView.class);
    target.innBind = Utils.findRequiredViewAsType(source, R.id.inn, "field 'innBind'", CommonTextView.class);
    target.oktmoBind = Utils.findRequiredViewAsType(source, R.id.oktmo, "field 'oktmoBind'", CommonEditText.class);
    target.idDeyatelnostiBind = Utils.findRequiredViewAsType(source, R.id.id_deyatelnosti, "field 'idDeyatelnostiBind'", CommonEditText.class);
    target.confirmBind = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmBind'", CommonButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    Fns2ConfirmInnAndAllow target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields is what lets its async callbacks detect a destroyed view.
    target.toolbarBind = null;
    target.fioBind = null;
    target.phoneBind = null;
    target.passBind = null;
    target.innBind = null;
    target.oktmoBind = null;
    target.idDeyatelnostiBind = null;
    target.confirmBind = null;
    target.progressBar = null;
  }
}
