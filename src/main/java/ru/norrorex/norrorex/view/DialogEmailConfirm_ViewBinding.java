/*
 * Connects DialogEmailConfirm's view fields and click handlers to the views of an inflated layout,
 * and undoes that in unbind(). The constructor looks up each id in source, checks its type and
 * writes the view into the dialog's package-private fields. It also attaches debouncing listeners
 * that forward clicks on the three buttons to the dialog's handler methods. unbind() may run only
 * once; it nulls the dialog's fields and detaches the listeners.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class DialogEmailConfirm_ViewBinding implements Unbinder {
  /**
   * The dialog being filled. It is nulled by unbind(), which uses it to detect a repeated call.
   */
  private DialogEmailConfirm target;

  /**
   * Kept only so unbind() can remove the listener, as are the next two view fields.
   */
  private View emailCancelButtonView;

  private View emailConfirmButtonView;

  private View kodFromEmailButtonView;

  public DialogEmailConfirm_ViewBinding(final DialogEmailConfirm target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException carrying the given field text when the id is absent or the view
    // has another type.
    target.emailConfirmText = Utils.findRequiredViewAsType(source, R.id.email_confirm_text, "field 'emailConfirmText'", TextView.class);
    // Found as a plain View first because the same view becomes both the field and the holder of
    // the click listener.
    view = Utils.findRequiredView(source, R.id.email_cancel_button, "field 'emailCancelButton' and method 'email_cancel_button'");
    target.emailCancelButton = Utils.castView(view, R.id.email_cancel_button, "field 'emailCancelButton'", TextView.class);
    emailCancelButtonView = view;
    // The debouncing listener drops a second click that arrives before the first has finished its
    // frame, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email_cancel_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_confirm_button, "field 'emailConfirmButton' and method 'email_confirm_button'");
    target.emailConfirmButton = Utils.castView(view, R.id.email_confirm_button, "field 'emailConfirmButton'", TextView.class);
    emailConfirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email_confirm_button();
      }
    });
    // Views that only change visibility get no listener and need no saved reference.
    target.kod_from_email_TextView = Utils.findRequiredViewAsType(source, R.id.kod_from_email_text, "field 'kod_from_email_TextView'", TextView.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
    target.kodFromEmailCommonEditText = Utils.findRequiredViewAsType(source, R.id.kod_from_email, "field 'kodFromEmailCommonEditText'", CommonEditText.class);
    view = Utils.findRequiredView(source, R.id.kod_from_email_button, "field 'kodFromEmailButton' and method 'kod_from_email_button'");
    target.kodFromEmailButton = Utils.castView(view, R.id.kod_from_email_button, "field 'kodFromEmailButton'", TextView.class);
    kodFromEmailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kod_from_email_button();
      }
    });
  }

  @Override
  public void unbind() {
    DialogEmailConfirm target = this.target;
    // A second unbind() fails here instead of touching the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailConfirmText = null;
    target.emailCancelButton = null;
    target.emailConfirmButton = null;
    target.kod_from_email_TextView = null;
    target.progressBarBind = null;
    target.kodFromEmailCommonEditText = null;
    target.kodFromEmailButton = null;

    // Removing the listeners drops the views' references to the dialog through the anonymous
    // classes.
    emailCancelButtonView.setOnClickListener(null);
    emailCancelButtonView = null;
    emailConfirmButtonView.setOnClickListener(null);
    emailConfirmButtonView = null;
    kodFromEmailButtonView.setOnClickListener(null);
    kodFromEmailButtonView = null;
  }
}
