/*
 * ButterKnife Unbinder that assigns the two text views of a CommonNumberPlusText from source and
 * nulls them on unbind. It attaches no listeners, and a second unbind throws because the target is
 * cleared first.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class CommonNumberPlusText_ViewBinding implements Unbinder {
	private CommonNumberPlusText target;

	public CommonNumberPlusText_ViewBinding(CommonNumberPlusText target, View source) {
		this.target = target;

		// Throws if the layout lacks either id or has a non-TextView under it.
		target.numberBind = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberBind'", TextView.class);
		target.textForNumberBind = Utils.findRequiredViewAsType(source, R.id.textForNumber, "field 'textForNumberBind'", TextView.class);
	}

	@Override
	public void unbind() {
		CommonNumberPlusText target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.numberBind = null;
		target.textForNumberBind = null;
	}
}
