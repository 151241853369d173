package ru.norrorex.norrorex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import com.google.mlkit.common.internal.MlKitInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.norrorex.norrorex2.R;
import stubs.api.ApiServer;
import stubs.host.AndroidKeyStoreProvider;
import stubs.host.RetrofitOnMainLooper;

/**
 * The host side of the start and the tests: installs what a device has and Robolectric lacks, starts the
 * API stand-in on 127.0.0.1 and points the app at it, then starts the app from its launcher activity and
 * follows the activities it starts, as Android would.
 */
public final class AppHost {

	public static ApiServer server;

	private AppHost() {
	}

	public static ApiServer startServer() {
		AndroidKeyStoreProvider.install();
		RetrofitOnMainLooper.install();
		if (server != null) server.stop();
		server = ApiServer.start(0);
		System.setProperty("norrorex.api.url", "http://127.0.0.1:" + server.port() + "/");
		return server;
	}

	/** Starts the launcher activity and follows the activities it hands on to until the app rests. */
	public static Activity launch() {
		if (server == null) startServer();
		// Robolectric creates the manifest's providers only when asked; a device runs this one at start
		Robolectric.setupContentProvider(InitializationProvider.class, "ru.norrorex.norrorex2.androidx-startup");
		Robolectric.setupContentProvider(MlKitInitProvider.class, "ru.norrorex.norrorex2.mlkitinitprovider");
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return follow(activity);
	}

	/** Runs the main looper, then builds each activity the app started, until none is pending. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity current) {
		idle();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// intents for other apps (permission dialog, browser, dialer) are the device's, not this app's
			if (next.getComponent() == null) continue;
			try {
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				current = Robolectric.buildActivity(cls, next).setup().get();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			idle();
		}
		return current;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; server answers arrive on OkHttp's threads. */
	public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static Fragment screen(Activity activity) {
		return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_container);
	}

	/** The texts of the visible TextViews (buttons included) under a view. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
		}
	}
}
