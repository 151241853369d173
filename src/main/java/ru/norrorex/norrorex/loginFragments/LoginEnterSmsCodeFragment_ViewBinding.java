/*
 * Connects LoginEnterSmsCodeFragment's annotated fields to the views of an inflated layout and
 * forwards every edit of the sms_code field to codeChanged. The constructor looks up each id,
 * failing when a required view is missing or of the wrong type, and adds a TextWatcher. unbind,
 * which the fragment calls from onDestroyView, nulls those fields and removes the watcher. A
 * second unbind throws, since target is cleared on the first.
 */
package ru.norrorex.norrorex.loginFragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import ru.norrorex.norrorex2.R;

public class LoginEnterSmsCodeFragment_ViewBinding implements Unbinder {
    private LoginEnterSmsCodeFragment target;

    /**
     * Kept so that unbind can remove the watcher from the same view it was added to.
     */
    private View smsCodeView;

    private TextWatcher smsCodeWatcher;

    public LoginEnterSmsCodeFragment_ViewBinding(LoginEnterSmsCodeFragment target, View source) {
        this.target = target;

        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.phoneWhereSmsBind = Utils.findRequiredViewAsType(source, R.id.phone_where_sms, "field 'phoneWhereSmsBind'", TextView.class);

        View smsCode = Utils.findRequiredView(source, R.id.sms_code, "field 'smsCodeBind' and method 'codeChanged'");
        target.smsCodeBind = Utils.castView(smsCode, R.id.sms_code, "field 'smsCodeBind'", TextInputEditText.class);
        smsCodeView = smsCode;
        smsCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including text set from code, so codeChanged does its
                // own length check.
                target.codeChanged();
            }
        };
        ((TextView) smsCode).addTextChangedListener(smsCodeWatcher);

        target.errorTextBind = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorTextBind'", TextView.class);
        target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LoginEnterSmsCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.toolbarBind = null;
        target.phoneWhereSmsBind = null;
        target.smsCodeBind = null;
        target.errorTextBind = null;
        target.progressBarBind = null;

        ((TextView) smsCodeView).removeTextChangedListener(smsCodeWatcher);
        smsCodeWatcher = null;
        smsCodeView = null;
    }
}
