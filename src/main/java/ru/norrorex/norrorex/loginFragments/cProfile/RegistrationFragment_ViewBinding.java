/*
 * Connects RegistrationFragment to its layout. The constructor assigns the four @BindView fields
 * and attaches click listeners that call readOferta, privatePolicy, showHelp and cantSign. It
 * keeps each clicked view in a field so that unbind can detach its listener. The fragment's
 * onDestroyView calls unbind through the Unbinder returned by ButterKnife.bind; unbind nulls the
 * fields and listeners, so the fragment keeps no views of a destroyed layout.
 */
package ru.norrorex.norrorex.loginFragments.cProfile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex2.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
    private RegistrationFragment target;

    private View viewReadOferta;
    private View viewPrivatePolicy;
    private View viewShowHelp;
    private View viewCantSign;

    public RegistrationFragment_ViewBinding(RegistrationFragment target, View source) {
        this.target = target;

        // A missing or wrongly typed view raises an error naming the quoted field.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.signInEsia = Utils.findRequiredViewAsType(source, R.id.signInEsia, "field 'signInEsia'", CommonTextView2.class);
        target.signInPhone = Utils.findRequiredViewAsType(source, R.id.signInPhone, "field 'signInPhone'", CommonTextView2.class);
        target.login_text_version = Utils.findRequiredViewAsType(source, R.id.login_text_version, "field 'login_text_version'", TextView.class);
        // One local is reused for every click target; each is also kept in its own field because
        // unbind needs it later.
        View view;
        view = Utils.findRequiredView(source, R.id.readOferta, "method 'readOferta'");
        viewReadOferta = view;
        // The debouncing listener drops a click that follows another debounced click before the
        // main thread has run again, so a quick double tap triggers the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.readOferta();
            }
        });
        view = Utils.findRequiredView(source, R.id.privatePolicy, "method 'privatePolicy'");
        viewPrivatePolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.privatePolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.faqTextView, "method 'showHelp'");
        viewShowHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_text_cant_sign_in, "method 'cantSign'");
        viewCantSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cantSign();
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running on already-cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.signInEsia = null;
        target.signInPhone = null;
        target.login_text_version = null;
        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the fragment.
        viewReadOferta.setOnClickListener(null);
        viewReadOferta = null;
        viewPrivatePolicy.setOnClickListener(null);
        viewPrivatePolicy = null;
        viewShowHelp.setOnClickListener(null);
        viewShowHelp = null;
        viewCantSign.setOnClickListener(null);
        viewCantSign = null;
    }
}
