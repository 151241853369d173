package ru.norrorex.norrorex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import ru.norrorex.norrorex.loginFragments.LoginCodeAuthFragment;
import ru.norrorex.norrorex.loginFragments.LoginCreateCodeAuthFragment;
import ru.norrorex.norrorex.loginFragments.LoginEnterSmsCodeFragment;
import ru.norrorex.norrorex.loginFragments.cProfile.GetPhoneFragment;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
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
	private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

	/** SessionVariables' statics as a new process has them (taken before the app first runs in this JVM). */
	private static final Map<Field, Object> FRESH = new HashMap<>();

	static {
		try {
			for (Field f : SessionVariables.class.getFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) FRESH.put(f, f.get(null));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private AppHost() {
	}

	/** Each start is a new process: the session and profile the app keeps in statics start as a device has them. */
	private static void newProcess() {
		try {
			for (Map.Entry<Field, Object> e : FRESH.entrySet()) e.getKey().set(null, e.getValue());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static ApiServer startServer() {
		newProcess();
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
		// Robolectric creates the manifest's providers only when asked; a device runs these at start
		Robolectric.setupContentProvider(InitializationProvider.class, "ru.norrorex.norrorex2.androidx-startup");
		try {
			MlKitContext.getInstance(); // kept for the whole JVM, which outlives one test's app
		} catch (IllegalStateException notYet) {
			Robolectric.setupContentProvider(MlKitInitProvider.class, "ru.norrorex.norrorex2.mlkitinitprovider");
		}
		return follow(start(Robolectric.buildActivity(SplashActivity.class)));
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
				current = start(Robolectric.buildActivity(cls, next));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			idle();
		}
		return current;
	}

	private static Activity start(ActivityController<? extends Activity> controller) {
		Activity activity = controller.setup().get();
		CONTROLLERS.put(activity, controller);
		return activity;
	}

	/** The controller of an activity the host started, to move it through its lifecycle as Android would. */
	public static ActivityController<? extends Activity> controller(Activity activity) {
		return CONTROLLERS.get(activity);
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

	/** The demo wallet of stubs/api-server/data/accounts.json. */
	public static final String PHONE = "9001234567";
	/** The access code signIn creates. */
	public static final String CODE = "1234";

	/** From a fresh install, registers the demo wallet by phone and SMS code and unlocks; returns the main screen. */
	public static Activity signIn() {
		return signIn(PHONE);
	}

	/**
	 * Drives the app from its launcher as a new user: registration (offer ticked, sign in by phone), the phone,
	 * the SMS code the stand-in "sent", the access code created twice, then typed on the PIN pad; returns
	 * MainScreenActivity once its first screen is shown (the catalog, or the first-start screen for a wallet with no name).
	 */
	public static Activity signIn(String phone) {
		Activity main = pinPad(fromPhoneScreen(toPhoneScreen(), phone), CODE);
		if (!(main instanceof MainScreenActivity)) throw new AssertionError("not on the main screen: " + screen(main));
		return main;
	}

	/** From the launcher to the phone screen: the offer ticked, "sign in by phone" tapped. */
	public static Activity toPhoneScreen() {
		if (server == null) startServer();
		Activity login = launch();
		View byPhone = login.findViewById(R.id.signInPhone);
		idleUntil(() -> byPhone.getVisibility() == View.VISIBLE, 10000);
		((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
		tap(byPhone);
		idleUntil(() -> screen(login) instanceof GetPhoneFragment && screen(login).getView() != null, 5000);
		return login;
	}

	/**
	 * From the phone screen to the access-code screen: the number (typed when the field is open), the SMS code
	 * the stand-in sent, the access code created twice.
	 */
	public static Activity fromPhoneScreen(Activity login, String phone) {
		TextView phoneField = login.findViewById(R.id.login_input_text_phone);
		idleUntil(() -> phoneField.isEnabled() || phoneField.length() > 0, 10000);
		if (phoneField.isEnabled()) phoneField.setText(phone);
		tap(login.findViewById(R.id.confirm_phone));
		idleUntil(() -> screen(login) instanceof LoginEnterSmsCodeFragment && screen(login).getView() != null, 10000);
		PreferencesModel prefs = new PreferencesModel();
		prefs.setContext(login.getApplicationContext());
		((TextView) login.findViewById(R.id.sms_code)).setText(server.lastSmsCode(prefs.get("phone")));
		idleUntil(() -> screen(login) instanceof LoginCreateCodeAuthFragment && screen(login).getView() != null, 10000);
		View root = screen(login).getView();
		typeCode(root.findViewById(R.id.create_code_make));
		typeCode(root.findViewById(R.id.create_code_retry));
		idleUntil(() -> screen(login) instanceof LoginCodeAuthFragment && screen(login).getView() != null, 5000);
		return login;
	}

	/** Taps a view as a finger would: CommonButton and CommonTextView2 take clicks on their inner view. */
	public static void tap(View view) {
		View inner = view.findViewById(R.id.common_button);
		if (inner == null) inner = view.findViewById(R.id.clButton);
		(inner != null ? inner : view).performClick();
		idle();
	}

	/** The view, or the first view inside it, that takes clicks; null when none does. */
	public static View clickable(View view) {
		if (view.hasOnClickListeners()) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = clickable(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		return null;
	}

	private static void typeCode(View commonEditText) {
		((TextView) commonEditText.findViewById(R.id.input_text)).setText(CODE);
		idle();
	}

	/** Types the code on the PIN pad (KeyboardView) of the code screen, then follows to MainScreenActivity if the app goes there. */
	public static Activity pinPad(Activity login, String code) {
		View pad = login.findViewById(R.id.input_code_keyboard);
		for (char c : code.toCharArray()) pad.findViewWithTag(String.valueOf(c)).performClick();
		idleUntil(() -> login.isFinishing() || pad.getVisibility() == View.VISIBLE || !(screen(login) instanceof LoginCodeAuthFragment), 10000);
		Activity next = follow(login);
		if (next instanceof MainScreenActivity) {
			idleUntil(() -> next.findViewById(R.id.main_container) != null && screen(next) != null && screen(next).isResumed(), 10000);
		}
		return next;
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
