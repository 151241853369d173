/*
 * Connects ProfileShowDocumentsFragment's annotated fields to the views in its inflated layout and
 * later clears them. The fragment creates it through ButterKnife.bind and calls unbind from
 * onDestroyView.
 */
package ru.norrorex.norrorex.profile4item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex2.R;

public class ProfileShowDocumentsFragment_ViewBinding implements Unbinder {
  private ProfileShowDocumentsFragment target;

  public ProfileShowDocumentsFragment_ViewBinding(ProfileShowDocumentsFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the lookup fail
    // instead of leaving the field null.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.linearLayoutBind = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayoutBind'", LinearLayout.class);
    target.addDocumentBind = Utils.findRequiredViewAsType(source, R.id.addDocument, "field 'addDocumentBind'", CommonButton2.class);
  }

  @Override
  public void unbind() {
    ProfileShowDocumentsFragment target = this.target;
    // A second unbind throws. The nulled fields are what the fragment's callbacks check to tell
    // that the view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.linearLayoutBind = null;
    target.addDocumentBind = null;
  }
}
