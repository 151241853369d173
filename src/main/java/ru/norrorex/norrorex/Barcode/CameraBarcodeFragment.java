/*
 * Shows the back camera with CameraX and feeds each analysis frame to BarcodeGoogle, or lets the
 * user pick a gallery image that is decoded from its uri. The camera provider arrives
 * asynchronously; once it does, bindImageAnalysis builds the analyzer once and startCamera binds
 * preview and analysis to this fragment's lifecycle. Opening the gallery unbinds the camera, and
 * onResume binds it again. Non-empty decoded text triggers a tone and is handed to
 * MainScreenActivity through finishActivity.
 */
package ru.norrorex.norrorex.Barcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.utils.FileUtils;
import ru.norrorex.norrorex.utils.SoundUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex2.R;

/**
 * фрагмент сканирования ШК с использованием CameraX
 */
@SuppressLint("NonConstantResourceId")
public class CameraBarcodeFragment extends Fragment {

    /**
     * Null until the first button press, so the torch counts as off and the first press turns it
     * on; after that, each press inverts the value.
     */
    private Boolean flashlight;
    private Camera camera;
    private CommonButton fromDownload;
    private PreviewView previewView;
    private ProcessCameraProvider cameraProvider;
    private ImageAnalysis imageAnalysis;
    private Context context;
    private Unbinder unbinder;
    /**
     * Holds the last decoded text, set by both scan callbacks before finishActivity reads it.
     */
    private String scanContent;

