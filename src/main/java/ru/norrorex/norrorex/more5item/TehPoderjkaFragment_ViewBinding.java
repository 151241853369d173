/*
 * Finds the nine views of the support menu in its inflated layout, including the title and
 * toolbar, and stores them in the fragment. Unbind clears them all and may be called only once.
 * Every listed id must be present in the layout passed as source.
 */
package ru.norrorex.norrorex.more5item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class TehPoderjkaFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private TehPoderjkaFragment target;

  @UiThread
  public TehPoderjkaFragment_ViewBinding(TehPoderjkaFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CommonTextView2; the quoted field name is
    // part of that error message.
    target.contactsBind = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contactsBind'", CommonTextView2.class);
    target.emailUsBind = Utils.findRequiredViewAsType(source, R.id.emailus, "field 'emailUsBind'", CommonTextView2.class);
    target.faqBind = Utils.findRequiredViewAsType(source, R.id.faq, "field 'faqBind'", CommonTextView2.class);
    target.uvedomleniyaBind = Utils.findRequiredViewAsType(source, R.id.uvedomleniya, "field 'uvedomleniyaBind'", CommonTextView2.class);
    target.vozmojnostiBind = Utils.findRequiredViewAsType(source, R.id.vozmojnosti, "field 'vozmojnostiBind'", CommonTextView2.class);
    target.settingsBind = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settingsBind'", CommonTextView2.class);
    target.exitBind = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exitBind'", CommonTextView2.class);
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TehPoderjkaFragment target = this.target;
    // Calling unbind again throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment keeps no references to the destroyed view tree.
    target.contactsBind = null;
    target.emailUsBind = null;
    target.faqBind = null;
    target.uvedomleniyaBind = null;
    target.vozmojnostiBind = null;
    target.settingsBind = null;
    target.exitBind = null;
    target.toolbarBind = null;
    target.titleBind = null;
  }
}
