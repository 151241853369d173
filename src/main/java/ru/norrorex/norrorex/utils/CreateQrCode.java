/*
 * Renders a string as a square QR code bitmap with ZXing. The text is encoded into a bit matrix,
 * each set bit becomes an opaque black pixel and each clear bit an opaque white one, and the
 * pixels are then written into an ARGB_8888 bitmap.
 */
package ru.norrorex.norrorex.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class CreateQrCode {

    private static int WHITE = 0xFFFFFFFF;
    private static int BLACK = 0xFF000000;

    private Integer width;

    public void setWidth(int width) {
        this.width  = width;
    }

    public Bitmap encodeAsBitmap(String str) throws WriterException {
        Bitmap bitmap;
        BitMatrix result;
        // An unset or zero width falls back to 500, and that value stays in the field for later
        // calls.
        if (width == null || width == 0) {
            width = 500;
        }
        try {
            result = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, width, null);
        } catch (IllegalArgumentException iae) {
            // Null means the encoder rejected the input, while a WriterException still propagates
            // to the caller.
            return null;
        }
        // The matrix's own size is used rather than width, so a 500 by 500 matrix fills an array
        // of 250000 row-major pixels.
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

}
