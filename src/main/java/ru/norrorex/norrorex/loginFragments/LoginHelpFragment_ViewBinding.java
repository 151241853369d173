/*
 * Binds the views of the login help screen into the fields of a LoginHelpFragment and later
 * releases them. The constructor looks up five views by resource ID inside the given root view and
 * assigns each as its expected type. unbind nulls the same fields and works only once per
 * instance.
 */
package ru.norrorex.norrorex.loginFragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class LoginHelpFragment_ViewBinding implements Unbinder {
    private LoginHelpFragment target;

    @UiThread
    public LoginHelpFragment_ViewBinding(LoginHelpFragment target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent from the layout or the view is not of the
        // requested class, so the layout must contain all five views.
        target.contactsBind = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contactsBind'", CommonTextView2.class);
        target.emailusBind = Utils.findRequiredViewAsType(source, R.id.emailus, "field 'emailusBind'", CommonTextView2.class);
        target.faqBind = Utils.findRequiredViewAsType(source, R.id.faq, "field 'faqBind'", CommonTextView2.class);
        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginHelpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the check above and throws
        // instead of silently running again.
        this.target = null;

        target.contactsBind = null;
        target.emailusBind = null;
        target.faqBind = null;
        target.toolbarBind = null;
        target.titleBind = null;
    }
}
