/*
 * Drives the Services tab end to end under Robolectric: OSAGO, the self-employed (FNS)
 * registration and working screens, and saving and opening PDF files. The static helpers at the
 * bottom are shared with FnsRulesTest. signIn resets process-wide state, starts the server, lets a
 * predicate edit the account and signs in, and openFns adds the connected FNS defaults on top of
 * that. on, click, type, okDialog, follow and nextStarted move the app forward through
 * AppHost.idleUntil, so their waits run on simulated time. openedFromDownloads checks both the
 * VIEW intent and the bytes saved in Downloads. PartnerSites routes the app's https requests to
 * the hosts the tests expect, installed once per JVM.
 */
package ru.norrorex.norrorex.services3item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.norrorex.norrorex.AppHost.idleUntil;
import static ru.norrorex.norrorex.AppHost.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;
import java.util.function.Predicate;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlFnsUvedomleniyaModel;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns1ConnectionFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns2ConfirmInnAndAllow;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns3RegistrationInProgress;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns3UjeSamozanyatii;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns4ToMoiNalogFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.Fns1MainFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.FnsAddCheckFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.FnsCheckPrintFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.FnsOperations;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya.FnsUvedomleniya;
import ru.norrorex.norrorex.services3item.fnsFragments.work.other.FnsGetReceiptId;
import ru.norrorex.norrorex.services3item.osago.OsagoFragment;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** OSAGO, the self-employed (FNS) screens, and the file save/open helper, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {

	@Test
	public void osagoPlateGetsThePartnerLinkInTheWebViewAndTheOfferPdfOpens() throws Exception {
		Activity main = signIn(null);
		click(main.findViewById(R.id.bottom_navigation_item_service));
		click(main.findViewById(R.id.osago));
		View osago = on(main, OsagoFragment.class);
		click(osago.findViewById(R.id.oferta));
		// The offer is opened as a VIEW intent and read from the application's queue of started
		// activities.
		Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, offer.getAction());
		assertEquals("application/pdf", offer.getType());
		type(osago.findViewById(R.id.grz), "А001АА177");
		click(osago.findViewById(R.id.confirm));
		Activity web = follow(main, WebViewActivity.class);
		// The URL extra must end with the typed plate and addPerson=1.
		assertTrue(web.getIntent().getStringExtra("url").endsWith("/osago?gosnomer=А001АА177&addPerson=1"));
		// the plate is offered next time
		main.onBackPressed();
		AppHost.idle();
		click(main.findViewById(R.id.osago));
		AutoCompleteTextView plate = on(main, OsagoFragment.class).findViewById(R.id.grz).findViewById(R.id.input_text);
		// The plate used last time is item 0 of the plate field's suggestions.
		assertEquals("А001АА177", plate.getAdapter().getItem(0));
	}

	@Test
	public void registerAsSelfEmployedThenTheFnsCompletesOnALaterStatusQuery() throws Exception {
		Activity fns = openFns(a -> {
			// No status and no bind id make the connection screen the first one; innConfirm "0"
			// leaves the INN to be confirmed there.
			a.fnsNpdStatus = "";
			a.fnsNpdBindId = null;
			a.profile.addProperty("innConfirm", "0");
			return true;
		});
		View first = on(fns, Fns1ConnectionFragment.class);
		click(first.findViewById(R.id.continue_fns_npd));
		View confirm = on(fns, Fns2ConfirmInnAndAllow.class);
		TextView inn = confirm.findViewById(R.id.inn).findViewById(R.id.text);
		// The INN arrives from the server, so this waits until it is written into the field.
		idleUntil(() -> "500100732259".equals(inn.getText().toString()), 10000);
		AutoCompleteTextView region = confirm.findViewById(R.id.oktmo).findViewById(R.id.input_text);
		AutoCompleteTextView activity = confirm.findViewById(R.id.id_deyatelnosti).findViewById(R.id.input_text);
		// Both the activity list and the region are loaded asynchronously; the test waits for
		// both.
		idleUntil(() -> activity.getAdapter() != null && region.getText().length() > 0, 10000);
		assertEquals("Москва", region.getText().toString());
		// The listener is called directly with null parent and view; position 4 is the kind of
		// activity chosen.
		activity.getOnItemClickListener().onItemClick(null, null, 4, 4);
		click(confirm.findViewById(R.id.confirm));
		View progress = on(fns, Fns3RegistrationInProgress.class);
		Account account = AppHost.server.account(AppHost.PHONE);
		// The server marks the application IN_PROGRESS as soon as it is sent.
		assertEquals("IN_PROGRESS", account.fnsNpdStatus);
		click(progress.findViewById(R.id.confirm));
		// The first status query is still in progress, and the app says so in a message dialog.
		idleUntil(() -> "Заявка в процессе выполнения, ожидайте".equals(lastMessage()), 10000);
		// The second query finds the application completed, so the dashboard opens and both the
		// server and the session hold COMPLETED.
		click(progress.findViewById(R.id.confirm));
		on(fns, Fns1MainFragment.class);
		assertEquals("COMPLETED", account.fnsNpdStatus);
		assertEquals("COMPLETED", SessionVariables.fnsNpdStatus);
	}

	@Test
	public void alreadySelfEmployedBindsTheWalletOnceApprovedInMoiNalog() throws Exception {
		Activity fns = openFns(a -> {
			a.fnsNpdStatus = "";
			a.fnsNpdBindId = null;
			// With an INN already in the profile, registering leads to the already-self-employed
			// branch instead of a new application.
			a.profile.addProperty("inn", "771234567890");
			return true;
		});
		click(on(fns, Fns1ConnectionFragment.class).findViewById(R.id.continue_fns_npd));
		View confirm = on(fns, Fns2ConfirmInnAndAllow.class);
		AutoCompleteTextView activity = confirm.findViewById(R.id.id_deyatelnosti).findViewById(R.id.input_text);
		idleUntil(() -> activity.getAdapter() != null, 10000);
		activity.getOnItemClickListener().onItemClick(null, null, 0, 0);
		click(confirm.findViewById(R.id.confirm));
		click(on(fns, Fns3UjeSamozanyatii.class).findViewById(R.id.next));
		View moiNalog = on(fns, Fns4ToMoiNalogFragment.class);
		// The binding waits for approval in the tax service's app, and the message tells the user
		// so.
		idleUntil(() -> "Необходимо подтверждение в личном кабинете или приложении Мой налог".equals(lastMessage()), 10000);
		// After that approval, confirm opens the dashboard and the server's status is COMPLETED.
		click(moiNalog.findViewById(R.id.confirm));
		on(fns, Fns1MainFragment.class);
		assertEquals("COMPLETED", AppHost.server.account(AppHost.PHONE).fnsNpdStatus);
	}

	@Test
	public void dashboardNotificationsCertificatesAsPdfInDownloadsAndDeregister() throws Exception {
		Activity fns = openFns(a -> true);
		View info = on(fns, Fns1MainFragment.class);
		TextView badge = info.findViewById(R.id.new_message_count);
		// The badge becomes visible only once the notifications have loaded; the server holds one
		// new one.
		idleUntil(() -> badge.getVisibility() == View.VISIBLE, 10000);
		assertEquals("1", badge.getText().toString());
		click(info.findViewById(R.id.uvedomleniya));
		View news = on(fns, FnsUvedomleniya.class);
		assertEquals(1, ((RecyclerView) news.findViewById(R.id.uvedomleniyaRecyclerView)).getAdapter().getItemCount());
		// read here and on the server
		idleUntil(() -> new SqlFnsUvedomleniyaModel(fns).selectNewMessage() == 0, 10000);
		// It is also marked read on the server.
		assertTrue(AppHost.server.account(AppHost.PHONE).list("fnsNotify").get(0).has("read"));
		fns.onBackPressed();
		TextView badge2 = on(fns, Fns1MainFragment.class).findViewById(R.id.new_message_count);
		// Back on the dashboard, the badge hides because nothing is unread.
		idleUntil(() -> badge2.getVisibility() == View.GONE, 10000);

		// the registration certificate: a PDF in Downloads, opened through the FileProvider
		click(screen(fns).getView().findViewById(R.id.sprav_registration));
		okDialog(fns, null);
		openedFromDownloads("spravka_npd_500100732259.pdf");

		// the income certificate for a year typed in the dialog
		click(screen(fns).getView().findViewById(R.id.sprav_dohod));
		// The income certificate is asked for the current year; the saved file name carries that
		// year.
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		okDialog(fns, year);
		openedFromDownloads("spravka_dohody_" + year + ".pdf");

		// Deregistering finishes FnsActivity and clears the status, on the server and in the
		// session alike.
		click(screen(fns).getView().findViewById(R.id.unreg_button));
		okDialog(fns, null);
		idleUntil(fns::isFinishing, 10000);
		assertEquals("", AppHost.server.account(AppHost.PHONE).fnsNpdStatus);
		assertEquals("", SessionVariables.fnsNpdStatus);
	}

	@Test
	public void issueAReceiptWithAnOfflineIdAndShowItsQr() throws Exception {
		Activity fns = openFns(a -> true);
		click(on(fns, Fns1MainFragment.class).findViewById(R.id.add_new_check));
		View check = on(fns, FnsAddCheckFragment.class);
		Account account = AppHost.server.account(AppHost.PHONE);
		// The key must be taken before a receipt can get its offline id.
		idleUntil(() -> FnsGetReceiptId.getIdInBase() != null, 10000);
		assertEquals(10, account.list("fnsKeys").size());
		type(check.findViewById(R.id.name), "Урок математики");
		type(check.findViewById(R.id.price), "1500");
		click(check.findViewById(R.id.addInCheck));
		click(check.findViewById(R.id.createCheck));
		View print = on(fns, FnsCheckPrintFragment.class);
		JsonObject op = account.list("fnsOps").get(0);
		// 1500 typed is stored as "1500.00".
		assertEquals("1500.00", op.get("TotalAmount").getAsString());
		assertEquals("ЧЕК № " + op.get("ReceiptId").getAsString(), ((TextView) print.findViewById(R.id.number)).getText().toString());
		// Receipt ids made offline by the app start with "000a".
		assertTrue(op.get("ReceiptId").getAsString().startsWith("000a"));
		assertEquals(View.VISIBLE, print.findViewById(R.id.qrLink).getVisibility());
		assertNotNull(((android.widget.ImageView) print.findViewById(R.id.qrLink)).getDrawable());
		assertTrue(AppHost.texts(print).contains("1 500,00 ₽"));
		// The web view opens the receipt's Link exactly.
		click(print.findViewById(R.id.openInWebView));
		Activity web = follow(fns, WebViewActivity.class);
		assertEquals(op.get("Link").getAsString(), web.getIntent().getStringExtra("url"));
	}

	@Test
	public void operationsArePagedAndAReceiptIsSharedCancelledAndViewed() throws Exception {
		Activity fns = openFns(a -> {
			// Twenty-five receipts, one per day from 1 to 25 of a month, receipt i totalling
			// 100·i.
			for (int i = 1; i <= 25; i++)
				a.list("fnsOps").add(op("R" + i, String.format("2024-02-%02dT12:00:00.000Z", i), 100 * i + ".00"));
			return true;
		});
		on(fns, Fns1MainFragment.class);
		click(fns.findViewById(R.id.fns_nav_operation));
		View ops = on(fns, FnsOperations.class);
		RecyclerView list = ops.findViewById(R.id.historyRecyclerView);
		// 25 receipts, each under its own date
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 50, 10000);
		// 100 × (1 + … + 25) = 32500, shown as "+32 500,00 ₽".
		assertEquals("+32 500,00 ₽", AppHost.texts(ops.findViewById(R.id.plus)).get(0));
		AppHost.idle();
		// Child 0 is a date header; child 1 is receipt R25, as the share text below shows.
		View row = list.getChildAt(1);
		// The row is tapped before its share, cancel and link buttons are pressed.
		click(row.findViewById(R.id.baseCL));
		click(row.findViewById(R.id.share));
		// Intents started before the chooser are dropped.
		Intent share = nextStarted(i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
		assertEquals("https://lknpd.example/api/v1/receipt/500100732259/R25/print",
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		click(row.findViewById(R.id.anu));
		okDialog(fns, null);
		View minus = ops.findViewById(R.id.minus);
		// Cancelling R25 (2500) puts it in the minus total.
		idleUntil(() -> AppHost.texts(minus).contains("-2 500,00 ₽"), 10000);
		// R25 is the 25th receipt added, index 24; the server records its cancellation time.
		assertTrue(AppHost.server.account(AppHost.PHONE).list("fnsOps").get(24).has("CancelationTime"));
		AppHost.idle();
		// Child 1 is fetched again after the list refreshes; the earlier reference may be bound to
		// something else by now.
		row = list.getChildAt(1);
		click(row.findViewById(R.id.baseCL));
		click(row.findViewById(R.id.link));
		View print = on(fns, FnsCheckPrintFragment.class);
		assertEquals("ЧЕК № R25", ((TextView) print.findViewById(R.id.number)).getText().toString());
		// The printed receipt shows the cancelled mark.
		assertEquals(View.VISIBLE, print.findViewById(R.id.annulirovano).getVisibility());
	}

	@Test
	public void theOfferPdfIsDownloadedToDownloadsAndOpenedWhenNoAppViewsItsLink() throws Exception {
		Activity main = signIn(null);
		click(main.findViewById(R.id.bottom_navigation_item_service));
		click(main.findViewById(R.id.osago));
		View osago = on(main, OsagoFragment.class);
		// a device whose PDF viewer opens files only, not web links
		ComponentName viewer = new ComponentName("org.example.pdfviewer", "org.example.pdfviewer.ViewActivity");
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(viewer);
		IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
		pdf.addCategory(Intent.CATEGORY_DEFAULT);
		pdf.addDataScheme("content");
		pdf.addDataType("application/pdf");
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
		// With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
		// nothing resolves, as a device does.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// The app's fallback downloads the offer, so its https request must reach the server.
		PartnerSites.install();

		click(osago.findViewById(R.id.oferta));
		// The offer was saved in Downloads and opened through the FileProvider.
		openedFromDownloads("service-offer-transfer.pdf");
	}

	/** The partners' web sites the app links to, served here by the API stand-in (as a device reaches them over the net). */
	static final class PartnerSites extends URLStreamHandler {
		/**
		 * Non-null once installed; it also serves as the base for requests to other hosts.
		 */
		private static URL web;

		static synchronized void install() throws Exception {
			// The factory can be set only once per JVM, so a second call returns early.
			if (web != null) return;
			// Made before the factory is set, so this URL keeps the JDK's default https handler.
			web = new URL("https://localhost/");
			try {
				// The factory answers for https only; null leaves every other protocol to the JDK.
				URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new PartnerSites() : null);
			} catch (Error alreadySet) {
				// another test class of this run installed it
			}
		}

		@Override
		protected URLConnection openConnection(URL url) throws IOException {
			// A URL built on web with the same protocol takes web's default handler, so other
			// hosts get a real connection instead of this handler again.
			if (!url.getHost().equals("www.provider.example")) return new URL(web, url.toString()).openConnection();
			// The provider's host is swapped for the API base from the system property. getFile
			// keeps the query and loses its leading '/', so that base must end in '/'.
			return new URL(System.getProperty("norrorex.api.url") + url.getFile().substring(1)).openConnection();
		}
	}

	// ---------------------------------------------------------------- helpers

	/** Signs in the demo wallet after the change to its server state (null: none). */
	static Activity signIn(Predicate<Account> state) throws Exception {
		// a new process: FileProvider's roots not yet read, no receipt key taken
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		// No receipt key taken yet, so key fetching starts over in each test.
		FnsGetReceiptId.setIdInBase(null);
		// as on a device, the public Downloads folder lies in the external storage (Robolectric puts them apart)
		ShadowEnvironment.setExternalStorageDirectory(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
		// Without this mapping, MimeTypeMap has no type for ".pdf".
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
		AppHost.startServer();
		// The account is changed before sign-in, so the app reads the changed state when it logs
		// in; the predicate's result is ignored.
		if (state != null) state.test(AppHost.server.account(AppHost.PHONE));
		return AppHost.signIn();
	}

	/** Signs in and opens Services → ФНС; the account's FNS state as the predicate leaves it (connected by default). */
	static Activity openFns(Predicate<Account> state) throws Exception {
		// The connected state is set first; the caller's predicate runs after it and may override
		// it.
		Activity main = signIn(a -> {
			a.fnsNpdStatus = "COMPLETED";
			a.fnsNpdBindId = "BIND1";
			return state.test(a);
		});
		click(main.findViewById(R.id.bottom_navigation_item_service));
		click(main.findViewById(R.id.fns));
		return follow(main, FnsActivity.class);
	}

	/** A receipt the FNS holds (made in «Мой налог» or another partner's app). */
	static JsonObject op(String id, String time, String total) {
		// Gson's lenient parsing accepts the single quotes and bare values. %4$s reuses the time
		// for OperationTime, and TaxPeriodId is the time's yyyy-MM with the dash removed (yyyyMM).
		return JsonParser.parseString(String.format("{Link:'https://lknpd.example/api/v1/receipt/500100732259/%s/print', TotalAmount:'%s',"
				+ " ReceiptId:'%s', IncomeType:FROM_INDIVIDUAL, RequestTime:'%s', OperationTime:'%4$s', TaxPeriodId:'%s', TaxToPay:'0.00',"
				+ " Services:[]}", id, total, id, time, time.substring(0, 7).replace("-", ""))).getAsJsonObject();
	}

	/** The view of the screen once a fragment of this class is shown. */
	static View on(Activity activity, Class<?> fragment) {
		// Polls up to 10 s until the shown fragment is of this class and its view exists, then
		// returns that view.
		idleUntil(() -> fragment.isInstance(screen(activity)) && screen(activity).getView() != null, 10000);
		return screen(activity).getView();
	}

	/** Clicks the view, or the first view inside it that takes clicks. */
	static void click(View view) {
		// AppHost.clickable returns the view or a clickable view inside it; null fails the test
		// with the view named.
		View target = AppHost.clickable(view);
		if (target == null) throw new AssertionError("nothing to click in " + view);
		target.performClick();
		AppHost.idle();
	}

	/** Types into a CommonEditText or an AmountEditTextView. */
	static void type(View field, String text) {
		View input = field.findViewById(R.id.input_text);
		// The field must contain input_text or amount_text; the cast below needs one of them.
		if (input == null) input = field.findViewById(R.id.amount_text);
		((TextView) input).setText(text);
		AppHost.idle();
	}

	/** Presses OK in the screen's "fnsDialog", typing the text first if given. */
	static void okDialog(Activity activity, String text) {
		// The dialog fragment is added asynchronously, so this waits up to 5 s for the tag.
		idleUntil(() -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("fnsDialog") != null, 5000);
		View dialog = ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("fnsDialog")).getView();
		if (text != null) type(dialog.findViewById(R.id.edit_text_dialog), text);
		click(dialog.findViewById(R.id.ok));
	}

	/** The text of the last message dialog shown. */
	static String lastMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// null when no dialog has been shown or the last one has no standard message view.
		TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
		return message == null ? null : message.getText().toString();
	}

	/** Waits for the app to start an intent that matches, dropping the others started before it. */
	static Intent nextStarted(Predicate<Intent> match) {
		// The one-element array lets the polling lambda hand back the match.
		Intent[] found = new Intent[1];
		try {
			idleUntil(() -> {
				Intent next;
				// Every intent taken off the queue is consumed, so the non-matching ones before
				// the match are lost to later checks.
				while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
					if (match.test(next)) {
						found[0] = next;
						return true;
					}
				return false;
			}, 10000);
		} catch (AssertionError e) {
			// On timeout the app's last message is reported instead, since it usually says why
			// nothing started.
			throw new AssertionError("nothing started; last message: " + lastMessage());
		}
		return found[0];
	}

	/** Checks that the PDF was saved in Downloads and handed to a viewer through the FileProvider. */
	static void openedFromDownloads(String name) throws Exception {
		Intent view = nextStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()));
		// The content URI uses the provider's "download" path, so the viewer gets the file through
		// the FileProvider, not a file path.
		assertEquals("content://ru.norrorex.norrorex2.provider/download/" + name, view.getData().toString());
		assertEquals("application/pdf", view.getType());
		assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
		// The saved file must start with the PDF header.
		assertTrue(new String(Files.readAllBytes(file.toPath()), "US-ASCII").startsWith("%PDF-1.4"));
		assertEquals("Файл сохранили в папку ЗАГРУЗКИ", lastMessage());
	}

	/** Waits for the app to start an activity of this class and builds it. */
	static Activity follow(Activity from, Class<? extends Activity> cls) {
		idleUntil(() -> {
			// peek leaves the intent queued for AppHost.follow, which consumes it and builds the
			// activity.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName());
		}, 10000);
		Activity next = AppHost.follow(from);
		// The built activity must be exactly the class that was waited for.
		assertEquals(cls, next.getClass());
		return next;
	}
}
