/*
 * Links ProfileEditFragment's @BindView fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in source and assigns the view to the matching fragment
 * field; ButterKnife's findRequiredViewAsType fails if a view is missing or has another type.
 * ProfileEditFragment keeps this object as its Unbinder and calls unbind in onDestroyView. unbind
 * nulls the same fields and its own target, so calling it a second time throws.
 */
package ru.norrorex.norrorex.profile4item;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

public class ProfileEditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it also marks whether bindings are still
   * live.
   */
  private ProfileEditFragment target;

  public ProfileEditFragment_ViewBinding(ProfileEditFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message when lookup fails.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.famBind = Utils.findRequiredViewAsType(source, R.id.fam, "field 'famBind'", CommonEditText.class);
    target.imaBind = Utils.findRequiredViewAsType(source, R.id.ima, "field 'imaBind'", CommonEditText.class);
    target.otchBind = Utils.findRequiredViewAsType(source, R.id.otch, "field 'otchBind'", CommonEditText.class);
    target.drBind = Utils.findRequiredViewAsType(source, R.id.dr, "field 'drBind'", CommonEditText.class);
    target.phoneBind = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneBind'", CommonEditText.class);
    target.emailBind = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailBind'", CommonEditText.class);
    target.passBind = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passBind'", CommonEditText.class);
    target.passDateBind = Utils.findRequiredViewAsType(source, R.id.passDate, "field 'passDateBind'", CommonEditText.class);
    target.snilsBind = Utils.findRequiredViewAsType(source, R.id.snils, "field 'snilsBind'", CommonEditText.class);
    target.innBind = Utils.findRequiredViewAsType(source, R.id.inn, "field 'innBind'", CommonEditText.class);
    target.getImennoyEspBind = Utils.findRequiredViewAsType(source, R.id.getImennoyEsp, "field 'getImennoyEspBind'", CommonButton.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarBind'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProfileEditFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.toolbarBind = null;
    target.titleBind = null;
    target.famBind = null;
    target.imaBind = null;
    target.otchBind = null;
    target.drBind = null;
    target.phoneBind = null;
    target.emailBind = null;
    target.passBind = null;
    target.passDateBind = null;
    target.snilsBind = null;
    target.innBind = null;
    target.getImennoyEspBind = null;
    target.progressBarBind = null;
  }
}
