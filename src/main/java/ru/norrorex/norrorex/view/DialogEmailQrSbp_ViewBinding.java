/*
 * Binds DialogEmailQrSbp's email field and routes clicks on the cancel and ok views to its
 * cancel() and ok() methods, with unbind() reversing both. The two buttons are not stored in the
 * dialog; only this object keeps them, so unbind() can clear their listeners. A second unbind()
 * throws IllegalStateException.
 */
package ru.norrorex.norrorex.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class DialogEmailQrSbp_ViewBinding implements Unbinder {
  private DialogEmailQrSbp target;

  private View cancelView;

  private View okView;

  public DialogEmailQrSbp_ViewBinding(final DialogEmailQrSbp target, View source) {
    this.target = target;

    View view;
    target.emailBind = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailBind'", CommonEditText.class);
    // The text names only the method because this view has no matching field in the dialog.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    // Debouncing drops a repeat click in the same frame, so ok does not send two emails from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    DialogEmailQrSbp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailBind = null;

    // Clearing the listeners drops the views' references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
