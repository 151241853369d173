/*
 * Links the fragment's four annotated view fields to views in the inflated layout, and clears them
 * again. The fragment's constructor-time lookups happen through ButterKnife.bind, and unbind is
 * called from onDestroyView.
 */
package ru.norrorex.norrorex.more5item;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class TehPoderjkaSubscriptionsList_ViewBinding implements Unbinder {
  private TehPoderjkaSubscriptionsList target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type. The message names the
   * field, so a layout mismatch fails right at bind time.
   */
  public TehPoderjkaSubscriptionsList_ViewBinding(TehPoderjkaSubscriptionsList target,
      View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TehPoderjkaSubscriptionsList target = this.target;
    // Unbinding is one-shot: a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets late server callbacks detect the destroyed view, as Success does by
    // checking recyclerView.
    target.toolbarBind = null;
    target.titleBind = null;
    target.recyclerView = null;
    target.progressBarBind = null;
  }
}
