/*
 * Looks up R.id.norrorexAmount into the holder's norrorexAmountBind field on construction and
 * clears the field on unbind.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.NorrorexAmount;
import ru.norrorex.norrorex2.R;

public class NorrorexAmountAdapterDelegate$InClassViewHolder_ViewBinding implements Unbinder {
  private NorrorexAmountAdapterDelegate.InClassViewHolder target;

  public NorrorexAmountAdapterDelegate$InClassViewHolder_ViewBinding(
      NorrorexAmountAdapterDelegate.InClassViewHolder target, View source) {
    this.target = target;

    // Construction throws if R.id.norrorexAmount is missing or is not an NorrorexAmount.
    target.norrorexAmountBind = Utils.findRequiredViewAsType(source, R.id.norrorexAmount, "field 'norrorexAmountBind'", NorrorexAmount.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NorrorexAmountAdapterDelegate.InClassViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared; no listeners were attached here, so nothing else needs removing.
    target.norrorexAmountBind = null;
  }
}
