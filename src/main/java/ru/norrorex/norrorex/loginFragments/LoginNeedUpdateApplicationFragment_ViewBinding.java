/*
 * Connects the views of the update screen to a LoginNeedUpdateApplicationFragment and wires the
 * skip view's click to the fragment's skip method. The constructor resolves three views by ID.
 * unbind nulls those fields, detaches the click listener and can run only once.
 */
package ru.norrorex.norrorex.loginFragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class LoginNeedUpdateApplicationFragment_ViewBinding implements Unbinder {
    private LoginNeedUpdateApplicationFragment target;

    private View skipTextButtonView;

    @UiThread
    public LoginNeedUpdateApplicationFragment_ViewBinding(final LoginNeedUpdateApplicationFragment target, View source) {
        this.target = target;

        target.updateCommonButtonBind = Utils.findRequiredViewAsType(source, R.id.updateCommonButton, "field 'updateCommonButtonBind'", CommonButton.class);
        View view = Utils.findRequiredView(source, R.id.skipTextButton, "field 'skipTextButtonBind' and method 'skip'");
        target.skipTextButtonBind = Utils.castView(view, R.id.skipTextButton, "field 'skipTextButtonBind'", TextView.class);
        // The view is kept here so that unbind can detach its listener after the fragment's fields
        // have already been nulled.
        this.skipTextButtonView = view;
        // The debouncing listener filters rapid repeated clicks, so a double tap does not call
        // skip twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skip();
            }
        });
        target.toSiteBind = Utils.findRequiredViewAsType(source, R.id.toSite, "field 'toSiteBind'", CommonTextView2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginNeedUpdateApplicationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateCommonButtonBind = null;
        target.skipTextButtonBind = null;
        target.toSiteBind = null;

        // Removing the listener drops the view's reference to the listener, which holds the
        // fragment it captured.
        skipTextButtonView.setOnClickListener(null);
        skipTextButtonView = null;
    }
}