    @OnClick(R.id.switch_flashlight)
    void onFlashLight() {
        if (flashlight == null) {
            flashlight = true;
        } else if (flashlight) {
            flashlight = false;
        } else {
            flashlight = true;
        }
        // camera stays null until startCamera binds it; the exception from an early press is
        // swallowed, so that press does nothing.
        try {
            camera.getCameraControl().enableTorch(flashlight);
        } catch (Throwable t) {
            // ничего не делаем
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_camera_x, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Stored for the camera provider listener, the analyzer executor and the scan callbacks.
        context = getContext();

        fromDownload = view.findViewById(R.id.fromDownload);
        fromDownload.setTitle("Галерея");
        fromDownload.setState(CommonButtonState.DEFAULT);
        fromDownload.setOnClickListener(v -> {
            // Unbinding first stops frame analysis, so no live scan can report while the picker is
            // open; onResume rebinds the camera on return.
            stopCamera();
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 100 is the one onActivityResult checks for.
            startActivityForResult(intent, 100);
        });

        previewView = view.findViewById(R.id.previewView);

        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);

        // Runs on the main thread once the provider is ready. If getting the provider fails,
        // cameraProvider stays null and startCamera keeps returning early.
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    cameraProvider = cameraProviderFuture.get();
                    bindImageAnalysis();
                } catch (ExecutionException | InterruptedException e) {
                    // ничего не делаем
                }
            }
        }, ContextCompat.getMainExecutor(context));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing on the first resume if the provider is not ready yet; the provider listener
        // binds the camera later.
        startCamera();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void bindImageAnalysis() {
        // Built once and reused on every rebind, so the analyzer is attached only once.
        if (imageAnalysis == null) {
            // With STRATEGY_KEEP_ONLY_LATEST, a new frame is delivered only after the previous one
            // is closed, and older frames are dropped meanwhile. That close happens in the
            // Complete callback of scanBarcodesGoogle.
            imageAnalysis = new ImageAnalysis.Builder()
                    .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                    .setTargetRotation(previewView.getDisplay().getRotation())
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            // Analysis runs on the main executor, the same thread the scan callbacks use to update
            // the UI.
            imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), new ImageAnalysis.Analyzer() {
                @Override
                public void analyze(@NonNull ImageProxy image) {
                    scanBarcodesGoogle(image);
                }
            });
        }
        startCamera();
    }

    private void stopCamera() {
        if (cameraProvider == null) {
            return;
        }
        cameraProvider.unbindAll();
    }

    private void startCamera() {
        if (cameraProvider == null) {
            return;
        }
        if (imageAnalysis == null) {
            return;
        }
        // Clears earlier bindings, so a repeated call, such as from onResume after the provider
        // listener, does not bind the use cases twice.
        stopCamera();
        Preview previewObj = new Preview.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .setTargetRotation(previewView.getDisplay().getRotation())
                .build();

        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

        // Binding to this fragment lets CameraX start and stop the camera with its lifecycle; the
        // returned Camera drives torch and focus.
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, previewObj, imageAnalysis);

        previewObj.setSurfaceProvider(previewView.getSurfaceProvider());

        autoFocus();
    }

    private void autoFocus() {
        /*если навестись на ШК то сработает автофокусировка*/
        MeteringPointFactory meteringPointFactory = new SurfaceOrientedMeteringPointFactory(previewView.getWidth(), previewView.getHeight());
        // The focus point is the preview centre; for example, a 1080x1920 view gives (540, 960).
        // The factory is sized to the same view, so the point maps to its centre.
        MeteringPoint centralMetrigPoint = meteringPointFactory.createPoint(previewView.getWidth() / 2, previewView.getHeight() / 2);
        try {
            // Autofocus only, cancelled after 2 seconds; any failure, such as camera still being
            // null, is ignored.
            FocusMeteringAction focusMeteringAction = new FocusMeteringAction.Builder(centralMetrigPoint, FocusMeteringAction.FLAG_AF).setAutoCancelDuration(2, TimeUnit.SECONDS).build();
            camera.getCameraControl().startFocusAndMetering(focusMeteringAction);
        } catch (Throwable t) {
            // ничего не делаем
        }
    }

    private void scanBarcodesGoogle(ImageProxy imageProxy) {
        Image img = imageProxy.getImage();
        // Frames without an underlying Image are skipped.
        if (img == null) {
            return;
        }
        // The frame's rotation degrees let ML Kit read the code upright in any device orientation.
        final InputImage inputImage = InputImage.fromMediaImage(img, imageProxy.getImageInfo().getRotationDegrees());
        BarcodeGoogleZxingInterface barcodeGoogleZxingInterface = new BarcodeGoogleZxingInterface() {
            @Override
            public void Success(String barcode) {
                scanContent = barcode;
                if (!StrUtil.empty(scanContent)) {
                    finishActivity();
                }
            }

            @Override
            public void Failure(Exception ex) {
                // ничего не делаем
            }

            @Override
            public void Complete() {
                // Closing the frame after the ML Kit task ends is what lets the analyzer deliver
                // the next frame.
                imageProxy.close();
            }
        };
        // A new BarcodeGoogle is created per frame. With only an InputImage set and no uri, its
        // ZXing fallback does nothing, so live frames use ML Kit alone.
        BarcodeGoogle barcodeGoogle = new BarcodeGoogle(context, barcodeGoogleZxingInterface);
        barcodeGoogle.setInputImage(inputImage);
        try {
            barcodeGoogle.recognizeQr();
        } catch (Throwable t) {
            // ничего не делаем
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery request that returns data is handled here; anything else goes to the
        // default handling.
        if (data != null && requestCode == 100) {
            Uri selectedImageUri = data.getData();
            if (selectedImageUri == null) {
                DialogMessage.show(context, "Не смог добавить изображение [uri], воспользуйтесь Галереей");
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // The loading state stays until Complete or Failure resets it.
            fromDownload.setState(CommonButtonState.LOADING);

            BarcodeGoogleZxingInterface barcodeGoogleZxingInterface = new BarcodeGoogleZxingInterface() {
                @Override
                public void Success(String barcode) {
                    scanContent = barcode;
                    if (!StrUtil.empty(scanContent)) {
                        finishActivity();
                    }
                }

                @Override
                public void Failure(Exception ex) {
                    // Shows the error text to the user; the error may come from ML Kit or from the
                    // ZXing fallback.
                    fromDownload.setState(CommonButtonState.DEFAULT);
                    DialogMessage.show(context, ex.toString());
                }

                @Override
                public void Complete() {
                    fromDownload.setState(CommonButtonState.DEFAULT);
                }
            };

            BarcodeGoogle barcodeGoogle = new BarcodeGoogle(context, barcodeGoogleZxingInterface);
            barcodeGoogle.setUri(data.getData());
            // An exception from opening the uri is thrown before any callback, so the button state
            // is reset here too.
            try {
                barcodeGoogle.recognizeQr();
            } catch (Throwable t) {
                fromDownload.setState(CommonButtonState.DEFAULT);
                DialogMessage.show(context, t.toString());
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plays a tone and passes the content to the host with the fixed format label QR_CODE. The
     * host is cast to MainScreenActivity, so the fragment must live in that activity.
     */
    private void finishActivity() {
        SoundUtils.ToneGenerator();
        ((MainScreenActivity) getActivity()).scanFormatResult("QR_CODE", scanContent);
    }
}
