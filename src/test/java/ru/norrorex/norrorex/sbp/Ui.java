package ru.norrorex.norrorex.sbp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.model.SessionVariables;

/** What the SBP, QR and top-up tests do on the screen, as a user would. */
final class Ui {

	private Ui() {
	}

	/** A fresh install in a fresh process: the app's session statics are empty. */
	static void fresh() {
		SessionVariables.clearImportantDataOnFinish();
		AppHost.startServer();
	}

	static Activity signIn(String phone) {
		fresh();
		return AppHost.signIn(phone);
	}

	/** Time passes for the app (its timers) and for the server (its answers) until the condition holds. */
	static void until(BooleanSupplier condition, long ms) {
		for (long t = 0; !condition.getAsBoolean(); t += 50) {
			if (t > ms) throw new AssertionError("timed out waiting for the app");
			pass(50);
		}
	}

	static void pass(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		AppHost.idle();
	}

	/** The visible view showing exactly this text, or null. */
	static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}

	static boolean shows(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text) != null;
	}

	/** Taps the text once it is shown: the nearest view around it that takes taps. */
	static void tap(Activity activity, String text) {
		until(() -> shows(activity, text), 20000);
		View view = find(activity.getWindow().getDecorView(), text);
		while (!view.hasOnClickListeners()) view = (View) view.getParent();
		view.performClick();
		AppHost.idle();
	}

	static void back(Activity activity) {
		activity.onBackPressed();
		AppHost.idle();
	}

	static void type(View field, String text) {
		((TextView) field).setText(text);
		AppHost.idle();
	}

	/** The texts of the dialog shown last, or "" when there is none. */
	static String dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? "" : String.join(" ", AppHost.texts(dialog.getWindow().getDecorView()));
	}

	static String texts(Activity activity) {
		return String.join(" ", AppHost.texts(activity.getWindow().getDecorView()));
	}
}
