/*
 * Checks the rules behind the self-employed (FNS) screens: which first screen FnsActivity picks,
 * and how revenue is summed by period. It also checks when receipt keys are fetched again and what
 * offline receipt id a known key gives. The tests reuse ServicesJobsTest's helpers. signIn and
 * openFns let a predicate edit the server account before sign-in, then on, click and type drive
 * the screens. firstScreen overwrites the FNS fields in SessionVariables after sign-in and opens
 * FnsActivity again for each combination. The dates of the revenue test are relative to today, and
 * its expected strings come from sum over the same operation list, so the test holds on any day.
 */
package ru.norrorex.norrorex.services3item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.norrorex.norrorex.AppHost.idleUntil;
import static ru.norrorex.norrorex.AppHost.screen;
import static ru.norrorex.norrorex.services3item.ServicesJobsTest.click;
import static ru.norrorex.norrorex.services3item.ServicesJobsTest.follow;
import static ru.norrorex.norrorex.services3item.ServicesJobsTest.on;
import static ru.norrorex.norrorex.services3item.ServicesJobsTest.op;
import static ru.norrorex.norrorex.services3item.ServicesJobsTest.openFns;
import static ru.norrorex.norrorex.services3item.ServicesJobsTest.signIn;
import static ru.norrorex.norrorex.services3item.ServicesJobsTest.type;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.services3item.fnsFragments.FnsActivity;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns1ConnectionFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns3RegistrationInProgress;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns3UjeSamozanyatii;
import ru.norrorex.norrorex.services3item.fnsFragments.registration.Fns4ToMoiNalogFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.Fns1MainFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.FnsAddCheckFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.FnsCheckPrintFragment;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.FnsOperations;
import ru.norrorex.norrorex.services3item.fnsFragments.work.other.FnsGetReceiptId;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** The rules the self-employed jobs rest on: the first screen, revenue per period, key refetch, the offline receipt id. */
@RunWith(RobolectricTestRunner.class)
public class FnsRulesTest {

