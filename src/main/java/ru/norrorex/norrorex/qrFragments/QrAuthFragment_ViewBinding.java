/*
 * Binds QrAuthFragment's annotated fields to views in the inflated layout and wires the no
 * button's click to skip(). Each lookup throws an exception naming the field if the view is
 * missing or has another type. unbind() nulls the fields and removes the click listener, and it
 * can succeed only once per binding.
 */
package ru.norrorex.norrorex.qrFragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonTextView3;
import ru.norrorex.norrorex2.R;

public class QrAuthFragment_ViewBinding implements Unbinder {
  private QrAuthFragment target;

  private View noButtonView;

  public QrAuthFragment_ViewBinding(final QrAuthFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.attentionText, "field 'attentionText'", CommonTextView3.class);
    target.yesButton = Utils.findRequiredViewAsType(source, R.id.yesButton, "field 'yesButton'", CommonButton.class);
    view = Utils.findRequiredView(source, R.id.noButton, "field 'noButton' and method 'skip'");
    target.noButton = Utils.castView(view, R.id.noButton, "field 'noButton'", TextView.class);
    noButtonView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling skip().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind() {
    final QrAuthFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarBind = null;
    target.progressBar = null;
    target.attentionText = null;
    target.yesButton = null;
    target.noButton = null;

    // Removing the listener stops the view from calling back into the fragment.
    noButtonView.setOnClickListener(null);
    noButtonView = null;
  }
}
