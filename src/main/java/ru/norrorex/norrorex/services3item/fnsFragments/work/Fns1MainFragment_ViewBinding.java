/*
 * Connects Fns1MainFragment's view fields to the views of an inflated layout. The constructor
 * looks up each field's id in the source view and assigns the typed result to the target;
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout
 * without one of these ids fails at bind time. unbind clears the stored target first and then
 * nulls every field, so a second call finds no target and throws.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTd;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class Fns1MainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here marks the bindings as already cleared.
   */
  private Fns1MainFragment target;

  public Fns1MainFragment_ViewBinding(Fns1MainFragment target, View source) {
    this.target = target;

    // Each lookup's description string names the field in the error message that is thrown when
    // its view is absent.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.uvedomleniyaBind = Utils.findRequiredViewAsType(source, R.id.uvedomleniya, "field 'uvedomleniyaBind'", ImageView.class);
    target.countUvedomleniyaBind = Utils.findRequiredViewAsType(source, R.id.new_message_count, "field 'countUvedomleniyaBind'", TextView.class);
    target.currentMonthTd = Utils.findRequiredViewAsType(source, R.id.currentMonth, "field 'currentMonthTd'", CommonTd.class);
    target.prevMonthTd = Utils.findRequiredViewAsType(source, R.id.prevMonth, "field 'prevMonthTd'", CommonTd.class);
    target.currentYearTd = Utils.findRequiredViewAsType(source, R.id.currentYear, "field 'currentYearTd'", CommonTd.class);
    target.addNewCheckBind = Utils.findRequiredViewAsType(source, R.id.add_new_check, "field 'addNewCheckBind'", CommonTextView2.class);
    target.spravRegistrationBind = Utils.findRequiredViewAsType(source, R.id.sprav_registration, "field 'spravRegistrationBind'", CommonTextView2.class);
    target.spravDohodBind = Utils.findRequiredViewAsType(source, R.id.sprav_dohod, "field 'spravDohodBind'", CommonTextView2.class);
    target.unregButtonBind = Utils.findRequiredViewAsType(source, R.id.unreg_button, "field 'unregButtonBind'", CommonTextView2.class);
  }

  @Override
  public void unbind() {
    Fns1MainFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the fragment is no longer held by
    // this binding.
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.uvedomleniyaBind = null;
    target.countUvedomleniyaBind = null;
    target.currentMonthTd = null;
    target.prevMonthTd = null;
    target.currentYearTd = null;
    target.addNewCheckBind = null;
    target.spravRegistrationBind = null;
    target.spravDohodBind = null;
    target.unregButtonBind = null;
  }
}
