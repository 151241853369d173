/*
 * Links the notifications fragment's three annotated view fields to views in the inflated layout.
 * unbind clears them once, and a second call throws.
 */
package ru.norrorex.norrorex.more5item;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class TehPoderjkaUvedomleniyaFragment_ViewBinding implements Unbinder {
  private TehPoderjkaUvedomleniyaFragment target;

  /**
   * Each lookup throws, naming the field, if its id is absent from the layout or has a different
   * view type.
   */
  public TehPoderjkaUvedomleniyaFragment_ViewBinding(TehPoderjkaUvedomleniyaFragment target,
      View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.simple_list_bind = Utils.findRequiredViewAsType(source, R.id.simple_list, "field 'simple_list_bind'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TehPoderjkaUvedomleniyaFragment target = this.target;
    // A binding can be cleared only once, so onDestroyView must call unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the try/catch in load absorbs calls from callbacks that arrive late.
    target.toolbarBind = null;
    target.swipeRefreshLayout = null;
    target.simple_list_bind = null;
  }
}
