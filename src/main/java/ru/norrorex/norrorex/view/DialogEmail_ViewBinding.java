/*
 * Binds the email field of DialogEmail and forwards clicks on the cancel and ok views to its
 * cancel() and ok() methods. The constructor fails with IllegalStateException if the layout lacks
 * any of the three ids or the email view is not a CommonEditText. unbind() clears the field and
 * both listeners, and may run only once.
 */
package ru.norrorex.norrorex.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class DialogEmail_ViewBinding implements Unbinder {
  private DialogEmail target;

  /**
   * Both button views are held only here, so unbind() can detach their listeners.
   */
  private View cancelView;

  private View okView;

  public DialogEmail_ViewBinding(final DialogEmail target, View source) {
    this.target = target;

    View view;
    target.emailBind = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailBind'", CommonEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    // The debouncing listener drops a second click arriving within the same frame.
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
    DialogEmail target = this.target;
    // A repeated unbind() throws instead of acting on nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailBind = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
