/*
 * Copies the six views of the settings layout into TehPoderjkaSettingsFragment's bound fields by
 * id and clears them on unbind. The fragment keeps this object as its Unbinder and calls unbind
 * from onDestroyView.
 */
package ru.norrorex.norrorex.more5item;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonSettingView;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class TehPoderjkaSettingsFragment_ViewBinding implements Unbinder {
  private TehPoderjkaSettingsFragment target;

  /**
   * Each required lookup throws when the id is missing or the view has a different type, so a
   * layout that doesn't match fails during binding.
   */
  public TehPoderjkaSettingsFragment_ViewBinding(TehPoderjkaSettingsFragment target,
      View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.sbpBind = Utils.findRequiredViewAsType(source, R.id.sbp, "field 'sbpBind'", CommonSettingView.class);
    target.sbpDefaultBind = Utils.findRequiredViewAsType(source, R.id.sbpDefault, "field 'sbpDefaultBind'", CommonTextView2.class);
    target.reloadCatalogBind = Utils.findRequiredViewAsType(source, R.id.reloadCatalog, "field 'reloadCatalogBind'", CommonTextView2.class);
    target.settingSubscriptionsBind = Utils.findRequiredViewAsType(source, R.id.subscriptions, "field 'settingSubscriptionsBind'", CommonTextView2.class);
  }

  @Override
  public void unbind() {
    TehPoderjkaSettingsFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's bound fields stay null until the next bind.
    target.toolbarBind = null;
    target.titleBind = null;
    target.sbpBind = null;
    target.sbpDefaultBind = null;
    target.reloadCatalogBind = null;
    target.settingSubscriptionsBind = null;
  }
}
