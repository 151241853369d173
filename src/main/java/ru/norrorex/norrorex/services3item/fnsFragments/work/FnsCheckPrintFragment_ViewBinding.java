/*
 * Looks up each required child view of a fragment's layout by id, checks its type and stores it
 * into the matching field of the fragment, and unbind later nulls those same fields. The
 * constructor must run on the inflated view before the fragment reads any of these fields. unbind
 * may run only once, because the cleared target makes a second call throw.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex2.R;

public class FnsCheckPrintFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private FnsCheckPrintFragment target;

  public FnsCheckPrintFragment_ViewBinding(FnsCheckPrintFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout that lacks any of these ten views fails here rather than at first
    // use.
    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.numberBind = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberBind'", TextView.class);
    target.dateTimeBind = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTimeBind'", TextView.class);
    target.fioBind = Utils.findRequiredViewAsType(source, R.id.fio, "field 'fioBind'", TextView.class);
    target.spisokLLBind = Utils.findRequiredViewAsType(source, R.id.spisokLL, "field 'spisokLLBind'", LinearLayout.class);
    target.innValueBind = Utils.findRequiredViewAsType(source, R.id.innValue, "field 'innValueBind'", TextView.class);
    target.annulirovanoBind = Utils.findRequiredViewAsType(source, R.id.annulirovano, "field 'annulirovanoBind'", TextView.class);
    target.qrLinkBind = Utils.findRequiredViewAsType(source, R.id.qrLink, "field 'qrLinkBind'", ImageView.class);
    target.openInWebViewBind = Utils.findRequiredViewAsType(source, R.id.openInWebView, "field 'openInWebViewBind'", CommonButton.class);
  }

  @Override
  public void unbind() {
    FnsCheckPrintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBind = null;
    target.titleBind = null;
    target.numberBind = null;
    target.dateTimeBind = null;
    target.fioBind = null;
    target.spisokLLBind = null;
    target.innValueBind = null;
    target.annulirovanoBind = null;
    target.qrLinkBind = null;
    target.openInWebViewBind = null;
  }
}
