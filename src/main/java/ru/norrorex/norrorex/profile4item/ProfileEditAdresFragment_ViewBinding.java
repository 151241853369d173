/*
 * Connects the fragment's annotated fields to the views found by id in its inflated layout, and
 * routes save-button clicks to profileFragmentNew. The constructor does all lookups at once.
 * unbind undoes them: it nulls the fields and removes the click listener. A second unbind throws.
 */
package ru.norrorex.norrorex.profile4item;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex2.R;

public class ProfileEditAdresFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private ProfileEditAdresFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View buttonRightView;

  public ProfileEditAdresFragment_ViewBinding(final ProfileEditAdresFragment target, View source) {
    this.target = target;

    // The quoted description goes into the error that is thrown when the id is missing or the view
    // has a different type.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, hence the combined description.
    view = Utils.findRequiredView(source, R.id.buttonRight, "field 'buttonRightBind' and method 'profileFragmentNew'");
    target.buttonRightBind = Utils.castView(view, R.id.buttonRight, "field 'buttonRightBind'", ToolbarButton.class);
    buttonRightView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not start
    // two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.profileFragmentNew(clickedView);
      }
    });
    target.regionBind = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionBind'", CommonEditText.class);
    target.naspunktBind = Utils.findRequiredViewAsType(source, R.id.naspunkt, "field 'naspunktBind'", CommonEditText.class);
    target.streetBind = Utils.findRequiredViewAsType(source, R.id.street, "field 'streetBind'", CommonEditText.class);
    target.houseBind = Utils.findRequiredViewAsType(source, R.id.house, "field 'houseBind'", CommonEditText.class);
    target.flatBind = Utils.findRequiredViewAsType(source, R.id.flat, "field 'flatBind'", CommonEditText.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarBind'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProfileEditAdresFragment target = this.target;
    // Guards against unbinding twice, since the fields below were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.buttonRightBind = null;
    target.regionBind = null;
    target.naspunktBind = null;
    target.streetBind = null;
    target.houseBind = null;
    target.flatBind = null;
    target.progressBarBind = null;

    // Removes the listener so the button no longer holds a reference to the fragment.
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
  }
}
