/*
 * Links Fns1PodrobneeFragment's twelve view fields to views found by id in the inflated layout,
 * then clears them once. The constructor looks up each view with findRequiredViewAsType, which
 * throws if the view is absent or of the wrong type. unbind nulls the same twelve fields and can
 * succeed only once.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.registration;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonLi;
import ru.norrorex.norrorex2.R;

public class Fns1PodrobneeFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private Fns1PodrobneeFragment target;

  public Fns1PodrobneeFragment_ViewBinding(Fns1PodrobneeFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a lookup fails.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);

    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", CommonLi.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", CommonLi.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", CommonLi.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", CommonLi.class);
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'line5'", CommonLi.class);
    target.line6  = Utils.findRequiredViewAsType(source, R.id.line6 , "field 'line6'", CommonLi.class);


    target.line2_1 = Utils.findRequiredViewAsType(source, R.id.line2_1, "field 'line2_1'", CommonLi.class);
    target.line2_2  = Utils.findRequiredViewAsType(source, R.id.line2_2, "field 'line2_2'", CommonLi.class);
    target.line2_3  = Utils.findRequiredViewAsType(source, R.id.line2_3, "field 'line2_3'", CommonLi.class);
    target.line2_4  = Utils.findRequiredViewAsType(source, R.id.line2_4, "field 'line2_4'", CommonLi.class);
  }

  @Override
  public void unbind() {
    // target is read and nulled before the fields are cleared, so a second call finds null and
    // throws instead of clearing again.
    Fns1PodrobneeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears exactly the fields the constructor assigned; a field added to one must be added to
    // both.
    target.toolbarBind = null;
    target.titleBind = null;

    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.line6 = null;

    target.line2_1 = null;
    target.line2_2 = null;
    target.line2_3 = null;
    target.line2_4 = null;
  }
}
