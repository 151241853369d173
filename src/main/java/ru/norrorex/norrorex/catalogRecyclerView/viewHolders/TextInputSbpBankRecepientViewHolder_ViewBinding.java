/*
 * Connects TextInputSbpBankRecepientViewHolder to its layout by assigning the one required edit
 * text by id. unbind nulls that field and can run only once; a second call throws.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

/**
 * Биндинг к вью холдеру {@link TextInputSbpBankRecepientViewHolder}
 */

public class TextInputSbpBankRecepientViewHolder_ViewBinding implements Unbinder {
    private TextInputSbpBankRecepientViewHolder target;

    public TextInputSbpBankRecepientViewHolder_ViewBinding(TextInputSbpBankRecepientViewHolder target, View source) {
        this.target = target;
        // Butterknife throws here when the layout has no view with this id.
        target.commonEditTextBind = Utils.findRequiredViewAsType(source, R.id.commonEditText, "field 'commonEditTextBind'", CommonEditText.class);
    }

    @Override
    public void unbind() {
        TextInputSbpBankRecepientViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later unbind call fails through the null check.
            this.target = null;
            target.commonEditTextBind = null;
        }
    }
}
