/*
 * Host-side stand-in for running this app here (not part of the app): Robolectric's default shadow
 * of MediaStore.Images.Media hands back a blank 100x100 bitmap from getBitmap. This one decodes the
 * picked image as the framework does (the content resolver's stream through BitmapFactory), so a
 * gallery image reaches the app, and ML Kit's InputImage.fromFilePath, as on a device. Installed for
 * every run by robolectric.properties.
 */
package stubs.host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {

	@Implementation
	protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
		try (InputStream input = cr.openInputStream(url)) {
			return BitmapFactory.decodeStream(input);
		}
	}
}
