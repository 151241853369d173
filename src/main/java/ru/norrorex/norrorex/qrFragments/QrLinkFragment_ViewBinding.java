/*
 * Connects a link fragment's toolbar, text view and button to its fields, and routes button clicks
 * to the fragment's goToInternet. The button view is kept in a field so that unbind can detach its
 * listener. unbind may run only once, and it nulls every field it set.
 */
package ru.norrorex.norrorex.qrFragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex2.R;

public class QrLinkFragment_ViewBinding implements Unbinder {
  private QrLinkFragment target;

  private View linkButtonView;

  public QrLinkFragment_ViewBinding(final QrLinkFragment target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.linkBind = Utils.findRequiredViewAsType(source, R.id.link, "field 'linkBind'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linkButton, "field 'linkButtonBind' and method 'goToInternet'");
    target.linkButtonBind = Utils.castView(view, R.id.linkButton, "field 'linkButtonBind'", CommonButton.class);
    linkButtonView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled
    // on the main thread, so a quick double tap starts only one intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToInternet();
      }
    });
  }

  @Override
  public void unbind() {
    QrLinkFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarBind = null;
    target.linkBind = null;
    target.linkButtonBind = null;

    // The anonymous listener holds the fragment, so clearing it drops that reference from the
    // button view.
    linkButtonView.setOnClickListener(null);
    linkButtonView = null;
  }
}
