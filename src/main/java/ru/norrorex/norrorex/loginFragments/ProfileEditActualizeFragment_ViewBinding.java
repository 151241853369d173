/*
 * Connects the twelve views of the profile actualize screen to the fields of a
 * ProfileEditActualizeFragment and releases them. The constructor resolves each view by resource
 * ID within the inflated root and checks its class. unbind nulls the same fields and throws if it
 * is called a second time, so each binding allows exactly one unbind.
 */
package ru.norrorex.norrorex.loginFragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

public class ProfileEditActualizeFragment_ViewBinding implements Unbinder {
    private ProfileEditActualizeFragment target;

    @UiThread
    public ProfileEditActualizeFragment_ViewBinding(ProfileEditActualizeFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing ID or a view of another class stops binding with an
        // exception. So the phone, email and inn views that the fragment hides must still exist in
        // the layout.
        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.famBind = Utils.findRequiredViewAsType(source, R.id.fam, "field 'famBind'", CommonEditText.class);
        target.imaBind = Utils.findRequiredViewAsType(source, R.id.ima, "field 'imaBind'", CommonEditText.class);
        target.otchBind = Utils.findRequiredViewAsType(source, R.id.otch, "field 'otchBind'", CommonEditText.class);
        target.drBind = Utils.findRequiredViewAsType(source, R.id.dr, "field 'drBind'", CommonEditText.class);
        target.phoneBind = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneBind'", CommonEditText.class);
        target.emailBind = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailBind'", CommonEditText.class);
        target.passBind = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passBind'", CommonEditText.class);
        target.passDateBind = Utils.findRequiredViewAsType(source, R.id.passDate, "field 'passDateBind'", CommonEditText.class);
        target.snilsBind = Utils.findRequiredViewAsType(source, R.id.snils, "field 'snilsBind'", CommonEditText.class);
        target.innBind = Utils.findRequiredViewAsType(source, R.id.inn, "field 'innBind'", CommonEditText.class);
        target.getImennoyEspBind = Utils.findRequiredViewAsType(source, R.id.getImennoyEsp, "field 'getImennoyEspBind'", CommonButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileEditActualizeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind fails at the check above instead of
        // nulling the fields again.
        this.target = null;

        // After this, the fragment's fields are null, so any code that still touches them, such as
        // a late request callback, sees null.
        target.toolbarBind = null;
        target.famBind = null;
        target.imaBind = null;
        target.otchBind = null;
        target.drBind = null;
        target.phoneBind = null;
        target.emailBind = null;
        target.passBind = null;
        target.passDateBind = null;
        target.snilsBind = null;
        target.innBind = null;
        target.getImennoyEspBind = null;
    }
}
