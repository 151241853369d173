package ru.norrorex.norrorex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the API stand-in on 127.0.0.1, then the app from its launcher activity under Robolectric,
 * until it rests on its first screen; prints that screen and writes target/start.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost.startServer();
		System.out.println("API stand-in at " + System.getProperty("norrorex.api.url"));
		Activity activity = AppHost.launch();
		AppHost.idleUntil(() -> AppHost.screen(activity) != null && AppHost.screen(activity).isResumed(), 10000);
		// let the first server answers arrive
		long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end) {
			AppHost.idle();
			Thread.sleep(50);
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("Activity: " + activity.getClass().getName());
		System.out.println("Fragment: " + AppHost.screen(activity).getClass().getName());
		System.out.println("Texts: " + AppHost.texts(root));
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("project.basedir", "."), "target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
