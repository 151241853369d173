/*
 * Shows a CameraX live preview and, on the capture button, takes two still frames about 75 ms
 * apart, storing each as a Base64 string in hashMap under keys 1 and 2. When both frames are
 * stored, the screen switches to review mode, showing frame 1 with a description field and a send
 * button. Sending compares the MD5 of the two frames to set a live flag, then uploads frame 1 with
 * the description through ApiEspExtraPhotoWork and reports the result in a dialog. The camera
 * provider must resolve in onCreateView before showPreview can bind; takePhoto then relies on the
 * imageCapture that showPreview creates.
 */
package ru.norrorex.norrorex.showPhoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import ru.norrorex.norrorex.model.apiFunctions.ApiEspExtraPhotoWork;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetPhotoInterface;
import ru.norrorex.norrorex.profile4item.ProvideInterface;
import ru.norrorex.norrorex.utils.BitmapUtils;
import ru.norrorex.norrorex.utils.MD5;
import ru.norrorex.norrorex.utils.SoundUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class CapturePhotoFragment extends Fragment {

    /**
     * Taken in onCreateView and used for dialogs, Glide loads and the main-thread executor.
     */
    private Context context;

    /**
     * Resolved asynchronously; cameraProvider stays null until its listener runs, so nothing can
     * be bound before then.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private PreviewView previewView;
    private ProcessCameraProvider cameraProvider;

    /**
     * Result of the latest bindToLifecycle call, used only by autoFocus to reach the camera
     * controls.
     */
    private Camera camera;
    /**
     * Null until the first showPreview call, which sets the back lens; after that it holds either
     * LENS_FACING_BACK or LENS_FACING_FRONT.
     */
    private Integer choiseCamera;
    /**
     * Replaced on every showPreview call, so captures always go through the use case bound to the
     * current lens.
     */
    private ImageCapture imageCapture;

    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;

    @BindView(R.id.screenShotPreview)
    ImageView screenShotPreviewBind;
    @BindView(R.id.changeCamera)
    ImageView changeCameraBind;

    @BindView(R.id.photoCapture)
    Button photoCaptureBind;

    @BindView(R.id.photoDescr)
    EditText photoDescrBind;

    @BindView(R.id.photoSend)
    ImageView photoSendImageBind;


    /**
     * Maps frame index 1 or 2 to a Base64 image string; it is recreated for each capture and
     * filled later by the capture callbacks.
     */
    private HashMap<Integer, String> hashMap;
    private Unbinder unbinder;

    /**
     * Optional listener, notified once a send passes the description check; it may stay null.
     */
    private ProvideInterface provideInterface;

    public void setProvideInterface(ProvideInterface provideInterface) {
        this.provideInterface = provideInterface;
    }

    /**
     * Flips between the back and front lens (any value other than back becomes back) and rebinds
     * the preview with the new choice.
     */
    @OnClick(R.id.changeCamera)
    void changeCamera() {
        if (choiseCamera == CameraSelector.LENS_FACING_BACK) {
            choiseCamera = CameraSelector.LENS_FACING_FRONT;
        } else {
            choiseCamera = CameraSelector.LENS_FACING_BACK;
        }

        showPreview();
    }

    /**
     * Runs on the main thread as a click handler, so both capture callbacks, which are posted to
     * the main executor, can only run after this method returns.
     */
    @OnClick(R.id.photoCapture)
    void takeScreenShot() {
        SoundUtils.ToneGenerator();

        load(true);
        changeCameraBind.setVisibility(View.GONE);
        photoCaptureBind.setVisibility(View.GONE);

        // A fresh map keeps a frame from an earlier capture from pairing with a frame from this
        // one.
        hashMap = new HashMap<>();

        takePhoto(1);

        try {
            // Spaces the two capture requests apart, so a live scene is likely to produce two
            // frames with different bytes.
            Thread.sleep(75);
        } catch (Throwable th) {

        }
        takePhoto(2);
    }

    @OnClick(R.id.photoSend)
    void sendNorrorex() {
        // A description that is only whitespace trims to empty and is rejected before the listener
        // or any upload runs.
        String descr = photoDescrBind.getText().toString().trim();

        if (StrUtil.empty(descr)) {
            photoDescrBind.setError("НЕ ЗАПОЛНЕНО");
            return;
        }

        // The listener is notified before the upload starts, whatever its outcome turns out to be.
        if (provideInterface != null) {
            provideInterface.onClick();
        }

        load(true);
        photoSendImageBind.setVisibility(View.INVISIBLE);

        ApiEspExtraPhotoWork apiEspExtraPhotoWork = new ApiEspExtraPhotoWork();

        // On success, the screen returns to live preview if the view still exists; on failure, the
        // API's own text is shown and the send button reappears for a retry.
        ApiGetPhotoInterface apiGetPhotoInterface = new ApiGetPhotoInterface() {
            @Override
            public void Success() {
                load(false);
                DialogMessage.show(context, "ОТПРАВЛЕНО");

                if (getView() != null) {
                    hideScreenShot();
                }
            }

            @Override
            public void Unsuccess() {
                load(false);
                DialogMessage.show(context, apiEspExtraPhotoWork.getDescr());
                photoSendImageBind.setVisibility(View.VISIBLE);
            }
        };

        // Both frames must be present; otherwise only a retry prompt is shown and no upload
        // starts.
        if (hashMap.get(1) != null && hashMap.get(2) != null) {
            String hashOne = hashMap.get(1);
            String hashTwo = hashMap.get(2);
            String md5One = MD5.hashMD5(hashOne);
            String md5Two = MD5.hashMD5(hashTwo);

            // two differing frames mean a live camera shot
            if (!md5One.equals(md5Two)) {
                apiEspExtraPhotoWork.setLive("1");
            } else {
                apiEspExtraPhotoWork.setLive("0");
            }

            apiEspExtraPhotoWork.setApiGetPhotoInterface(apiGetPhotoInterface);
            // Only frame 1 is uploaded; frame 2 serves solely for the comparison, for example
            // identical bytes give equal hashes and live "0".
            apiEspExtraPhotoWork.save(hashMap.get(1), descr);
        } else {
            DialogMessage.show(context, "Попробуйте нажать отправить ещё раз");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds views, hides the progress bar, and starts the preview from the provider listener
        // on the main thread; if get() fails, the exception is ignored and no preview is bound.
        View view = inflater.inflate(R.layout.activity_camera_x_capture_photo, container, false);

        unbinder = ButterKnife.bind(this, view);
        context = getContext();

        load(false);

        previewView = view.findViewById(R.id.previewView);

        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                showPreview();
            } catch (ExecutionException | InterruptedException e) {
            }
        }, ContextCompat.getMainExecutor(context));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which is why load catches Throwable and why the
        // callbacks check getView() before touching views.
        unbinder.unbind();
    }

    /**
     * Toggles the progress bar; the catch absorbs failures such as a null view field after
     * onDestroyView.
     */
    private void load(boolean is) {
        try {
            if (is) {
                progressBarBind.setVisibility(View.VISIBLE);
            } else {
                progressBarBind.setVisibility(View.GONE);
            }
        } catch (Throwable th) {

        }
    }

    /**
     * Requires cameraProvider to be resolved and previewView to be attached, since getDisplay()
     * supplies the target rotation for both use cases.
     */
    private void showPreview() {

        if (choiseCamera == null) {
            choiseCamera = CameraSelector.LENS_FACING_BACK;
        }

        Preview preview = new Preview.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .setTargetRotation(previewView.getDisplay().getRotation())
                .build();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(choiseCamera)
                .build();

        // Clears the previous lens's use cases so that switching the camera does not leave two
        // sets bound.
        cameraProvider.unbindAll();

        hideScreenShot();

        imageCapture = new ImageCapture.Builder()
                .setTargetRotation(previewView.getDisplay().getRotation())
                .build();

        // Binding to this fragment makes the camera open and close with the fragment's lifecycle.
        camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                imageCapture,
                preview);

        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // Runs right after binding, so it uses the new camera's controls.
        autoFocus();
    }

    /**
     * Returns to capture mode: the switch and capture buttons and the live preview are shown,
     * while the description, send button and still image are hidden.
     */
    private void hideScreenShot() {
        changeCameraBind.setVisibility(View.VISIBLE);
        photoCaptureBind.setVisibility(View.VISIBLE);
        photoDescrBind.setVisibility(View.GONE);
        photoSendImageBind.setVisibility(View.GONE);
        previewView.setVisibility(View.VISIBLE);
        screenShotPreviewBind.setVisibility(View.INVISIBLE);
    }

    /**
     * Enters review mode and decodes the stored Base64 frame back to bytes for Glide, with disk
     * caching off so no copy of the image is written to disk.
     */
    private void showScreenShot(int index) {
        load(false);

        changeCameraBind.setVisibility(View.GONE);
        photoCaptureBind.setVisibility(View.GONE);
        photoDescrBind.setVisibility(View.VISIBLE);
        photoSendImageBind.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.INVISIBLE);
        screenShotPreviewBind.setVisibility(View.VISIBLE);
        byte[] decodedString = Base64.decode(hashMap.get(index), Base64.DEFAULT);

        Glide.with(context).load(decodedString).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(screenShotPreviewBind);
    }

    /**
     * Requests one autofocus point at the preview centre; for a 1080x1920 view the point is (540,
     * 960), and the focus request cancels itself after 2 seconds.
     */
    private void autoFocus() {
        int width = previewView.getWidth();
        int height = previewView.getHeight();

        MeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(width, height);
        MeteringPoint point = factory.createPoint(width / 2, height / 2);

        try {
            FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                    .setAutoCancelDuration(2, TimeUnit.SECONDS)
                    .build();

            camera.getCameraControl().startFocusAndMetering(action);
        } catch (Throwable throwable) {
        }
    }

    private void takePhoto(int index) {
        // The callback runs on the main executor, so writes to hashMap and view changes happen on
        // the UI thread.
        imageCapture.takePicture(ContextCompat.getMainExecutor(context),
                new ImageCapture.OnImageCapturedCallback() {
                    @Override
                    public void onCaptureSuccess(@NonNull ImageProxy image) {
                        super.onCaptureSuccess(image);

                        Bitmap bitmap = BitmapUtils.imageProxyToBitmap(image);
                        // The ImageProxy is closed as soon as it is converted, because CameraX
                        // holds its buffer until close and later captures can stall without it.
                        image.close();

                        byte[] byteArray = BitmapUtils.bitmapToByteArray(bitmap);
                        // NO_WRAP produces a single-line string, which is what gets hashed and
                        // uploaded.
                        hashMap.put(index, Base64.encodeToString(byteArray, Base64.NO_WRAP));

                        // Review mode is started only by the index-2 callback, and only if frame 1
                        // is already stored.
                        if (index == 2 && hashMap.get(1) != null) {
                            showScreenShot(1);
                        }
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        super.onError(exception);
                        DialogMessage.show(context, exception.toString());
                        load(false);
                        if (getView() != null) {
                            hideScreenShot();
                        }
                    }
                });
    }

}
