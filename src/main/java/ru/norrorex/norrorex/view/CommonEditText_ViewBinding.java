/*
 * ButterKnife Unbinder for CommonEditText. The constructor fills its six bound view fields from
 * source and routes clicks on the clear and drop-down icons to clearButton and dropDownButtonClick
 * through debounced listeners. It also forwards afterTextChanged from the text box to textChange.
 * It keeps the clicked views and the watcher so unbind can detach them before nulling everything;
 * a second unbind throws.
 */
package ru.norrorex.norrorex.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.norrorex.norrorex2.R;

public class CommonEditText_ViewBinding implements Unbinder {
	private CommonEditText target;

	private View clearView;
	private View dropDownView;
	private View inputTextView;
	private TextWatcher inputTextWatcher;

	public CommonEditText_ViewBinding(final CommonEditText target, View source) {
		this.target = target;

		View view;
		// A missing required id throws with this description, which names the field and method
		// that need it.
		view = Utils.findRequiredView(source, R.id.clear, "field 'clearBind' and method 'clearButton'");
		target.clearBind = Utils.castView(view, R.id.clear, "field 'clearBind'", ImageView.class);
		clearView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clearButton();
			}
		});
		target.successBind = Utils.findRequiredViewAsType(source, R.id.success, "field 'successBind'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.dropDown, "field 'dropDownBind' and method 'dropDownButtonClick'");
		target.dropDownBind = Utils.castView(view, R.id.dropDown, "field 'dropDownBind'", ImageView.class);
		dropDownView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.dropDownButtonClick();
			}
		});
		target.hintBind = Utils.findRequiredViewAsType(source, R.id.input_text_til, "field 'hintBind'", TextInputLayout.class);
		target.placeholderBind = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholderBind'", TextView.class);
		// The input box is stored as AutoCompleteTextViewImmediately, and the cast throws if the
		// layout uses another type under this id.
		view = Utils.findRequiredView(source, R.id.input_text, "field 'inputTextBind' and method 'textChange'");
		target.inputTextBind = Utils.castView(view, R.id.input_text, "field 'inputTextBind'", AutoCompleteTextViewImmediately.class);
		inputTextView = view;
		// Only afterTextChanged reaches the target, matching the AFTER_TEXT_CHANGED callback
		// declared on textChange.
		inputTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
				target.textChange(p0);
			}
		};
		((TextView) view).addTextChangedListener(inputTextWatcher);
	}

	@Override
	public void unbind() {
		CommonEditText target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so that a repeated call is caught by the check above.
		this.target = null;

		target.clearBind = null;
		target.successBind = null;
		target.dropDownBind = null;
		target.hintBind = null;
		target.placeholderBind = null;
		target.inputTextBind = null;

		// Listeners are detached before the references are dropped, and the watcher is removed
		// using the same instance that was added.
		clearView.setOnClickListener(null);
		clearView = null;
		dropDownView.setOnClickListener(null);
		dropDownView = null;
		((TextView) inputTextView).removeTextChangedListener(inputTextWatcher);
		inputTextWatcher = null;
		inputTextView = null;
	}
}
