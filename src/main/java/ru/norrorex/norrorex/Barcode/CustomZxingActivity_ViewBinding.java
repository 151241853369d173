/*
 * Connects CustomZxingActivity's views: fills the switch_flashlightBind field and wires the
 * flashlight and fromDownload buttons to togleButton and fromDownload through debounced click
 * listeners. ButterKnife.bind in onCreate creates this object, and onDestroy calls unbind, which
 * clears the field and both listeners.
 */
package ru.norrorex.norrorex.Barcode;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class CustomZxingActivity_ViewBinding implements Unbinder {
  private CustomZxingActivity target;

  private View switchFlashlightView;

  private View fromDownloadView;

  public CustomZxingActivity_ViewBinding(final CustomZxingActivity target, View source) {
    this.target = target;

    View view;
    // Both ids are required: a layout missing either makes construction throw, and the quoted text
    // names the affected field and method.
    view = Utils.findRequiredView(source, R.id.switch_flashlight, "field 'switch_flashlightBind' and method 'togleButton'");
    // The view must be a Button, or the cast fails with an error naming the field.
    target.switch_flashlightBind = Utils.castView(view, R.id.switch_flashlight, "field 'switch_flashlightBind'", Button.class);
    switchFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togleButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromDownload, "method 'fromDownload'");
    fromDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromDownload();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind throws instead of running
    // again.
    CustomZxingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_flashlightBind = null;

    switchFlashlightView.setOnClickListener(null);
    switchFlashlightView = null;
    fromDownloadView.setOnClickListener(null);
    fromDownloadView = null;
  }
}
