/*
 * Binds the views of an AddMoneyShowQrForPay screen and releases them again. The constructor looks
 * up eight views in the source hierarchy by resource id and stores each one in a field of the
 * target, cast to that field's type. None of these views gets a click listener here. The
 * constructor must run once, and unbind() exactly once after it; a second unbind() throws.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonSpinner;
import ru.norrorex.norrorex2.R;

public class AddMoneyShowQrForPay_ViewBinding implements Unbinder {
    private AddMoneyShowQrForPay target;

    /**
     * Butter Knife's findRequiredViewAsType throws if an id is not in the source hierarchy or the
     * view has a different type. The quoted field name only goes into that error message.
     */
    public AddMoneyShowQrForPay_ViewBinding(AddMoneyShowQrForPay target, View source) {
        this.target = target;

        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.qrImageBind = Utils.findRequiredViewAsType(source, R.id.qrImage, "field 'qrImageBind'", ImageView.class);
        target.sbpIconBind = Utils.findRequiredViewAsType(source, R.id.sbpIcon, "field 'sbpIconBind'", ImageView.class);
        target.emailFormTypeBind = Utils.findRequiredViewAsType(source, R.id.emailFormType, "field 'emailFormTypeBind'", CommonSpinner.class);
        target.onEmailBind = Utils.findRequiredViewAsType(source, R.id.onEmail, "field 'onEmailBind'", ImageView.class);
        // The onShareBind field is filled from the view with id share.
        target.onShareBind = Utils.findRequiredViewAsType(source, R.id.share, "field 'onShareBind'", ImageView.class);
        target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled.
        // Any later unbind() then fails the null check on the next line.
        AddMoneyShowQrForPay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBind = null;
        target.titleBind = null;
        target.qrImageBind = null;
        target.sbpIconBind = null;
        target.emailFormTypeBind = null;
        target.onEmailBind = null;
        target.onShareBind = null;
        target.progressBarBind = null;
    }
}
