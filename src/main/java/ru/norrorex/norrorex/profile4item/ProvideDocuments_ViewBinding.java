/*
 * Wires ProvideDocuments' annotated fields to views found by id in the inflated layout, and clears
 * them again when the fragment's view is destroyed.
 */
package ru.norrorex.norrorex.profile4item;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTextView;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex2.R;

public class ProvideDocuments_ViewBinding implements Unbinder {
  private ProvideDocuments target;

  public ProvideDocuments_ViewBinding(ProvideDocuments target, View source) {
    this.target = target;

    // Every view is required, so binding fails at once, rather than leaving a null field, if the
    // layout lacks any of these ids or holds a different view type under one of them.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.buttonRightBind = Utils.findRequiredViewAsType(source, R.id.buttonRight, "field 'buttonRightBind'", ToolbarButton.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.descrBind = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descrBind'", CommonTextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProvideDocuments target = this.target;
    // Unbinding twice throws. Afterwards the fragment sees null fields, which its photo callbacks
    // check before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.buttonRightBind = null;
    target.titleBind = null;
    target.descrBind = null;
    target.pager = null;
    target.progressBarBind = null;
  }
}
