/*
 * Host-side stand-in for running this app here (not part of the app): ML Kit's barcode detector is
 * native Android code (a Play services module or libbarhopper) that does not run under Robolectric.
 * This shadow of BarcodeScanning hands the scanner's work on to ZXing: process() decodes the
 * image's bitmap for the formats the options ask for (QR code, Aztec) and answers as ML Kit does,
 * with a list of the barcodes found (empty when none). Frames without a bitmap (camera frames)
 * find nothing. Installed for every run by robolectric.properties.
 */
package stubs.host;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@Implements(BarcodeScanning.class)
public class ShadowBarcodeScanning {

	@Implementation
	protected static BarcodeScanner getClient(BarcodeScannerOptions options) {
		return new ZxingScanner(options.zza());
	}

	@Implementation
	protected static BarcodeScanner getClient() {
		return new ZxingScanner(Barcode.FORMAT_ALL_FORMATS);
	}

	static final class ZxingScanner implements BarcodeScanner {
		private final List<BarcodeFormat> formats = new ArrayList<>();

		ZxingScanner(int mask) {
			boolean all = mask == Barcode.FORMAT_ALL_FORMATS;
			if (all || (mask & Barcode.FORMAT_QR_CODE) != 0) formats.add(BarcodeFormat.QR_CODE);
			if (all || (mask & Barcode.FORMAT_AZTEC) != 0) formats.add(BarcodeFormat.AZTEC);
		}

		@Override
		public Task<List<Barcode>> process(InputImage image) {
			Bitmap bitmap = image.getBitmapInternal();
			if (bitmap == null) return Tasks.forResult(Collections.emptyList());
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			int[] pixels = new int[w * h];
			bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
			Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
			hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
			try {
				Result result = new MultiFormatReader().decode(
						new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
				return Tasks.forResult(Collections.singletonList(barcode(result)));
			} catch (NotFoundException e) {
				return Tasks.forResult(Collections.emptyList());
			}
		}

		@Override
		public void close() {
		}
	}

	/** ML Kit's Barcode reads its values from an internal source interface; this one gives ZXing's result. */
	static Barcode barcode(Result result) {
		try {
			Class<?> source = Class.forName("com.google.mlkit.vision.barcode.internal.zzj");
			int format = result.getBarcodeFormat() == BarcodeFormat.AZTEC ? Barcode.FORMAT_AZTEC : Barcode.FORMAT_QR_CODE;
			Object values = Proxy.newProxyInstance(source.getClassLoader(), new Class<?>[]{source}, (p, m, a) -> {
				switch (m.getReturnType().getName()) {
					case "java.lang.String":
						return result.getText();
					case "int":
						return m.getName().equals("zzf") ? format : Barcode.TYPE_TEXT;
					case "[B":
						return result.getRawBytes();
					default:
						return null;
				}
			});
			return Barcode.class.getConstructor(source).newInstance(values);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
