/*
 * Looks up the four child views of a ToolbarButton by id, assigns them to its package-visible
 * fields and clears them again on unbind. ButterKnife.bind finds this class from the target's
 * class name.
 */
package ru.norrorex.norrorex.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public final class ToolbarButton_ViewBinding implements Unbinder {
    private ToolbarButton target;

    public ToolbarButton_ViewBinding(ToolbarButton target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so the
        // layout must contain all four ids.
        target.button = Utils.findRequiredViewAsType(source, R.id.buttonCL, "field 'button'", ConstraintLayout.class);
        target.progressLoader = Utils.findRequiredViewAsType(source, R.id.common_progress_loader, "field 'progressLoader'", ProgressBar.class);
        target.buttonImage = Utils.findRequiredViewAsType(source, R.id.common_button_image, "field 'buttonImage'", ImageView.class);
        target.buttonText = Utils.findRequiredViewAsType(source, R.id.common_button_text, "field 'buttonText'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolbarButton target = this.target;
        // A second unbind throws. After the first, ToolbarButton methods fail on the nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;
        target.progressLoader = null;
        target.buttonImage = null;
        target.buttonText = null;
    }
}
