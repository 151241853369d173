/*
 * Finds the toolbar, swipe layout and list of the FAQ screen in its inflated layout and stores
 * them in the fragment. Unbind sets them to null again and may be called only once.
 */
package ru.norrorex.norrorex.more5item;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class TehPoderjkaFaqFragment_ViewBinding implements Unbinder {
  private TehPoderjkaFaqFragment target;

  @UiThread
  public TehPoderjkaFaqFragment_ViewBinding(TehPoderjkaFaqFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another class; the quoted field name appears in
    // that error.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.simple_list_bind = Utils.findRequiredViewAsType(source, R.id.simple_list, "field 'simple_list_bind'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TehPoderjkaFaqFragment target = this.target;
    // A second unbind is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view references so the destroyed layout is not held.
    target.toolbarBind = null;
    target.swipeRefreshLayout = null;
    target.simple_list_bind = null;
  }
}
