/*
 * Connects TextInput12InfoRequestViewHolder to its layout. The constructor looks up the edit text,
 * message and progress bar by id and assigns them to the holder, then routes request-button clicks
 * to requestButton through a debouncing listener. Butterknife's findRequired methods throw when a
 * view with the id is missing. unbind undoes all of this and can run only once.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

/**
 * Биндинг к вью холдеру {@link TextInput12InfoRequestViewHolder}
 */

public class TextInput12InfoRequestViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private TextInput12InfoRequestViewHolder target;
    /**
     * Kept only so unbind can detach the click listener from the button.
     */
    private View view7f0a02d9;

    public TextInput12InfoRequestViewHolder_ViewBinding(final TextInput12InfoRequestViewHolder target, View source) {
        this.target = target;
        target.commonEditTextBind = Utils.findRequiredViewAsType(source, R.id.commonEditText, "field 'commonEditTextBind'", CommonEditText.class);
        target.messageBind = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageBind'", TextView.class);
        target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.requestButton, "method 'requestButton'");
        this.view7f0a02d9 = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks starts a single
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.requestButton();
            }
        });
    }

    @Override
    public void unbind() {
        TextInput12InfoRequestViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later unbind call fails through the null check
            // above.
            this.target = null;
            target.commonEditTextBind = null;
            target.messageBind = null;
            target.progressBarBind = null;
            // Detaching the listener stops clicks on a reused view from calling into this holder.
            this.view7f0a02d9.setOnClickListener((View.OnClickListener) null);
            this.view7f0a02d9 = null;
        }
    }
}
