/*
 * Links the flashlight button in the fragment's view to onFlashLight through a debounced click
 * listener, and unbind detaches that listener. ButterKnife.bind in CameraBarcodeFragment creates
 * this object, and the fragment calls unbind from onDestroyView.
 */
package ru.norrorex.norrorex.Barcode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class CameraBarcodeFragment_ViewBinding implements Unbinder {
  private CameraBarcodeFragment target;

  private View switchFlashlightView;

  public CameraBarcodeFragment_ViewBinding(final CameraBarcodeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no switch_flashlight view; the quoted text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.switch_flashlight, "method 'onFlashLight'");
    switchFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashLight();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    switchFlashlightView.setOnClickListener(null);
    switchFlashlightView = null;
  }
}
