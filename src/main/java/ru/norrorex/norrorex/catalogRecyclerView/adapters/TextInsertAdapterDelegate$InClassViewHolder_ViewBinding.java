/*
 * Connects a label row holder to its views. The constructor finds the image and the label by id in
 * the row view and stores them in the holder, and unbind clears them again.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class TextInsertAdapterDelegate$InClassViewHolder_ViewBinding implements Unbinder {
  private TextInsertAdapterDelegate.InClassViewHolder target;

  @UiThread
  public TextInsertAdapterDelegate$InClassViewHolder_ViewBinding(TextInsertAdapterDelegate.InClassViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is absent or the view found is not an ImageView, naming the field in the
    // message.
    target.iconBind = Utils.findRequiredViewAsType(source, R.id.image, "field 'iconBind'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    TextInsertAdapterDelegate.InClassViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBind = null;
    target.label = null;
  }
}
