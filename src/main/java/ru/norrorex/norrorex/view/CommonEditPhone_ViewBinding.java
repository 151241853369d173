/*
 * ButterKnife Unbinder that connects a CommonEditPhone to the views in its layout. The constructor
 * finds each required view under source and stores it in the target's package-visible fields. It
 * attaches debounced click listeners that call selfClick and clear, and a TextWatcher that
 * forwards afterTextChanged. It keeps the clicked views and the watcher so that unbind can detach
 * exactly what it attached; a second unbind throws.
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

public class CommonEditPhone_ViewBinding implements Unbinder {
	/**
	 * This stays non-null from construction until unbind, which uses null to mark the bindings as
	 * already cleared.
	 */
	private CommonEditPhone target;

	private View selfView;
	private View clearView;
	private View inputTextView;
	private TextWatcher inputTextWatcher;

	public CommonEditPhone_ViewBinding(final CommonEditPhone target, View source) {
		this.target = target;

		target.nameBind = Utils.findRequiredViewAsType(source, R.id.input_text_til, "field 'nameBind'", TextInputLayout.class);
		target.hintBind = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'hintBind'", TextView.class);
		View view;
		// One view is both the selfBind field and the click source, so it is looked up once and
		// then cast. If the id is missing, the lookup throws with this description.
		view = Utils.findRequiredView(source, R.id.self, "field 'selfBind' and method 'selfClick'");
		target.selfBind = Utils.castView(view, R.id.self, "field 'selfBind'", TextView.class);
		selfView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selfClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
		target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
		clearView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clear();
			}
		});
		target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.input_text, "method 'afterTextChanged'");
		inputTextView = view;
		// Only afterTextChanged forwards anything, because the target takes only the finished
		// Editable; the other two callbacks are empty.
		inputTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
				target.afterTextChanged(p0);
			}
		};
		((TextView) view).addTextChangedListener(inputTextWatcher);
	}

	@Override
	public void unbind() {
		CommonEditPhone target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the views, so a repeated call fails at the check above
		// instead of nulling the fields twice.
		this.target = null;

		target.nameBind = null;
		target.hintBind = null;
		target.selfBind = null;
		target.clear = null;
		target.success = null;

		// Listeners are detached before the stored references are dropped. The text watcher can
		// only be removed with the same instance that was added, which is why it is kept in a
		// field.
		selfView.setOnClickListener(null);
		selfView = null;
		clearView.setOnClickListener(null);
		clearView = null;
		((TextView) inputTextView).removeTextChangedListener(inputTextWatcher);
		inputTextWatcher = null;
		inputTextView = null;
	}
}
