/*
 * ButterKnife binding for DboListOrgViewHolder: the constructor looks up three TextViews by id and
 * stores them in the holder's fields, and unbind sets those fields back to null.
 */
package ru.norrorex.norrorex.dboFragments.dboListOrgRecyclerView.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class DboListOrgViewHolder_ViewBinding implements Unbinder {

  private DboListOrgViewHolder target;

  @UiThread
  public DboListOrgViewHolder_ViewBinding(DboListOrgViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row layout or the view is not a
    // TextView; the string names the field in that error.
    target.orgname = Utils.findRequiredViewAsType(source, R.id.orgname, "field 'orgname'", TextView.class);
    target.brandname = Utils.findRequiredViewAsType(source, R.id.brandname, "field 'brandname'", TextView.class);
    target.textViewRoleBind = Utils.findRequiredViewAsType(source, R.id.textViewRole, "field 'textViewRoleBind'", TextView.class);
  }

  @Override
  public void unbind() {
    DboListOrgViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgname = null;
    target.brandname = null;
    target.textViewRoleBind = null;
  }
}
