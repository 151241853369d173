/*
 * Connects Fns3UjeSamozanyatii to the views of its inflated layout. The constructor looks up each
 * view by id and stores it in the fragment's field, and unbind later clears the same fields, so
 * one instance binds once and can be unbound once.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.registration;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonLi;
import ru.norrorex.norrorex2.R;

public class Fns3UjeSamozanyatii_ViewBinding implements Unbinder {
  private Fns3UjeSamozanyatii target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the layout or its
   * view has another type, so the layout must hold all ten ids.
   */
  public Fns3UjeSamozanyatii_ViewBinding(Fns3UjeSamozanyatii target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", CommonLi.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", CommonLi.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", CommonLi.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", CommonLi.class);
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'line5'", CommonLi.class);
    target.line6 = Utils.findRequiredViewAsType(source, R.id.line6, "field 'line6'", CommonLi.class);
    target.line7 = Utils.findRequiredViewAsType(source, R.id.line7, "field 'line7'", CommonLi.class);
    target.line8 = Utils.findRequiredViewAsType(source, R.id.line8, "field 'line8'", CommonLi.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", CommonButton.class);
  }

  @Override
  public void unbind() {
    Fns3UjeSamozanyatii target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its old views after onDestroyView; the fragment's
    // failure callback relies on next being null at that point.
    target.toolbarBind = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.line6 = null;
    target.line7 = null;
    target.line8 = null;
    target.next = null;
  }
}
