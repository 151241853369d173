/*
 * Fills the three view fields of LoginBlockDebitFragment by id from the inflated layout and nulls
 * them again on unbind; findRequiredViewAsType fails if an id is missing or the view has another
 * type.
 */
package ru.norrorex.norrorex.loginFragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex2.R;

public class LoginBlockDebitFragment_ViewBinding implements Unbinder {
	private LoginBlockDebitFragment target;

	public LoginBlockDebitFragment_ViewBinding(LoginBlockDebitFragment target, View source) {
		this.target = target;

		target.if1success = Utils.findRequiredViewAsType(source, R.id.if1success, "field 'if1success'", TextView.class);
		target.authViaEpgu = Utils.findRequiredViewAsType(source, R.id.authViaEpgu, "field 'authViaEpgu'", CommonButton.class);
		target.provide = Utils.findRequiredViewAsType(source, R.id.provide, "field 'provide'", CommonButton.class);
	}

	@Override
	public void unbind() {
		LoginBlockDebitFragment target = this.target;
		// target is cleared first, so unbind works once and any later call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.if1success = null;
		target.authViaEpgu = null;
		target.provide = null;
	}
}
