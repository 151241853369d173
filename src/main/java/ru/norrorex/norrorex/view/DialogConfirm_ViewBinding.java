/*
 * Binds DialogConfirm's header, OK and spinner fields and attaches debounced click listeners that
 * call its ok and cancel methods. The OK and cancel views are kept in fields so that unbind can
 * detach their listeners. unbind also nulls the target's fields and throws if called twice.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

@SuppressWarnings("All")
public class DialogConfirm_ViewBinding implements Unbinder {
    private DialogConfirm target;

    private View view;
    private View view2;

    public DialogConfirm_ViewBinding(DialogConfirm target, View source) {
        this.target = target;

        target.headerBind = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerBind'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'ok'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
        this.view = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches target.ok only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The cancel view has no field on the target, only a click method, so it is fetched as a
        // plain View and never cast.
        View view1 = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        this.view2 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }
    @Override
    public void unbind() {
        DialogConfirm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBind = null;
        target.ok = null;
        target.progressBar = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
