/*
 * Connects HistoryShowKvitanceActivity's @BindView fields to views. The constructor looks up each
 * id in source and assigns the typed view to the matching field of the target, and unbind sets
 * every one of those fields back to null. The stored target makes unbinding one-shot.
 */
package ru.norrorex.norrorex.history2item;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class HistoryShowKvitanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private HistoryShowKvitanceActivity target;

  public HistoryShowKvitanceActivity_ViewBinding(HistoryShowKvitanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType needs each id to exist in source with the given type, and the quoted
    // field name is used in its error message when that fails.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.biletNumberBind = Utils.findRequiredViewAsType(source, R.id.biletNumber, "field 'biletNumberBind'", TextView.class);
    target.biletVidBind = Utils.findRequiredViewAsType(source, R.id.biletVid, "field 'biletVidBind'", TextView.class);
    target.biletDateTimeBind = Utils.findRequiredViewAsType(source, R.id.biletDateTime, "field 'biletDateTimeBind'", TextView.class);
    target.biletSummaBind = Utils.findRequiredViewAsType(source, R.id.biletSumma, "field 'biletSummaBind'", TextView.class);
    target.biletOsOtmBind = Utils.findRequiredViewAsType(source, R.id.biletOsOtm, "field 'biletOsOtmBind'", TextView.class);
    target.biletDescrBind = Utils.findRequiredViewAsType(source, R.id.biletDescr, "field 'biletDescrBind'", TextView.class);
    target.checkDataBind = Utils.findRequiredViewAsType(source, R.id.checkData, "field 'checkDataBind'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryShowKvitanceActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.progressBar = null;
    target.biletNumberBind = null;
    target.biletVidBind = null;
    target.biletDateTimeBind = null;
    target.biletSummaBind = null;
    target.biletOsOtmBind = null;
    target.biletDescrBind = null;
    target.checkDataBind = null;
  }
}
