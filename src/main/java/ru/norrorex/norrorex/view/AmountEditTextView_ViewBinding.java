/*
 * Performs ButterKnife's binding for AmountEditTextView: it fills the amount, currency and clear
 * fields from the inflated layout and routes clicks on the clear icon to onClearClick. unbind
 * reverses each of these steps, and a second call throws.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public final class AmountEditTextView_ViewBinding implements Unbinder {
    private AmountEditTextView target;

    private View clearClickView;

    public AmountEditTextView_ViewBinding(AmountEditTextView target, View source) {
        this.target = target;

        target.amount = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amount'", EditText.class);
        target.currency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currency'", TextView.class);
        // The clear view is looked up once and serves as both the field and the click target, so
        // the reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClearClick'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);

        clearClickView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks and passes each
        // accepted one to onClearClick, which empties the amount text.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClearClick();
            }
        });
    }

    @Override
    public void unbind() {
        AmountEditTextView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amount = null;
        target.currency = null;
        target.clear = null;

        // The listener is detached so the view no longer holds a reference back to the unbound
        // target.
        clearClickView.setOnClickListener(null);
        clearClickView = null;
    }
}
