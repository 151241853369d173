/*
 * Connects CapturePhotoFragment's annotated fields to their layout views by id and routes clicks
 * on the change-camera, capture and send views to changeCamera, takeScreenShot and sendNorrorex.
 * unbind reverses all of this and may run only once per binding.
 */
package ru.norrorex.norrorex.showPhoto;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class CapturePhotoFragment_ViewBinding implements Unbinder {
    private CapturePhotoFragment target;

    /**
     * view7f0a00b2, view7f0a02a5 and view7f0a02a7 keep the clickable views, so unbind can detach
     * their listeners after the fragment's fields are cleared.
     */
    private View view7f0a00b2;

    private View view7f0a02a5;

    private View view7f0a02a7;

    @UiThread
    public CapturePhotoFragment_ViewBinding(final CapturePhotoFragment target, View source) {
        this.target = target;

        View view;
        target.screenShotPreviewBind = Utils.findRequiredViewAsType(source, R.id.screenShotPreview, "field 'screenShotPreviewBind'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.changeCamera, "field 'changeCameraBind' and method 'changeCamera'");
        target.changeCameraBind = Utils.castView(view, R.id.changeCamera, "field 'changeCameraBind'", ImageView.class);
        view7f0a00b2 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a double tap from
        // starting two captures or two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.photoCapture, "field 'photoCaptureBind' and method 'takeScreenShot'");
        target.photoCaptureBind = Utils.castView(view, R.id.photoCapture, "field 'photoCaptureBind'", Button.class);
        view7f0a02a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takeScreenShot();
            }
        });
        target.photoDescrBind = Utils.findRequiredViewAsType(source, R.id.photoDescr, "field 'photoDescrBind'", EditText.class);
        view = Utils.findRequiredView(source, R.id.photoSend, "field 'photoSendImageBind' and method 'sendNorrorex'");
        target.photoSendImageBind = Utils.castView(view, R.id.photoSend, "field 'photoSendImageBind'", ImageView.class);
        view7f0a02a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendNorrorex();
            }
        });
        target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CapturePhotoFragment target = this.target;
        // A second call throws because target was set to null by the first; the fragment calls
        // unbind once from onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.screenShotPreviewBind = null;
        target.changeCameraBind = null;
        target.photoCaptureBind = null;
        target.photoDescrBind = null;
        target.photoSendImageBind = null;
        target.progressBarBind = null;

        // Removing the listeners drops their references to the fragment.
        view7f0a00b2.setOnClickListener(null);
        view7f0a00b2 = null;
        view7f0a02a5.setOnClickListener(null);
        view7f0a02a5 = null;
        view7f0a02a7.setOnClickListener(null);
        view7f0a02a7 = null;
    }
}
