/*
 * Wires the three view fields of PhoneViewHolder to the views with matching ids inside the row,
 * and releases them again on unbind. The constructor is the only place these fields are assigned
 * here.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonEditPhone;
import ru.norrorex.norrorex2.R;

public class PhoneViewHolder_ViewBinding implements Unbinder {
    private PhoneViewHolder target;

    /**
     * Each lookup throws if the id is missing or the view has another type. The quoted text names
     * the field in that error message.
     */
    public PhoneViewHolder_ViewBinding(PhoneViewHolder target, View source) {
        this.target = target;
        target.opImgBind = Utils.findRequiredViewAsType(source, R.id.opImg, "field 'opImgBind'", ImageView.class);
        target.phoneBind = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneBind'", CommonEditPhone.class);
        target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PhoneViewHolder target = this.target;
        // A second unbind is rejected because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.opImgBind = null;
        target.phoneBind = null;
        target.progressBarBind = null;
    }
}
