/*
 * Wires the category row holder: it looks up the title, the icon and two edit controls by id.
 * Clicks on cl_editImg go to editDeleteView and clicks on cl_copyShablon go to copyShablon. Any
 * missing or mistyped view throws during construction. unbind clears all four fields, removes both
 * click listeners and may run only once.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class CategoryAdapterDelegate$InClassViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapterDelegate.InClassViewHolder target;

  /**
   * Kept so unbind can detach the listener from cl_editImg.
   */
  private View view7f0a00c3;

  /**
   * Kept so unbind can detach the listener from cl_copyShablon.
   */
  private View view7f0a00c2;

  public CategoryAdapterDelegate$InClassViewHolder_ViewBinding(CategoryAdapterDelegate.InClassViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_editImg, "field 'cl_editImg' and method 'editDeleteView'");
    target.cl_editImg = Utils.castView(view, R.id.cl_editImg, "field 'cl_editImg'", ConstraintLayout.class);
    view7f0a00c3 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches editDeleteView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editDeleteView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_copyShablon, "field 'cl_copyShablon' and method 'copyShablon'");
    target.cl_copyShablon = Utils.castView(view, R.id.cl_copyShablon, "field 'cl_copyShablon'", ConstraintLayout.class);
    view7f0a00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.copyShablon(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapterDelegate.InClassViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.icon = null;
    target.cl_editImg = null;
    target.cl_copyShablon = null;

    // Detaching the listeners stops taps on a still-attached view from calling into the cleared
    // holder.
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
  }
}
