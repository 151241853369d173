/*
 * Binds GetPhoneFragment's four @BindView fields to the views with matching ids in the inflated
 * layout. unbind, called from the fragment's onDestroyView, nulls them again.
 */
package ru.norrorex.norrorex.loginFragments.cProfile;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonTextView3;
import ru.norrorex.norrorex2.R;

public class GetPhoneFragment_ViewBinding implements Unbinder {
    private GetPhoneFragment target;

    public GetPhoneFragment_ViewBinding(GetPhoneFragment target, View source) {
        this.target = target;

        // Each lookup is required: the quoted field name appears in the error raised when the id
        // is missing or the view has another type.
        target.login_input_text_phone = Utils.findRequiredViewAsType(source, R.id.login_input_text_phone, "field 'login_input_text_phone'", TextInputEditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.attentionText = Utils.findRequiredViewAsType(source, R.id.attentionText, "field 'attentionText'", CommonTextView3.class);
        target.confirmPhoneButton = Utils.findRequiredViewAsType(source, R.id.confirm_phone, "field 'confirmPhoneButton'", CommonButton.class);
    }

    @Override
    public void unbind() {
        GetPhoneFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.login_input_text_phone = null;
        target.progressBar = null;
        target.attentionText = null;
        target.confirmPhoneButton = null;
    }
}
