/*
 * Looks up the nine views of the "email us" support form in an inflated layout and stores them in
 * the fragment's fields, and later clears those fields again. The constructor needs a view tree
 * that contains every listed id. Unbind is the counterpart and may be called only once; after it,
 * the fragment holds none of these views.
 */
package ru.norrorex.norrorex.more5item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonSpinner;
import ru.norrorex.norrorex.view.image.ImagePreview;
import ru.norrorex.norrorex2.R;

public class TehPoderjkaEmailUsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. Unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private TehPoderjkaEmailUsFragment target;

  @UiThread
  public TehPoderjkaEmailUsFragment_ViewBinding(TehPoderjkaEmailUsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.phoneBind = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneBind'", CommonEditText.class);
    target.emailBind = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailBind'", CommonEditText.class);
    target.questionBind = Utils.findRequiredViewAsType(source, R.id.questGroup, "field 'questionBind'", CommonSpinner.class);
    target.messageBind = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageBind'", CommonEditText.class);
    target.addImageBind = Utils.findRequiredViewAsType(source, R.id.addImage, "field 'addImageBind'", CommonButton2.class);
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.imagePreview, "field 'imagePreview'", ImagePreview.class);
    target.submitBind = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitBind'", CommonButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TehPoderjkaEmailUsFragment target = this.target;
    // Unbinding twice is a usage error, so it throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment keeps no reference to the form views, so they can be released with
    // the layout.
    target.toolbarBind = null;
    target.titleBind = null;
    target.phoneBind = null;
    target.emailBind = null;
    target.questionBind = null;
    target.messageBind = null;
    target.addImageBind = null;
    target.imagePreview = null;
    target.submitBind = null;
  }
}
