/*
 * ButterKnife Unbinder that looks up the Switch and the description of a CommonSettingView in
 * source and nulls them on unbind. A second unbind throws because the target is cleared first.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class CommonSettingView_ViewBinding implements Unbinder {
	private CommonSettingView target;

	public CommonSettingView_ViewBinding(CommonSettingView target, View source) {
		this.target = target;

		// The switcher view must be a Switch; a missing id or a view of another type throws with
		// this description.
		target.switcherBind = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcherBind'", Switch.class);
		target.descrBind = Utils.findRequiredViewAsType(source, R.id.settings_descr, "field 'descrBind'", TextView.class);
	}

	@Override
	public void unbind() {
		CommonSettingView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.switcherBind = null;
		target.descrBind = null;
	}
}