	@Test
	public void theFirstScreenFollowsTheAccountsFnsFields() throws Exception {
		// as the sign-in leaves it: an application for registration in progress
		Activity main = signIn(a -> {
			// The status and reg id are set on the server account, so the sign-in carries them
			// into the session.
			a.fnsNpdStatus = "IN_PROGRESS";
			a.fnsNpdRegId = "REG7";
			return true;
		});
		// Opens the Services tab so the ФНС button exists for firstScreen.
		click(main.findViewById(R.id.bottom_navigation_item_service));
		// The one-argument form keeps the session as the sign-in left it.
		assertEquals(Fns3RegistrationInProgress.class, firstScreen(main));
		// COMPLETED with a bind id opens the working dashboard; IN_PROGRESS with a bind id and no
		// reg id opens the step that sends the user to approve the binding.
		assertEquals(Fns1MainFragment.class, firstScreen(main, "COMPLETED", "", "BIND7"));
		assertEquals(Fns4ToMoiNalogFragment.class, firstScreen(main, "IN_PROGRESS", null, "BIND7"));
		// FAILED opens the already-self-employed screen; an empty status with no ids starts the
		// connection.
		assertEquals(Fns3UjeSamozanyatii.class, firstScreen(main, "FAILED", "", "BIND7"));
		assertEquals(Fns1ConnectionFragment.class, firstScreen(main, "", null, null));
		// an anonymous wallet is told to get a named one
		SessionVariables.typeLicevogoScheta = 1;
		// Only dialogs shown after this count are searched, so messages from the earlier screens
		// are not matched.
		int shown = ShadowDialog.getShownDialogs().size();
		click(main.findViewById(R.id.fns));
		// (the screens opened above may still get their answers, and show them, while this click runs)
		assertTrue(ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()).stream()
				.map(d -> (TextView) d.findViewById(android.R.id.message))
				.anyMatch(m -> m != null && "Для получения статуса самозанятого, необходимо получить Именной ЭСП".contentEquals(m.getText())));
	}

	@Test
	public void revenueIsSummedForThisMonthLastMonthAndThisYearWithoutCancelledReceipts() throws Exception {
		LocalDate today = LocalDate.now();
		// The first day of last month; in January it falls in last year, which the sums below
		// allow for.
		LocalDate lastMonth = today.withDayOfMonth(1).minusMonths(1);
		List<JsonObject> ops = new ArrayList<>();
		ops.add(op("A", today + "T12:00:00.000Z", "100.00"));
		ops.add(op("B", today + "T12:00:00.000Z", "7.00"));
		// B is cancelled, so no period counts it.
		ops.get(1).addProperty("CancelationTime", today + "T13:00:00.000Z");
		// C is on the last day and D on the first day of last month: both edges of that period.
		ops.add(op("C", lastMonth.withDayOfMonth(lastMonth.lengthOfMonth()) + "T12:00:00.000Z", "20.00"));
		ops.add(op("D", lastMonth + "T12:00:00.000Z", "3.00"));
		ops.add(op("E", today.withDayOfYear(1) + "T12:00:00.000Z", "0.50"));
		// E is on the first day of this year and F on the day before. F is out of every period.
		// For example, in March: this month 100,00, last month 23,00, this year 123,50.
		ops.add(op("F", today.withDayOfYear(1).minusDays(1) + "T12:00:00.000Z", "4000.00"));
		// The operations are put on the server account before sign-in; the phone gets them only
		// through the operations screen.
		Activity fns = openFns(a -> a.list("fnsOps").addAll(ops));
		on(fns, Fns1MainFragment.class);
		// the receipts come into the phone with the operations list
		click(fns.findViewById(R.id.fns_nav_operation));
		// The "plus" total has text only after the operations list has loaded.
		idleUntil(() -> screen(fns) instanceof FnsOperations && !AppHost.texts(screen(fns).getView().findViewById(R.id.plus)).isEmpty(), 10000);
		click(fns.findViewById(R.id.fns_nav_info));
		View info = on(fns, Fns1MainFragment.class);
		// Each figure must equal sum over the same period, written as the dashboard writes it.
		assertEquals(sum(ops, today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())), value(info, R.id.currentMonth));
		assertEquals(sum(ops, lastMonth, lastMonth.withDayOfMonth(lastMonth.lengthOfMonth())), value(info, R.id.prevMonth));
		assertEquals(sum(ops, today.withDayOfYear(1), today.withDayOfYear(today.lengthOfYear())), value(info, R.id.currentYear));
	}

	@Test
	public void receiptsOfKopecksAreCountedInFullInTheRevenue() throws Exception {
		// Today at noon UTC, in the same ISO form as the server's receipts.
		String today = LocalDate.now() + "T12:00:00.000Z";
		Activity fns = openFns(a -> a.list("fnsOps").addAll(List.of(op("K1", today, "0.29"), op("K2", today, "1.15"))));
		on(fns, Fns1MainFragment.class);
		click(fns.findViewById(R.id.fns_nav_operation));
		idleUntil(() -> screen(fns) instanceof FnsOperations && !AppHost.texts(screen(fns).getView().findViewById(R.id.plus)).isEmpty(), 10000);
		click(fns.findViewById(R.id.fns_nav_info));
		// 0,29 + 1,15 = 1,44: the kopecks count in full, and nothing is rounded to whole rubles.
		assertEquals("1,44", value(on(fns, Fns1MainFragment.class), R.id.currentMonth));
	}

	@Test
	public void keysAreFetchedOnlyWhenFewerThanTenLiveKeysRemain() throws Exception {
		// A predicate that changes nothing keeps openFns' connected defaults.
		Activity fns = openFns(a -> true);
		Account account = AppHost.server.account(AppHost.PHONE);
		click(on(fns, Fns1MainFragment.class).findViewById(R.id.add_new_check));
		on(fns, FnsAddCheckFragment.class);
		// The app has taken a receipt key once getIdInBase is set.
		idleUntil(() -> FnsGetReceiptId.getIdInBase() != null, 10000);
		// The first fetch leaves ten keys on the server.
		assertEquals(10, account.list("fnsKeys").size());
		// ten live keys: none fetched
		fns.onBackPressed();
		click(on(fns, Fns1MainFragment.class).findViewById(R.id.add_new_check));
		View check = on(fns, FnsAddCheckFragment.class);
		AppHost.idle();
		// Coming back to the form with ten live keys makes no request, so the count is still ten.
		assertEquals(10, account.list("fnsKeys").size());
		// a receipt uses one up: nine left, ten more fetched
		type(check.findViewById(R.id.name), "Консультация");
		type(check.findViewById(R.id.price), "700");
		click(check.findViewById(R.id.addInCheck));
		// Creating the receipt uses one key, leaving nine live.
		click(check.findViewById(R.id.createCheck));
		on(fns, FnsCheckPrintFragment.class);
		// Back from the printed receipt lands on the operations list; from there the dashboard is
		// opened again to reach the form.
		fns.onBackPressed();
		on(fns, FnsOperations.class);
		click(fns.findViewById(R.id.fns_nav_info));
		click(on(fns, Fns1MainFragment.class).findViewById(R.id.add_new_check));
		on(fns, FnsAddCheckFragment.class);
		// Opening the form with nine live keys fetches ten more, so the server holds twenty.
		idleUntil(() -> account.list("fnsKeys").size() == 20, 10000);
	}

	@Test
	public void theOfflineReceiptIdOfAKnownKey() throws Exception {
		// The INN, partner id, sequence number and key are all fixed, so the ids below are
		// deterministic.
		SessionVariables.inn = "500100732259";
		SessionVariables.fnsPartnerID = "1000000000000001";
		FnsGetReceiptId.setSequenceNumber("35");
		FnsGetReceiptId.setBase64Key("AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=");
		// HMAC-SHA256 over INN, time (s) twice, buyer, total (kopecks), partner, "0"; computed apart from the app
		assertEquals("000z6v29sc", new FnsGetReceiptId().getReceiptId("0", "2024-03-01T12:00:00.000Z", "150,00 ₽"));
		assertEquals("000zqe8ak6", new FnsGetReceiptId().getReceiptId("7707083893", "2024-03-01T12:00:00.000Z", "150,00 ₽"));
	}

	// ---------------------------------------------------------------- helpers

	/** Opens ФНС with the fields a sign-in sets, and returns the class of the screen FnsActivity shows. */
	private static Class<?> firstScreen(Activity main, String status, String regId, String bindId) {
		// These are the fields a sign-in would fill; they are set after the real sign-in to try
		// each case without signing in again.
		SessionVariables.fnsNpdStatus = status;
		SessionVariables.fnsNpdRegId = regId;
		SessionVariables.fnsNpdBindId = bindId;
		return firstScreen(main);
	}

	private static Class<?> firstScreen(Activity main) {
		// The first click of a new FnsActivity; follow builds it from the started intent.
		click(main.findViewById(R.id.fns));
		Activity fns = follow(main, FnsActivity.class);
		// FnsActivity picks its first screen asynchronously, so this waits up to 5 s for any
		// fragment.
		idleUntil(() -> screen(fns) != null, 5000);
		Class<?> shown = screen(fns).getClass();
		// Finishing the activity makes each call see a fresh FnsActivity decide again.
		fns.finish();
		AppHost.idle();
		return shown;
	}

	private static String value(View info, int td) {
		// td is the id of a dashboard row; its inner value TextView holds the amount.
		return ((TextView) info.findViewById(td).findViewById(R.id.value)).getText().toString();
	}

	/** The receipts not cancelled whose date falls in the period, as the dashboard writes amounts. */
	private static String sum(List<JsonObject> ops, LocalDate from, LocalDate to) {
		// A double is enough for the few two-decimal amounts summed here.
		double sum = 0;
		for (JsonObject op : ops) {
			// The first ten characters of OperationTime are the yyyy-MM-dd date.
			LocalDate day = LocalDate.parse(op.get("OperationTime").getAsString().substring(0, 10));
			// Both ends of the period count, and cancelled receipts are skipped.
			if (!op.has("CancelationTime") && !day.isBefore(from) && !day.isAfter(to))
				sum += op.get("TotalAmount").getAsDouble();
		}
		// Locale.ROOT writes 4000.5 as "4,000.50". Commas become spaces first and then the dot
		// becomes a comma, giving "4 000,50". Swapping the two replaces would turn every separator
		// into a space.
		return String.format(Locale.ROOT, "%,.2f", sum).replace(',', ' ').replace('.', ',');
	}
}
