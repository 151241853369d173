/*
 * Connects SearchPostavshik14ViewHolder to its row. It assigns the input and clear-button fields
 * from views found by id, forwards each finished text change to afterTextChanged, and sends
 * clear-button clicks to onClearClick. On unbind it detaches both listeners and nulls the fields.
 * The views are also kept in fields of their own, because unbind still needs them after the
 * holder's fields are cleared.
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

import ru.norrorex.norrorex.view.AutoCompleteTextViewImmediately;
import ru.norrorex.norrorex2.R;

public class SearchPostavshik14ViewHolder_ViewBinding implements Unbinder {
    private SearchPostavshik14ViewHolder target;

    /**
     * Kept so that unbind can remove exactly the watcher added here.
     */
    private View inputTextView;
    private TextWatcher inputTextWatcher;
    private View clearClickView;

    public SearchPostavshik14ViewHolder_ViewBinding(SearchPostavshik14ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not an
        // AutoCompleteTextViewImmediately. The message text names the field and method being
        // bound.
        view = Utils.findRequiredView(source, R.id.input_text, "field 'inputText' and method 'afterTextChanged'");
        target.inputText = Utils.castView(view, R.id.input_text, "field 'inputText'", AutoCompleteTextViewImmediately.class);
        inputTextView = view;

        // Only afterTextChanged does anything; the other two callbacks are empty because the
        // holder reacts only to the finished text.
        inputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(inputTextWatcher);

        view = Utils.findRequiredView(source, R.id.clear, "field 'clearBind' and method 'onClearClick'");
        target.clearBind = Utils.castView(view, R.id.clear, "field 'clearBind'", ImageView.class);
        clearClickView = view;
        // Clicks go through ButterKnife's debouncing listener, which suppresses rapid repeat
        // clicks before they reach onClearClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchPostavshik14ViewHolder target = this.target;
        // Unbinding twice fails, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputText = null;
        target.clearBind = null;

        ((TextView) inputTextView).removeTextChangedListener(inputTextWatcher);
        inputTextWatcher = null;
        inputTextView = null;

        // Detaching the click listener, after the watcher, means neither view keeps calling into
        // the holder once unbound.
        clearClickView.setOnClickListener(null);
        clearClickView = null;
    }
}
