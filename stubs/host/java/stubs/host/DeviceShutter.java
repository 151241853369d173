/*
 * Host-side stand-in for running this app here (not part of the app): the device camera's shutter
 * (see DeviceCamera). Each press hands ImageCapture's callback a JPEG frame of a live scene, which
 * changes a little from frame to frame. Installed for every run by robolectric.properties.
 */
package stubs.host;

import static stubs.host.DeviceCamera.device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

@Implements(ImageCapture.class)
public class DeviceShutter {
    static int frames;

    @Implementation
    protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
        Bitmap scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.rgb(120, 140, 40 * ++frames % 256));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        ImageProxy.PlaneProxy plane = device(ImageProxy.PlaneProxy.class, "getBuffer", ByteBuffer.wrap(jpeg.toByteArray()));
        ImageProxy frame = device(ImageProxy.class, "getFormat", ImageFormat.JPEG, "getWidth", 64, "getHeight", 48,
                "getCropRect", new Rect(0, 0, 64, 48), "getPlanes", new ImageProxy.PlaneProxy[]{plane}, "getImageInfo", device(ImageInfo.class));
        executor.execute(() -> callback.onCaptureSuccess(frame));
    }
}
