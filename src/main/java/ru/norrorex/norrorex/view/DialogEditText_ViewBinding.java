/*
 * Binds DialogEditText's header, input, OK and spinner fields and hooks debounced listeners on the
 * OK and cancel views that call its ok and cancel methods. unbind nulls the four fields and
 * detaches both listeners using the views kept in view and view2. It throws IllegalStateException
 * on a second call because target is cleared first.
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
public class DialogEditText_ViewBinding implements Unbinder {
    private DialogEditText target;

    private View view;
    private View view2;

    public DialogEditText_ViewBinding(DialogEditText target, View source) {
        this.target = target;

        target.headerBind = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerBind'", TextView.class);
        target.editTextBind = Utils.findRequiredViewAsType(source, R.id.edit_text_dialog, "field 'editTextBind'", CommonEditText.class);
        // OK is both a field and a click target, so it is found once as a View, cast for the field
        // and then given the listener.
        View view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'ok'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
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
        DialogEditText target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBind = null;
        target.editTextBind = null;
        target.ok = null;
        target.progressBar = null;

        // Removing the listeners matters because the anonymous listeners hold the target, which
        // would otherwise stay reachable from the views.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
