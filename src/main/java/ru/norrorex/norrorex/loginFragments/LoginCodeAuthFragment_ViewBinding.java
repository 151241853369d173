/*
 * Connects LoginCodeAuthFragment to its layout: five views are looked up by id and stored in the
 * fragment's fields, and two views are wired to initBiometricMethod and onChangeClick. The
 * clickable views are kept in fields so unbind can detach their listeners before every reference
 * is nulled; after that a second unbind throws.
 */
package ru.norrorex.norrorex.loginFragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.indicator.IndicatorView;
import ru.norrorex.norrorex.view.keyboard.KeyboardView;
import ru.norrorex.norrorex2.R;

public class LoginCodeAuthFragment_ViewBinding implements Unbinder {
	private LoginCodeAuthFragment target;

	private View keyboardFingerView;
	private View inputCodeChangeUserView;

	public LoginCodeAuthFragment_ViewBinding(LoginCodeAuthFragment target, View source) {
		this.target = target;

		target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.input_code_loader, "field 'progressBarLoading'", ProgressBar.class);
		target.indicatorViewBind = Utils.findRequiredViewAsType(source, R.id.input_code_indicator, "field 'indicatorViewBind'", IndicatorView.class);
		target.keyboardView = Utils.findRequiredViewAsType(source, R.id.input_code_keyboard, "field 'keyboardView'", KeyboardView.class);
		target.versionBind = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionBind'", TextView.class);
		target.packageNameBind = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'packageNameBind'", TextView.class);
		View view;
		// The description string names the target method and appears in the error if the id is
		// missing from the layout.
		view = Utils.findRequiredView(source, R.id.keyboard_finger, "method 'initBiometricMethod'");
		keyboardFingerView = view;
		// ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely on a
		// previous one, so a fast double tap calls the fragment once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.initBiometricMethod();
			}
		});
		view = Utils.findRequiredView(source, R.id.input_code_change_user, "method 'onChangeClick'");
		inputCodeChangeUserView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onChangeClick();
			}
		});
	}

	@Override
	public void unbind() {
		LoginCodeAuthFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.progressBarLoading = null;
		target.indicatorViewBind = null;
		target.keyboardView = null;
		target.versionBind = null;
		target.packageNameBind = null;

		// Listeners are removed because they capture target; left attached, clicks after unbind
		// would still call into the fragment.
		keyboardFingerView.setOnClickListener(null);
		keyboardFingerView = null;
		inputCodeChangeUserView.setOnClickListener(null);
		inputCodeChangeUserView = null;
	}
}
