/*
 * Connects a spinner row holder to its views. The constructor looks up the title text and the
 * spinner by id in the row's view and stores them in the holder's fields, and unbind clears those
 * fields again.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class SpinnerAdapterDelegate$InClassViewHolder_ViewBinding implements Unbinder {
  private SpinnerAdapterDelegate.InClassViewHolder target;

  @UiThread
  public SpinnerAdapterDelegate$InClassViewHolder_ViewBinding(SpinnerAdapterDelegate.InClassViewHolder target, View source) {
    this.target = target;

    // Throws if the view lacks the id or the view has another type, naming the field in the
    // message.
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.spinnerBind = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinnerBind'", Spinner.class);
  }

  @Override
  public void unbind() {
    SpinnerAdapterDelegate.InClassViewHolder target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBind = null;
    target.spinnerBind = null;
  }
}
