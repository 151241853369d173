/*
 * Assigns the toolbar, the two code fields and the mismatch text of LoginCreateCodeAuthFragment
 * from its inflated layout by id, failing if any id is missing or of another type. unbind nulls
 * them again, so the fragment keeps no view references after onDestroyView.
 */
package ru.norrorex.norrorex.loginFragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

public class LoginCreateCodeAuthFragment_ViewBinding implements Unbinder {
	private LoginCreateCodeAuthFragment target;

	public LoginCreateCodeAuthFragment_ViewBinding(LoginCreateCodeAuthFragment target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.code1 = Utils.findRequiredViewAsType(source, R.id.create_code_make, "field 'code1'", CommonEditText.class);
		target.code2 = Utils.findRequiredViewAsType(source, R.id.create_code_retry, "field 'code2'", CommonEditText.class);
		target.not_coincidence = Utils.findRequiredViewAsType(source, R.id.create_code_not_coincidence, "field 'not_coincidence'", TextView.class);
	}

	@Override
	public void unbind() {
		LoginCreateCodeAuthFragment target = this.target;
		// target is cleared before the fields, so any later unbind throws instead of clearing a
		// second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.code1 = null;
		target.code2 = null;
		target.not_coincidence = null;
	}
}
