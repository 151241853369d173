/*
 * Binds DialogGrz's header, input field and progress bar from an inflated layout, and forwards
 * clicks on the cancel and ok views to its cancel() and ok() methods. Each lookup fails with
 * IllegalStateException when an id is missing or a view has another type. unbind() nulls the three
 * fields and detaches both listeners, and it throws if called a second time.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class DialogGrz_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which uses it to detect a repeated call.
   */
  private DialogGrz target;

  /**
   * Kept only here, with okView, so unbind() can remove the listeners.
   */
  private View cancelView;

  private View okView;

  public DialogGrz_ViewBinding(final DialogGrz target, View source) {
    this.target = target;

    View view;
    target.headerBind = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerBind'", TextView.class);
    target.grzBind = Utils.findRequiredViewAsType(source, R.id.edit_text_dialog, "field 'grzBind'", CommonEditText.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    // Debouncing drops a repeat click in the same frame, so the interface callback fires once per
    // tap.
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
    DialogGrz target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBind = null;
    target.grzBind = null;
    target.progressBarBind = null;

    // Removing the listeners drops the views' references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
