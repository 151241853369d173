/*
 * Drives the app from its launcher through sign-in by phone and SMS, the Gosuslugi link, the
 * access-code pad, the session timeout and the checks that follow sign-in. Every test runs after
 * start() has started the server, then edits that server's accounts or settings before opening
 * screens. Tests act through the AppHost helpers and read the results from three places: the
 * SessionVariables statics, preferences read through a fresh PreferencesModel, and the server's
 * Account records. register() and exit() build the shared routes to the access-code pad, while
 * auth() builds a server answer and hands it to LoginModel with no screen involved.
 */
package ru.norrorex.norrorex.loginFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.push.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.CatalogFragment;
import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.jsons.authEspNew.AuthEspResponse;
import ru.norrorex.norrorex.loginFragments.cProfile.GetPhoneFragment;
import ru.norrorex.norrorex.loginFragments.cProfile.RegistrationFragment;
import ru.norrorex.norrorex.model.LoginModel;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.push.HuaweiPushService;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** Start, sign-in, access code, post-login gates and session end, each from the launcher against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * Runs before each test, so changes a test makes to accounts or settings come after the server
	 * has started and apply to that test only from that point.
	 */
	@Before
	public void start() {
		AppHost.startServer();
	}

	@Test
	public void registerByPhoneFromTheStartAndLandOnTheMainScreen() {
		Activity main = AppHost.signIn();
		assertTrue(main instanceof MainScreenActivity);
		assertTrue(AppHost.screen(main) instanceof CatalogFragment);
		// The session statics come from the server's account for AppHost.PHONE, so the wallet
		// number must match the one the server issued for that phone.
		assertEquals(AppHost.PHONE, SessionVariables.phone);
		Account account = AppHost.server.account(AppHost.PHONE);
		assertEquals(account.koshelekNumber, SessionVariables.koshelekNumber);
		// the SMS code is the wallet's secret from now on; the key sent with it signs the app's requests
		assertEquals(account.passwd, prefs().get("passwd"));
		// publicKey is filled on the server account only once the app sends its key, so a non-null
		// value shows the key was uploaded during registration.
		assertNotNull(account.publicKey);
	}

	@Test
	public void smsCodeFieldLocksFor30SecondsAfterThreeRefusals() {
		// toSmsScreen leaves the activity on LoginEnterSmsCodeFragment with a code already sent
		// for AppHost.PHONE.
		Activity login = toSmsScreen();
		TextView code = login.findViewById(R.id.sms_code);
		TextView error = login.findViewById(R.id.errorText);
		// Each wrong code lowers the count shown after the error: the first refusal leaves 2
		// tries, the second leaves 1, and the third locks the field instead of showing a count.
		String[] left = {"Осталось 2 попытки", "Осталось 1 попытка"};
		for (String text : left) {
			// Six digits submit on their own with no button, so the test waits on the error text
			// to know the answer arrived.
			code.setText("000000");
			AppHost.idleUntil(() -> error.getText().toString().endsWith(text), 10000);
			assertTrue(error.getText().toString().startsWith("Неверный код"));
			assertTrue(code.isEnabled());
		}
		code.setText("000000");
		AppHost.idleUntil(() -> !code.isEnabled(), 10000);
		assertTrue(error.getText().toString().startsWith("Повторите попытку через"));
		// leaving the screen keeps the lock: back on it, it runs a full 30 s again
		AppHost.controller(login).pause().resume();
		// idleFor advances the main looper clock; 20 s and then 11 s straddle the 30 s lock, so
		// the field must still be locked at 20 s and free at 31 s counted from the resume.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertFalse(code.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertTrue(code.isEnabled());
		assertEquals("", error.getText().toString());
		// The code the server last sent still works after the lock and leads on to creating the
		// access code.
		code.setText(AppHost.server.lastSmsCode(AppHost.PHONE));
		AppHost.idleUntil(() -> AppHost.screen(login) instanceof LoginCreateCodeAuthFragment, 10000);
	}

	@Test
	public void gosuslugiLinkGivesTheNumberThatSignsIn() throws Exception {
		Activity login = AppHost.launch();
		View esia = login.findViewById(R.id.signInEsia);
		AppHost.idleUntil(() -> esia.getVisibility() == View.VISIBLE, 10000);
		AppHost.tap(esia);
		// With the offer checkbox unchecked, the tap is answered only by this warning dialog.
		assertEquals(login.getString(R.string.noCheckBoxReadOferata), lastDialogText());
		((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
		// the device is not confirmed until the push with the confirmation hash arrives
		AppHost.tap(esia);
		assertEquals("Что то пошло не так", lastDialogText());
		// The push service is created directly and fed each push the server queued for the device
		// token; that delivery sets confirmHash to "1".
		HuaweiPushService push = Robolectric.setupService(HuaweiPushService.class);
		for (Map<String, String> data : AppHost.server.pushes(prefs().get("token")))
			push.onMessageReceived(new RemoteMessage(data, null, null));
		AppHost.idleUntil(() -> "1".equals(prefs().get("confirmHash")), 10000);
		AppHost.tap(esia);
		// A non-empty state_id in preferences marks that the link request succeeded and the web
		// screen is about to start.
		AppHost.idleUntil(() -> !prefs().get("state_id").isEmpty(), 10000);
		Activity web = AppHost.follow(login);
		assertTrue(web instanceof WebViewActivity);
		// the user signs in on the page the link opens, then comes back
		String link = shadowOf(((android.webkit.WebView) web.findViewById(R.id.webView))).getLastLoadedUrl();
		// Robolectric's WebView loads no pages, so the link is fetched here to let the server
		// record the sign-in and answer with its page.
		try (InputStream in = new URL(link).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Вход выполнен"));
		}
		web.onBackPressed();
		assertTrue(web.isFinishing());
		// Pause and resume stand for the return from the web page; after resume the login screen
		// moves to GetPhoneFragment and fills in the number.
		AppHost.controller(login).pause().resume();
		AppHost.idleUntil(() -> AppHost.screen(login) instanceof GetPhoneFragment, 5000);
		TextView phone = login.findViewById(R.id.login_input_text_phone);
		AppHost.idleUntil(() -> phone.length() > 0, 10000);
		// The number comes from the linked account and the field is locked, so fromPhoneScreen is
		// given null and types nothing.
		assertFalse(phone.isEnabled());
		Activity main = AppHost.pinPad(AppHost.fromPhoneScreen(login, null), AppHost.CODE);
		assertTrue(main instanceof MainScreenActivity);
		// The phone and name are those of the account behind the link, not AppHost.PHONE, and
		// cProfile is set by this route.
		assertEquals("9001112233", SessionVariables.phone);
		assertEquals("Петров Пётр Петрович", SessionVariables.fio);
		assertTrue(SessionVariables.cProfile);
	}

	@Test
	public void exitThenTheAccessCodeUnlocksAndAWrongOneOnlyResetsTheDots() {
		// Exit closes the session but keeps the saved code, so the login activity opens on the
		// code pad.
		Activity login = exit(AppHost.signIn());
		assertNull(SessionVariables.sessionId);
		ViewGroup dots = login.findViewById(R.id.input_code_indicator);
		// The drawable of an empty dot is kept for identity comparison; a filled dot gets a
		// different drawable object.
		Drawable empty = dots.getChildAt(0).getBackground();
		View pad = login.findViewById(R.id.input_code_keyboard);
		pad.findViewWithTag("9").performClick();
		assertTrue(dots.getChildAt(0).getBackground() != empty);
		// Together with the 9 pressed above, these three digits complete a wrong code; the same
		// activity and the same screen remain.
		Activity same = AppHost.pinPad(login, "999");
		assertTrue(same == login && AppHost.screen(login) instanceof LoginCodeAuthFragment);
		// After the refusal every dot has the empty drawable again, which is all a wrong code
		// changes.
		for (int i = 0; i < dots.getChildCount(); i++) assertTrue(dots.getChildAt(i).getBackground() == empty);
		Activity main = AppHost.pinPad(login, AppHost.CODE);
		assertTrue(main instanceof MainScreenActivity);
		assertEquals(AppHost.PHONE, SessionVariables.phone);
	}

	@Test
	public void threeMinutesAwayEndsTheSession() {
		Activity main = AppHost.signIn();
		// A full stop and restart with no time passing keeps the main screen open.
		AppHost.controller(main).pause().stop().restart().start().resume();
		assertFalse(main.isFinishing());
		AppHost.controller(main).pause().stop();
		// three minutes pass while the app is in the background
		SessionVariables.lastStopTime = String.valueOf(Long.parseLong(SessionVariables.lastStopTime) - 3 * 60 * 1000);
		// lastStopTime was moved back 180000 ms, so on restart the session counts as expired
		// without any waiting, and the main activity finishes and hands over to the code screen.
		AppHost.controller(main).restart().start().resume();
		assertTrue(main.isFinishing());
		Activity login = AppHost.follow(main);
		assertTrue(login instanceof LoginFragmentActivity);
		assertTrue(AppHost.screen(login) instanceof LoginCodeAuthFragment);
		assertNull(SessionVariables.sessionId);
	}

	@Test
	public void newerAppVersionOffersTheUpdateOnceADay() {
		// Here the setting is 119 and the next test uses 120; the comments in these tests call
		// these one and two versions newer than the app, and 118 later counts as up to date.
		AppHost.server.settings().addProperty("currentAndroid", "119");
		Activity login = AppHost.pinPad(register(), AppHost.CODE);
		assertTrue(AppHost.screen(login) instanceof LoginNeedUpdateApplicationFragment);
		View skip = login.findViewById(R.id.skipTextButton);
		assertEquals(View.VISIBLE, skip.getVisibility());
		// Skipping goes on to the main screen, and the skip is remembered for the day, so the
		// second sign-in below lands on the main screen directly.
		skip.performClick();
		Activity main = AppHost.follow(login);
		assertTrue(main instanceof MainScreenActivity);
		// the same day the one-version-behind notice is not shown again
		assertTrue(AppHost.pinPad(exit(main), AppHost.CODE) instanceof MainScreenActivity);
	}

	@Test
	public void gatesComeInOrderUpdatePassportKeyDebitBlock() {
		Account account = AppHost.server.account(AppHost.PHONE);
		// All the gates are armed at once so the test can see them show one at a time, in this
		// order.
		AppHost.server.settings().addProperty("currentAndroid", "120");
		account.passportIsValid = false;
		account.blockDebit = true;
		Activity update = AppHost.pinPad(register(), AppHost.CODE);
		// two versions behind: the update cannot be skipped
		assertTrue(AppHost.screen(update) instanceof LoginNeedUpdateApplicationFragment);
		assertEquals(View.INVISIBLE, update.findViewById(R.id.skipTextButton).getVisibility());
		// The update button starts the store page for this package through a market: URI.
		AppHost.tap(update.findViewById(R.id.updateCommonButton));
		assertEquals("market://details?id=" + update.getPackageName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// back from the store the signed-in session goes on to the main screen; the next sign-in finds the app updated
		AppHost.controller(update).pause().resume();
		Activity login = exit(AppHost.follow(update));
		// Setting 118 clears the update gate, so the next sign-in reaches the passport check.
		AppHost.server.settings().addProperty("currentAndroid", "118");
		AppHost.pinPad(login, AppHost.CODE);
		assertTrue(AppHost.screen(login) instanceof ProfileEditActualizeFragment);
		AppHost.tap(login.findViewById(R.id.getImennoyEsp));
		// The save dialog's text is the signal that the server has marked the passport valid.
		AppHost.idleUntil(() -> "Данные сохранены".equals(lastDialogText()), 10000);
		assertTrue(account.passportIsValid);
		// OK goes on with the session the sign-in opened
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		Activity again = exit(AppHost.follow(login));
		// the server has lost the app's key: the next sign-in sends it again, then the debit block stops it
		account.publicKey = null;
		AppHost.pinPad(again, AppHost.CODE);
		// Waiting on publicKey shows the key is sent again before the debit-block screen appears.
		AppHost.idleUntil(() -> account.publicKey != null, 10000);
		assertTrue(AppHost.screen(again) instanceof LoginBlockDebitFragment);
		// A debit-blocked wallet does not get a cProfile session; its Gosuslugi button leads to
		// RegistrationFragment.
		assertFalse(SessionVariables.cProfile);
		AppHost.tap(again.findViewById(R.id.authViaEpgu));
		assertTrue(AppHost.screen(again) instanceof RegistrationFragment);
	}

	@Test
	public void savedStepsChooseTheFirstScreen() {
		AppHost.signIn();
		// started again while the process still holds the session, the code is not asked
		assertTrue(AppHost.launch() instanceof MainScreenActivity);
		// a new process: phone, SMS secret and access code saved → the code screen
		SessionVariables.clearImportantDataOnFinish();
		assertTrue(AppHost.screen(AppHost.launch()) instanceof LoginCodeAuthFragment);
		PreferencesModel prefs = prefs();
		prefs.delete("passwd");
		// Without the saved SMS secret, the launch goes to creating the access code, and a missing
		// codeAuth with the secret restored does the same.
		assertTrue(AppHost.screen(AppHost.launch()) instanceof LoginCreateCodeAuthFragment);
		prefs.save("passwd", "123456");
		prefs.delete("codeAuth");
		assertTrue(AppHost.screen(AppHost.launch()) instanceof LoginCreateCodeAuthFragment);
	}

	@Test
	public void loginModelTakesAWalletOnlyWithTheServerClockWithin20Minutes() {
		// checkAuth accepts a server clock up to 20 minutes either way: 19 and -19 pass, while 21
		// and -21 fail with incorrect_datetime. A null status passes like true, false fails with
		// descr as the error, and a wallet of "0" or null fails.
		assertTrue(auth(null, "1001", 19).checkAuth());
		assertTrue(auth(true, "1001", -19).checkAuth());
		LoginModel refused = auth(false, "1001", 0);
		assertFalse(refused.checkAuth());
		assertEquals("refused", refused.getError());
		assertFalse(auth(true, "0", 0).checkAuth());
		assertFalse(auth(true, null, 0).checkAuth());
		String clock = RuntimeEnvironment.getApplication().getString(R.string.incorrect_datetime);
		for (int minutes : new int[]{21, -21}) {
			LoginModel model = auth(true, "1001", minutes);
			assertFalse(model.checkAuth());
			assertEquals(clock, model.getError());
		}
	}

	/** An auth answer whose server clock is this many minutes off the device's. */
	private static LoginModel auth(Boolean status, String wallet, int minutes) {
		// The server clock is now plus minutes * 60000 ms, for example 19 gives 1140000 ms ahead,
		// formatted with the zone offset so it can be compared with the device clock.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").format(new Date(System.currentTimeMillis() + minutes * 60000L));
		JsonObject data = new JsonObject();
		data.addProperty("koshelekNumber", wallet);
		data.addProperty("currentDate", date);
		JsonObject answer = new JsonObject();
		// A null Boolean is written as JSON null, which Gson reads back as a null status.
		answer.addProperty("status", status);
		answer.addProperty("descr", "refused");
		answer.add("data", data);
		LoginModel model = new LoginModel();
		model.setContext(RuntimeEnvironment.getApplication());
		// Gson maps the JSON onto AuthEspResponse, so the property names used here must match that
		// class's JSON names.
		model.setAuthEspResponse(new Gson().fromJson(answer, AuthEspResponse.class));
		return model;
	}

	/** Registration → phone → SMS screen with the code sent. */
	private static Activity toSmsScreen() {
		Activity login = AppHost.toPhoneScreen();
		((TextView) login.findViewById(R.id.login_input_text_phone)).setText(AppHost.PHONE);
		AppHost.tap(login.findViewById(R.id.confirm_phone));
		AppHost.idleUntil(() -> AppHost.screen(login) instanceof LoginEnterSmsCodeFragment, 10000);
		return login;
	}

	/** Registers the demo wallet up to the access-code screen. */
	private static Activity register() {
		return AppHost.fromPhoneScreen(AppHost.toPhoneScreen(), AppHost.PHONE);
	}

	/** More tab → Exit; returns the login activity it goes to. */
	private static Activity exit(Activity main) {
		// Clicking the chat item of the bottom navigation opens the More tab; idle lets its
		// fragment attach before the Exit view is looked up.
		main.findViewById(R.id.bottom_navigation_item_chat).performClick();
		AppHost.idle();
		AppHost.tap(main.findViewById(R.id.exit));
		Activity login = AppHost.follow(main);
		assertTrue(login instanceof LoginFragmentActivity);
		assertTrue(AppHost.screen(login) instanceof LoginCodeAuthFragment);
		return login;
	}

	/**
	 * Each call builds a new PreferencesModel on the application context, so a test reads what the
	 * app saved at that moment.
	 */
	private static PreferencesModel prefs() {
		PreferencesModel prefs = new PreferencesModel();
		prefs.setContext(RuntimeEnvironment.getApplication());
		return prefs;
	}

	private static String lastDialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null when no dialog has been shown or the dialog has no standard message view,
		// so an assertEquals against the expected text simply fails.
		TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
		return message == null ? null : message.getText().toString();
	}
}
