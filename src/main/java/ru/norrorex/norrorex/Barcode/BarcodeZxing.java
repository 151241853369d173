/*
 * Decodes a QR code from a bitmap with ZXing and reports the text or the decode error through the
 * callback interface. All work runs synchronously on the calling thread, and scanFromFile loads a
 * bitmap from a path before delegating to scanQRImage.
 */
package ru.norrorex.norrorex.Barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class BarcodeZxing {
    private final BarcodeGoogleZxingInterface barcodeGoogleZxingInterface;


    public BarcodeZxing(BarcodeGoogleZxingInterface barcodeGoogleZxingInterface) {
        this.barcodeGoogleZxingInterface = barcodeGoogleZxingInterface;
    }

    /**
     * Any exception while loading or scanning goes to Failure instead of being thrown. This
     * includes the one raised when decodeFile cannot read the file and the bitmap is null.
     */
    public void scanFromFile(String file) {
        try {
            scanQRImage(BitmapFactory.decodeFile(file));
        } catch (Exception ex) {
            barcodeGoogleZxingInterface.Failure(ex);
        }
    }

    public void scanQRImage(Bitmap bMap) {
        int width = bMap.getWidth(), height = bMap.getHeight();
        // Needs one int per pixel in row order; for example, a 640x480 image needs 307,200
        // entries. The stride passed to getPixels equals the width, so rows pack with no gaps.
        int[] pixels = new int[width * height];
        bMap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        final Binarizer hybridBinarizer = new GlobalHistogramBinarizer(source);
        final BinaryBitmap binaryBitmap = new BinaryBitmap(hybridBinarizer);
        final QRCodeReader qrCodeReader = new QRCodeReader();
        try {
            final Result zxingResult = qrCodeReader.decode(binaryBitmap);
            barcodeGoogleZxingInterface.Success(zxingResult.getText());
        } catch (NotFoundException | ChecksumException | FormatException ex) {
            barcodeGoogleZxingInterface.Failure(ex);
        }
    }
}
