/*
 * Assigns an ImagePreview's image, caption and delete-icon views from a source view by id, and
 * clears them again in unbind.
 */
package ru.norrorex.norrorex.view.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public final class ImagePreview_ViewBinding implements Unbinder {
    private ImagePreview target;

    public ImagePreview_ViewBinding(final ImagePreview target, View source) {
        this.target = target;

        // Each lookup requires the id to exist and the view to have the expected type; otherwise
        // binding fails with an exception naming the field.
        target.imageBind = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageBind'", ImageView.class);
        target.textBind = Utils.findRequiredViewAsType(source, R.id.text, "field 'textBind'", TextView.class);
        target.deletePreview = Utils.findRequiredViewAsType(source, R.id.deletePreview, "field 'deletePreview'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImagePreview target = this.target;
        // Calling unbind twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageBind = null;
        target.textBind = null;
        target.deletePreview = null;
    }
}
