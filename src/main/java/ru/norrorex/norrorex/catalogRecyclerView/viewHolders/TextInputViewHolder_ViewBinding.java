/*
 * Connects TextInputViewHolder to its layout. The constructor finds the placeholder, input, input
 * layout, clear and success views by id. It adds a TextWatcher to the input that forwards
 * afterTextChanged to the holder, and routes clear clicks through a debouncing listener. unbind
 * nulls the holder's fields and detaches the watcher and the listener, and it can run only once.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.norrorex.norrorex.view.AutoCompleteTextViewImmediately;
import ru.norrorex.norrorex2.R;

/**
 * Биндинг к вью холдеру {@link TextInputViewHolder}
 */

public class TextInputViewHolder_ViewBinding implements Unbinder {
    private TextInputViewHolder target;
    /**
     * The view, the watcher and the clear view are kept so unbind can detach exactly what was
     * attached.
     */
    private View inputTextView;
    private TextWatcher inputTextWatcher;
    private View clearView;

    public TextInputViewHolder_ViewBinding(final TextInputViewHolder target, View source) {
        this.target = target;
        target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.input_text, "field 'inputText' and method 'afterTextChanged'");
        target.inputText = Utils.castView(view, R.id.input_text, "field 'inputText'", AutoCompleteTextViewImmediately.class);
        this.inputTextView = view;
        // Only afterTextChanged forwards to the holder; the other two callbacks do nothing.
        TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        this.inputTextWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
        target.inputTextTil = Utils.findRequiredViewAsType(source, R.id.input_text_til, "field 'inputTextTil'", TextInputLayout.class);
        View clear = Utils.findRequiredView(source, R.id.clear, "field 'clearBind' and method 'onClearClick'");
        target.clearBind = Utils.castView(clear, R.id.clear, "field 'clearBind'", ImageView.class);
        this.clearView = clear;
        // Taps on the clear icon empty the text, and through the watcher that also updates the map
        // entry and the icons.
        clear.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClearClick();
            }
        });
        target.successBind = Utils.findRequiredViewAsType(source, R.id.success, "field 'successBind'", ImageView.class);
    }

    @Override
    public void unbind() {
        TextInputViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later unbind call fails through the null check.
            this.target = null;
            target.placeholder = null;
            target.inputText = null;
            target.inputTextTil = null;
            target.clearBind = null;
            target.successBind = null;
            ((TextView) this.inputTextView).removeTextChangedListener(this.inputTextWatcher);
            this.inputTextWatcher = null;
            this.inputTextView = null;
            this.clearView.setOnClickListener((View.OnClickListener) null);
            this.clearView = null;
        }
    }
}
