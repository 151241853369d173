/*
 * Does the view lookups that ButterKnife.bind performs for PhoneContactViewHolder, assigning each
 * annotated field from the row view by id. unbind clears all five fields again.
 */
package ru.norrorex.norrorex.utils.phoneContacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class PhoneContactViewHolder_ViewBinding implements Unbinder {
    private PhoneContactViewHolder target;

    public PhoneContactViewHolder_ViewBinding(PhoneContactViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another type. The quoted string
        // names the field in that error.
        target.litera = Utils.findRequiredViewAsType(source, R.id.phone_contact_litera, "field 'litera'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.phone_contact_name, "field 'name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone_contact_phone, "field 'phone'", TextView.class);
        target.initials = Utils.findRequiredViewAsType(source, R.id.phone_contact_initials, "field 'initials'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.phone_contact_image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhoneContactViewHolder target = this.target;
        // A second unbind is rejected. After the first one, the holder's five view fields are null
        // and must not be used.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.litera = null;
        target.name = null;
        target.phone = null;
        target.initials = null;
        target.imageView = null;
    }
}
