/*
 * Decodes a QR or Aztec code from one image with ML Kit. When ML Kit finds nothing readable, it
 * retries with ZXing on the image behind the uri. The caller sets either an InputImage or a uri,
 * then calls recognizeQr, and results arrive only through the callback interface given to the
 * constructor. That same interface is passed to the ZXing fallback, so Success or Failure may come
 * from either decoder, while Complete comes from the ML Kit task when it finishes.
 */
package ru.norrorex.norrorex.Barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.IOException;
import java.util.List;

import ru.norrorex.norrorex.utils.StrUtil;

public class BarcodeGoogle {
    private final Context context;
    private final BarcodeGoogleZxingInterface barcodeGoogleZxingInterface;
    private String file;
    private Uri uri;
    private InputImage inputImage;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setInputImage(InputImage inputImage) {
        this.inputImage = inputImage;
    }

    public BarcodeGoogle(Context context, BarcodeGoogleZxingInterface barcodeGoogleZxingInterface) {
        this.context = context;
        this.barcodeGoogleZxingInterface = barcodeGoogleZxingInterface;
    }

    /**
     * Returns without any callback if the interface or context is null, or if there is neither an
     * image nor a uri. An IOException from reading the uri is thrown to the caller before any
     * callback fires.
     */
    public void recognizeQr() throws IOException {
        if (barcodeGoogleZxingInterface == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (inputImage == null) {
            if (file != null) {
                setUri(Uri.fromFile(new File(file)));
            }
            if (uri == null) {
                return;
            }
            inputImage = InputImage.fromFilePath(context, uri);
        }
        // A new scanner, limited to QR and Aztec, is built for each call and closed in the
        // complete listener.
        BarcodeScanner scanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC)
                .build());
        scanner.process(inputImage)
                .addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                    @Override
                    public void onSuccess(List<Barcode> barcodes) {
                        // The first barcode with non-empty raw text wins; later entries are
                        // ignored and ZXing is skipped.
                        for (Barcode barcode : barcodes) {
                            String rawValue = barcode.getRawValue();
                            if (!StrUtil.empty(rawValue)) {
                                barcodeGoogleZxingInterface.Success(rawValue);
                                return;
                            }
                        }
                        // Reached when the list is empty or every value is empty. ZXing runs
                        // synchronously here, so its callbacks fire inside this success callback.
                        try {
                            continueWithZxing();
                        } catch (Throwable t) {
                            // ничего не делаем
                        }
                    }
                })
                .addOnFailureListener(e -> barcodeGoogleZxingInterface.Failure(e))
                .addOnCompleteListener(task -> {
                    scanner.close();
                    barcodeGoogleZxingInterface.Complete();
                });
    }

    private void continueWithZxing() throws IOException {
        BarcodeZxing barcodeZxing = new BarcodeZxing(barcodeGoogleZxingInterface);
        if (file != null) {
            barcodeZxing.scanFromFile(file);
            return;
        }
        if (uri != null) {
            // Only the uri path reaches ZXing here; an image set through setInputImage alone
            // leaves uri null, so no fallback happens.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            barcodeZxing.scanQRImage(bitmap);
        }
    }
}
