/*
 * Covers support reached from the login help screen before sign-in and from the More tab after it:
 * contacts, letters to support with an optional gallery picture, notifications, settings and the
 * FAQ. loginHelp() and more() start the server and bring the app to the starting screen. The
 * public helpers tap, type, back and message act on views or dialogs and then idle the main
 * looper, so the next assertion sees the result. Results are checked in the server's
 * supportLetters table and in the app's SQLite caches, which rows() and faqCache() open directly.
 */
package ru.norrorex.norrorex.more5item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.loginFragments.LoginFragmentActivity;
import ru.norrorex.norrorex.loginFragments.LoginHelpFragment;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;

/** Support from the login help, before signing in, and from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

	/** Taps a view as a finger would: the clickable view at that place, enabled and shown. */
	public static void tap(View view) {
		// AppHost.clickable finds the clickable view at this place; the assertions fail with the
		// view named rather than letting a hidden or disabled view take the click.
		View target = AppHost.clickable(view);
		assertNotNull("nothing to tap in " + view, target);
		assertTrue("not shown: " + view, target.isShown());
		assertTrue("disabled: " + view, target.isEnabled());
		target.performClick();
		AppHost.idle();
	}

	/** The text field of one of the app's input views. */
	public static EditText input(View field) {
		// The app's input views wrap an EditText with id input_text, so errors and the enabled
		// state are read on that inner field.
		return field.findViewById(R.id.input_text);
	}

	public static void type(View field, String text) {
		assertTrue(input(field).isEnabled());
		// idle lets work posted by the text change run before the next check.
		input(field).setText(text);
		AppHost.idle();
	}

	public static void back(Activity activity) {
		activity.onBackPressed();
		AppHost.idle();
	}

	private static Activity loginHelp() {
		AppHost.startServer();
		Activity activity = AppHost.launch();
		// the registration screen has had the server's answer (its sign-in buttons show) before Help is tapped
		AppHost.idleUntil(() -> activity.findViewById(R.id.signInPhone).getVisibility() == View.VISIBLE, 10000);
		tap(activity.findViewById(R.id.faqTextView));
		assertTrue(AppHost.screen(activity) instanceof LoginHelpFragment);
		return activity;
	}

	@Test
	public void contactsDialTheSupportNumberAndOpenTheSiteInTheApp() {
		Activity activity = loginHelp();
		tap(activity.findViewById(R.id.contacts));

		tap(activity.findViewById(R.id.phone));
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL with a tel: URI only fills in the dialer with the support number.
		assertEquals("tel:*0000", dial.getDataString());

		tap(activity.findViewById(R.id.site));
		// The site opens inside the app in WebViewActivity, and follow returns that started
		// activity.
		Activity web = AppHost.follow(activity);
		assertTrue(web instanceof WebViewActivity);
		assertEquals("https://www.payservice.example", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	/** What the device's gallery answers for a picked picture: its file in the media store. */
	public static class Gallery extends ContentProvider {
		/**
		 * Set by the test before the provider is registered; query answers every URI with one row
		 * holding this file's path.
		 */
		static File picture;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The single _data column is where the app reads the path of the picked file on disk.
			MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
			cursor.addRow(new Object[]{picture.getPath()});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI is reported as JPEG, which the letter's mime1 field must repeat.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void letterToSupportWithAGalleryPictureNeedsEveryField() throws Exception {
		Activity activity = loginHelp();
		tap(activity.findViewById(R.id.emailus));
		View form = AppHost.screen(activity).getView();

		// Submitting the empty form marks phone, email and message with errors and stores no
		// letter.
		tap(form.findViewById(R.id.submit));
		for (int id : new int[]{R.id.phone, R.id.email, R.id.message})
			assertNotNull(input(form.findViewById(id)).getError());
		assertTrue(AppHost.server.table("supportLetters").isEmpty());

		type(form.findViewById(R.id.phone), "9001234567");
		type(form.findViewById(R.id.email), "ivan@example.ru");
		((Spinner) form.findViewById(R.id.questGroup).findViewById(R.id.spinner)).setSelection(2);
		type(form.findViewById(R.id.message), "Платёж не дошёл");

		tap(form.findViewById(R.id.addImage));
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The file must exist before the result arrives, because the provider's row points at it
		// and the app reads its bytes.
		Gallery.picture = new File(activity.getCacheDir(), "IMG_0007.jpg");
		byte[] jpg = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
		Files.write(Gallery.picture.toPath(), jpg);
		Robolectric.setupContentProvider(Gallery.class, "media");
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		AppHost.idle();
		// Once a picture is attached, the add button is hidden.
		assertEquals(View.GONE, form.findViewById(R.id.addImage).getVisibility());

		tap(form.findViewById(R.id.submit));
		AppHost.idleUntil(() -> AppHost.screen(activity) instanceof LoginHelpFragment, 10000);
		// The table holds only this letter because the empty submit stored none; screen1 must be
		// the Base64 of exactly the bytes written.
		JsonObject letter = AppHost.server.table("supportLetters").values().iterator().next();
		assertEquals("9001234567", letter.get("phone").getAsString());
		assertEquals("ivan@example.ru", letter.get("email").getAsString());
		assertEquals("Оплата услуг", letter.get("title").getAsString());
		assertEquals("Платёж не дошёл", letter.get("text").getAsString());
		assertEquals("image/jpeg", letter.get("mime1").getAsString());
		assertEquals(Base64.getEncoder().encodeToString(jpg), letter.get("screen1").getAsString());
	}

	private static Activity more() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		tap(main.findViewById(R.id.bottom_navigation_item_chat));
		// The chat item of the bottom navigation opens the More tab, TehPoderjkaFragment.
		assertTrue(AppHost.screen(main) instanceof TehPoderjkaFragment);
		return main;
	}

	private static int rows(Activity activity, String db, String table) {
		// Opens the app's database file directly with flags 0, which is read-write, and counts
		// every row of the table.
		try (SQLiteDatabase d = SQLiteDatabase.openDatabase(activity.getDatabasePath(db).getPath(), null, 0);
			 Cursor c = d.rawQuery("SELECT * FROM " + table, null)) {
			return c.getCount();
		}
	}

	private static RecyclerView openNotifications(Activity main) {
		tap(main.findViewById(R.id.uvedomleniya));
		RecyclerView list = main.findViewById(R.id.simple_list);
		// The adapter is set once the data has loaded; the extra idle lets the list lay out its
		// children so getChildAt works.
		AppHost.idleUntil(() -> list.getAdapter() != null, 10000);
		AppHost.idle();
		return list;
	}

	@Test
	public void notificationsAreKeptAndOnlyNewOnesFetched() {
		Activity main = more();
		RecyclerView list = openNotifications(main);
		assertEquals(2, list.getAdapter().getItemCount());
		// Both notices the server holds for the wallet are stored in uvedomleniyaCache.
		assertEquals(2, rows(main, "uvedomleniya", "uvedomleniyaCache"));

		// the service sends this wallet a notice; the next opening asks only for what came after the last one kept
		AppHost.server.account(AppHost.PHONE).list("notifications").add(new Gson().fromJson(
				"{\"id\": \"3\", \"sendDateTime\": \"2025-03-01 10:00:00\", \"typeMessage\": \"info\", \"text\": \"Лимит увеличен\"}", JsonObject.class));
		// Going back closes the list so the next tap loads it again; a count of 3 in both the list
		// and the cache shows only the new notice was added, and it appears first.
		back(main);
		list = openNotifications(main);
		assertEquals(3, list.getAdapter().getItemCount());
		assertEquals(3, rows(main, "uvedomleniya", "uvedomleniyaCache"));
		assertTrue(AppHost.texts(list.getChildAt(0)).contains("Лимит увеличен"));
	}

	@Test
	public void letterFromTheMoreTabIsSignedWithTheWalletsPhoneAndEmail() {
		Activity main = more();
		tap(main.findViewById(R.id.emailus));
		View form = AppHost.screen(main).getView();
		// When signed in, phone and email come from the wallet and cannot be edited.
		assertFalse(input(form.findViewById(R.id.phone)).isEnabled());
		assertFalse(input(form.findViewById(R.id.email)).isEnabled());
		((Spinner) form.findViewById(R.id.questGroup).findViewById(R.id.spinner)).setSelection(4);
		type(form.findViewById(R.id.message), "Код не приходит");
		tap(form.findViewById(R.id.submit));
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof TehPoderjkaFragment, 10000);
		JsonObject letter = AppHost.server.table("supportLetters").values().iterator().next();
		assertEquals(AppHost.PHONE, letter.get("phone").getAsString());
		assertEquals("ivanov@example.org", letter.get("email").getAsString());
		assertEquals("Не доходит СМС", letter.get("title").getAsString());
		// No picture was attached, so the letter has no screen1.
		assertNull(letter.get("screen1"));
	}

	@Test
	public void settingsShowSbpReloadTheCatalogAndExit() {
		Activity main = more();
		tap(main.findViewById(R.id.settings));
		Switch sbp = main.findViewById(R.id.switcher);
		// SBP starts on; tapping the switch leaves it on and shows a message that it cannot be
		// turned off.
		assertTrue(sbp.isChecked());
		sbp.performClick();
		AppHost.idle();
		assertTrue(sbp.isChecked());
		assertEquals("Для клиентов получивших Именной ЭСП, СБП отключить невозможно", message());

		assertTrue(rows(main, "cacheMenu", "catalog") > 0);
		tap(main.findViewById(R.id.reloadCatalog));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertEquals(0, rows(main, "cacheMenu", "catalog"));

		back(main);
		tap(main.findViewById(R.id.vozmojnosti));
		Intent features = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), features.getComponent().getClassName());
		// The features page opens in WebViewActivity, with its address passed as the url extra.
		assertEquals("https://www.payments-app.example/mobile-app-services?noheaders=true", features.getStringExtra("url"));
		tap(main.findViewById(R.id.exit));
		// Exit clears the session id and finishes the main activity, which hands over to the login
		// one.
		assertNull(SessionVariables.sessionId);
		assertTrue(main.isFinishing());
		assertTrue(AppHost.follow(main) instanceof LoginFragmentActivity);
	}

	/** The message of the last dialog, closed after reading. */
	public static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Expects a dialog to be showing; it is dismissed after reading so later taps reach the
		// screen beneath.
		String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
		dialog.dismiss();
		AppHost.idle();
		return text;
	}

	private static long[] faqCache(Activity activity) {
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("faq").getPath(), null, 0);
			 Cursor c = db.rawQuery("SELECT dateTimeExpired FROM faqCache", null)) {
			long[] rows = new long[c.getCount()];
			// dateTimeExpired is stored as text in epoch milliseconds and parsed to a long for
			// each row.
			for (int i = 0; c.moveToNext(); i++) rows[i] = Long.parseLong(c.getString(0));
			return rows;
		}
	}

	private static RecyclerView openFaq(Activity activity) {
		tap(activity.findViewById(R.id.faq));
		RecyclerView list = activity.findViewById(R.id.simple_list);
		AppHost.idleUntil(() -> list.getAdapter() != null, 10000);
		// The server's FAQ has three entries, and every opening must show all of them.
		assertEquals(3, list.getAdapter().getItemCount());
		return list;
	}

	@Test
	public void faqIsKeptADayThenAskedAgain() {
		Activity activity = loginHelp();
		long day = 86400000L;
		View first = openFaq(activity).getChildAt(0);
		assertFalse(AppHost.texts(first).contains("Нажмите «Пополнить» на главном экране и выберите перевод по СБП из другого банка."));
		// Tapping an entry expands it to show its answer, which was hidden before.
		tap(first);
		assertTrue(AppHost.texts(first).contains("Нажмите «Пополнить» на главном экране и выберите перевод по СБП из другого банка."));
		long[] cache = faqCache(activity);
		assertEquals(1, cache.length);
		// Expiry is now plus one day, 86400000 ms, with 60 s allowed for the time the test has
		// taken.
		assertTrue(Math.abs(cache[0] - System.currentTimeMillis() - day) < 60000);

		// within the day the list comes from the cache: no new row, the same expiry
		back(activity);
		openFaq(activity);
		assertEquals(cache[0], faqCache(activity)[0]);

		// a day on, the expired list is dropped and fetched again
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("faq").getPath(), null, 0)) {
			// Setting the expiry 1 ms in the past makes the next opening treat the cache as stale.
			db.execSQL("UPDATE faqCache SET dateTimeExpired = ?", new Object[]{String.valueOf(System.currentTimeMillis() - 1)});
		}
		back(activity);
		openFaq(activity);
		cache = faqCache(activity);
		assertEquals(1, cache.length);
		// After the new fetch there is still one row, now with a fresh expiry a day ahead, and no
		// error dialog was shown.
		assertTrue(cache[0] > System.currentTimeMillis() + day - 60000);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
