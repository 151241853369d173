/*
 * Binds the views of DboListOrganizations: the constructor finds the toolbar, swipe layout and
 * list in the inflated view and stores them in the fragment's fields, and unbind nulls them again.
 */
package ru.norrorex.norrorex.dboFragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class DboListOrganizations_ViewBinding implements Unbinder {
  private DboListOrganizations target;

  public DboListOrganizations_ViewBinding(DboListOrganizations target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.simple_list_bind = Utils.findRequiredViewAsType(source, R.id.simple_list, "field 'simple_list_bind'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DboListOrganizations target = this.target;
    // A second unbind call fails here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.swipeRefreshLayout = null;
    target.simple_list_bind = null;
  }
}
