/*
 * Looks up R.id.button as a CommonButton into the holder's button field on construction and nulls
 * it on unbind. Construction throws if the view is missing or of another type.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex2.R;

public class ButtonAdapterDelegate$InClassViewHolder_ViewBinding implements Unbinder {
  private ButtonAdapterDelegate.InClassViewHolder target;

  public ButtonAdapterDelegate$InClassViewHolder_ViewBinding(ButtonAdapterDelegate.InClassViewHolder target,
      View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", CommonButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonAdapterDelegate.InClassViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
