/*
 * Assigns FotoActivity's five view fields from the layout by id, where each lookup is required and
 * throws if its id is missing. unbind sets those fields back to null, and a second call throws
 * because target has already been cleared.
 */
package ru.norrorex.norrorex.showPhoto;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class FotoActivity_ViewBinding implements Unbinder {
    private FotoActivity target;

    @UiThread
    public FotoActivity_ViewBinding(FotoActivity target, View source) {
        this.target = target;

        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.descrBind = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descrBind'", TextView.class);
        target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBind = null;
        target.titleBind = null;
        target.pager = null;
        target.descrBind = null;
        target.progressBarBind = null;
    }
}
