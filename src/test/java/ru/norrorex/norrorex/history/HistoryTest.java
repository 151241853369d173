/*
 * Checks the history tab under Robolectric against a server restarted before every test: its
 * refresh rules, period and income/expense filters, receipts, emailing a receipt and reporting an
 * income to FNS. Each test first seeds the server account with transfers, charges or a ticket,
 * then signs in and reads the rendered rows. openHistory waits until the tab's fetch is finished,
 * views lays out every row of the RecyclerView, and rows, row and receipt pick out payment rows
 * while skipping date dividers. Amounts go to the server in kopecks and are checked as the ruble
 * strings the app formats, for example 15000 shown as "+150,00 ₽".
 */
package ru.norrorex.norrorex.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.cashbackFragments.CashbackTest;
import ru.norrorex.norrorex.history2item.HistoryFragment;
import ru.norrorex.norrorex.history2item.HistoryShowKvitanceActivity;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.push.PushJobsTest;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex.view.DialogEmail;
import ru.norrorex.norrorex.view.dialogDatePicker.DialogDatePicker;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** The history tab, a row's receipt, emailing it, reporting income to FNS. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	/**
	 * The account that sends transfers to the signed-in wallet; tests pass it to server.transfer
	 * as the sender.
	 */
	static final String ANNA = "9007654321";

	/**
	 * A fresh server before each test keeps histories, sent receipts and FNS operations from
	 * leaking between tests.
	 */
	@Before
	public void freshProcess() {
		AppHost.startServer();
	}

	// ------------------------------------------------------------ the history tab and its refresh rules

	@Test
	public void historyListsTheOperationsOnceADayUnlessPulledOrPushed() throws Exception {
		// 15000 kopecks becomes the single income row "+150,00 ₽"; with no payments, the expense
		// toggle reads "-0,00 ₽".
		AppHost.server.transfer(ANNA, AppHost.PHONE, 15000, "Долг");
		Activity main = AppHost.signIn();
		View h = openHistory(main);
		assertEquals(Collections.singletonList("Поступление на кошелёк|+150,00 ₽"), rows(h));
		assertEquals("+150,00 ₽", title(h, R.id.plus));
		assertEquals("-0,00 ₽", title(h, R.id.minus));

		// the list is fetched once a day: coming back to the tab shows what is stored
		AppHost.server.transfer(ANNA, AppHost.PHONE, 10000, "Ещё");
		// Going to the catalog and back reopens the tab. Because the list is fetched once a day,
		// the second transfer is not listed yet.
		main.findViewById(R.id.bottom_navigation_item_catalog).performClick();
		AppHost.idle();
		h = openHistory(main);
		assertEquals(1, rows(h).size());

		// pulling the list down fetches again
		pull(h);
		// The pull fetches again: two rows, with income now 150 + 100 = 250 ₽.
		assertEquals(2, rows(h).size());
		assertEquals("+250,00 ₽", title(h, R.id.plus));

		// a push about a payment fetches again as well
		AppHost.server.transfer(ANNA, AppHost.PHONE, 5000, "И ещё");
		// The delivered push makes the next opening of the tab fetch again, so the third transfer
		// shows without pulling.
		PushJobsTest.deliverPushes(AppHost.PHONE, false);
		main.findViewById(R.id.bottom_navigation_item_catalog).performClick();
		AppHost.idle();
		h = openHistory(main);
		assertEquals(3, rows(h).size());
	}

	@Test
	public void periodFiltersShowTheirDateRanges() {
		AppHost.server.transfer(ANNA, AppHost.PHONE, 20000, "Прошлый месяц");
		AppHost.server.transfer(ANNA, AppHost.PHONE, 15000, "Сегодня");
		// lastMonth is the first day of the previous month, which can never fall inside this week,
		// last week or this month.
		LocalDate today = LocalDate.now(), lastMonth = today.minusMonths(1).withDayOfMonth(1);
		// the first transfer was made on the first day of the previous month
		AppHost.server.account(AppHost.PHONE).history.get(0).addProperty("createDateTime", lastMonth + " 12:00:00");
		Activity main = AppHost.signIn();
		View h = openHistory(main);
		assertEquals(2, rows(h).size());

		// Spinner positions 1 to 4 are this week from Monday to Sunday, last week, this month and
		// last month. Each is checked by its dates and by the income total of the rows it keeps.
		LocalDate monday = today.with(DayOfWeek.MONDAY);
		period(h, 1, monday, monday.plusDays(6), "+150,00 ₽");
		// Last week holds no transfer, and its empty total is shown as "+0 ₽", without kopecks.
		period(h, 2, monday.minusWeeks(1), monday.minusDays(1), "+0 ₽");
		period(h, 3, today.withDayOfMonth(1), today.with(TemporalAdjusters.lastDayOfMonth()), "+150,00 ₽");
		period(h, 4, lastMonth, lastMonth.with(TemporalAdjusters.lastDayOfMonth()), "+200,00 ₽");
		((Spinner) h.findViewById(R.id.mode)).setSelection(0);
		// Position 0 clears the range: the start date is empty and both rows are back.
		AppHost.idle();
		assertEquals("", text(h, R.id.start_date));
		assertEquals(2, rows(h).size());

		// a day picked in the calendar
		h.findViewById(R.id.calendar).performClick();
		AppHost.idle();
		DialogDatePicker picker = (DialogDatePicker) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("datePickerDialogFragment");
		MaterialCalendarView calendar = picker.getView().findViewById(R.id.calendar);
		// A single day picked in the calendar sets start and end to that day, keeps only its 200 ₽
		// row and moves the spinner to position 5.
		calendar.setDateSelected(CalendarDay.from(date(lastMonth)), true);
		picker.getView().findViewById(R.id.ok).performClick();
		AppHost.idle();
		assertEquals(day(lastMonth), text(h, R.id.start_date));
		assertEquals(day(lastMonth), text(h, R.id.end_date));
		assertEquals(Collections.singletonList("Поступление на кошелёк|+200,00 ₽"), rows(h));
		assertEquals(5, ((Spinner) h.findViewById(R.id.mode)).getSelectedItemPosition());
	}

	@Test
	public void incomeAndExpenseTogglesExcludeEachOther() {
		AppHost.server.transfer(ANNA, AppHost.PHONE, 20000, "Долг");
		Activity main = AppHost.signIn();
		// the budget charges, 1 500 and 2 450 ₽, paid from the catalog header
		CashbackTest.payCharges(main, "Бюджет");
		View h = openHistory(main);
		assertEquals(3, rows(h).size());
		assertEquals("-3 950,00 ₽", title(h, R.id.minus));

		// The income toggle keeps only income rows.
		press(h.findViewById(R.id.plus));
		assertEquals(Collections.singletonList("Поступление на кошелёк|+200,00 ₽"), rows(h));
		// Pressing expense while income is on switches the filter to expenses, and the income
		// total then reads "+0,00 ₽".
		press(h.findViewById(R.id.minus));
		assertEquals(2, rows(h).size());
		for (String row : rows(h)) assertTrue(row, row.startsWith("Бюджетный платёж|-"));
		assertEquals("+0,00 ₽", title(h, R.id.plus));
		// Pressing the active expense toggle again clears the filter, so all 3 rows return and
		// income reads 200 ₽ again.
		press(h.findViewById(R.id.minus));
		assertEquals(3, rows(h).size());
		assertEquals("+200,00 ₽", title(h, R.id.plus));
	}

	// ------------------------------------------------------------ receipts, email, income to FNS

	@Test
	public void aRowShowsItsReceipt() {
		AppHost.server.transfer(ANNA, AppHost.PHONE, 15000, "Долг");
		Activity main = AppHost.signIn();
		Activity receipt = receipt(main, openHistory(main), "Поступление на кошелёк");
		assertTrue(receipt instanceof HistoryShowKvitanceActivity);
		TextView data = receipt.findViewById(R.id.checkData);
		// The receipt's transaction number is the terminalId of the server's first history record,
		// the only transfer here.
		String id = AppHost.server.account(AppHost.PHONE).history.get(0).get("terminalId").getAsString();
		assertTrue(data.getText().toString(), data.getText().toString().startsWith("НОМЕР ТРАНЗАКЦИИ: " + id + "\n"));
		assertTrue(data.getText().toString().contains("СУММА ОПЕРАЦИИ: 150,00 ₽\n"));
		assertTrue(data.getText().toString().contains("ПОЛУЧАТЕЛЬ\nАнна С.\n"));
	}

	@Test
	public void aQrPaymentsResultScreenOpensItsReceipt() {
		// payByLink returns the shop's result screen, and showPay on it starts the receipt
		// activity.
		Activity shop = CashbackTest.payByLink(AppHost.signIn(), "150");
		press(shop.findViewById(R.id.showPay));
		TextView data = receipt(shop).findViewById(R.id.checkData);
		List<JsonObject> history = AppHost.server.account(AppHost.PHONE).history;
		// The QR payment is the newest operation, so its id comes from the last history record.
		String id = history.get(history.size() - 1).get("terminalId").getAsString();
		assertTrue(data.getText().toString(), data.getText().toString().startsWith("НОМЕР ТРАНЗАКЦИИ: " + id + "\n"));
	}

	@Test
	public void aPaymentOrderAndATicketHaveTheirOwnReceipts() throws Exception {
		// a ticket bought from the carrier with the wallet, then the budget charges paid in the app
		PushJobsTest.get("ticket?phone=" + AppHost.PHONE + "&amount=6500&kind=" + URLEncoder.encode("Разовый", "UTF-8")
				+ "&route=" + URLEncoder.encode("Москва — Тверь", "UTF-8"));
		Activity main = AppHost.signIn();
		CashbackTest.payCharges(main, "Бюджет");
		View h = openHistory(main);

		Activity order = receipt(main, h, "Бюджетный платёж");
		String text = text(order.getWindow().getDecorView(), R.id.checkData);
		// A payment order's receipt starts with "ПП №" and 1 or 2, then has a date, a УИН of at
		// least 20 digits and a КБК of exactly 20 digits.
		assertTrue(text, text.matches("ПП № [12]\nДАТА ОПЕРАЦИИ: (.|\n)*УИН: \\d{20,}\n(.|\n)*КБК: \\d{20}\n(.|\n)*"));
		// The order's receipt is finished so that the next receipt call follows the ticket's
		// activity rather than this one.
		order.finish();

		Activity ticket = receipt(main, h, "Проездной билет");
		String id = AppHost.server.account(AppHost.PHONE).history.get(0).get("terminalId").getAsString();
		View v = ticket.getWindow().getDecorView();
		// The ticket was the first operation, so its number is the last four characters of history
		// record 0's terminalId.
		assertEquals("БИЛЕТ №" + id.substring(id.length() - 4), text(v, R.id.biletNumber));
		assertEquals("Разовый", text(v, R.id.biletVid));
		assertEquals("Москва — Тверь", text(v, R.id.biletOsOtm));
		assertEquals("65,00 ₽", text(v, R.id.biletSumma));
		assertEquals("ООО «Удобный маршрут»\nИНН: 7701000005\nКПП: 770101001", text(v, R.id.checkData));
	}

	@Test
	public void aReceiptIsMailedToAValidAddressOnly() {
		AppHost.server.transfer(ANNA, AppHost.PHONE, 15000, "Долг");
		Activity main = AppHost.signIn();
		View row = row(openHistory(main), 0);
		// Pressing baseCL expands the row, which shows its action buttons; rightButton opens the
		// email dialog.
		press(row.findViewById(R.id.baseCL));

		press(row.findViewById(R.id.rightButton));
		DialogEmail dialog = (DialogEmail) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("emailDialogFragment");
		TextView email = dialog.getView().findViewById(R.id.email).findViewById(R.id.input_text);
		// An address without a domain suffix is refused with a toast.
		email.setText("ivanov@example");
		// The toast record is reset so that the wait below sees only this click's toast, not an
		// earlier one.
		ShadowToast.reset();
		dialog.getView().findViewById(R.id.ok).performClick();
		AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
		assertEquals("Неверный адрес почты", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// The dialog is opened again, and the new instance starts from the profile's address
		// instead of the rejected text.
		press(row.findViewById(R.id.rightButton));
		dialog = (DialogEmail) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("emailDialogFragment");
		// the dialog offers the profile's address
		assertEquals("ivanov@example.org", ((TextView) dialog.getView().findViewById(R.id.email).findViewById(R.id.input_text)).getText().toString());
		dialog.getView().findViewById(R.id.ok).performClick();
		AppHost.idleUntil(() -> "ОТПРАВЛЕНО".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// Exactly one receipt reaches the server, sent to the profile's address.
		List<JsonObject> sent = AppHost.server.account(AppHost.PHONE).list("sentReceipts");
		assertEquals(1, sent.size());
		assertEquals("ivanov@example.org", sent.get(0).get("email").getAsString());
	}

	@Test
	public void anIncomeIsReportedToFnsOnceAndItsReceiptOpens() {
		Account me = AppHost.server.account(AppHost.PHONE);
		// the wallet is connected to "Мой налог"
		me.fnsNpdStatus = "COMPLETED";
		AppHost.server.transfer(ANNA, AppHost.PHONE, 15000, "Уроки");
		Activity main = AppHost.signIn();
		View h = openHistory(main);
		// An income row of a connected wallet shows the report button with its first label.
		View button = row(h, 0).findViewById(R.id.toFnsNpd);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals("Это доход самозанятого", ((TextView) button.findViewById(R.id.common_button)).getText().toString());

		press(button);
		DialogConfirm confirm = (DialogConfirm) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("fnsDialog");
		confirm.getView().findViewById(R.id.ok).performClick();
		// Confirming reports the income and then opens an activity whose "url" extra is the
		// receipt link.
		AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
		String link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
		assertEquals(1, me.list("fnsOps").size());
		assertEquals(me.list("fnsOps").get(0).get("Link").getAsString(), link);
		// The app stores today's ISO date under fnsHistoryFrom after the report.
		assertEquals(LocalDate.now().toString(), prefs().get("fnsHistoryFrom"));

		// the row keeps the link and opens it directly
		((Spinner) h.findViewById(R.id.mode)).setSelection(3);
		AppHost.idle();
		button = row(h, 0).findViewById(R.id.toFnsNpd);
		assertEquals("Показать чек", ((TextView) button.findViewById(R.id.common_button)).getText().toString());
		press(button);
		// The second press opens WebViewActivity with the stored link, and the server still holds
		// only the one operation.
		assertEquals(WebViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
		assertEquals(link, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
		assertEquals(1, me.list("fnsOps").size());
	}

	// ------------------------------------------------------------ helpers

	/** Opens the History tab and waits until the day's fetch is over. */
	static View openHistory(Activity main) {
		// The bottom-navigation click alone returns before the fragment is shown and its fetch is
		// done.
		main.findViewById(R.id.bottom_navigation_item_history).performClick();
		// A view that exists but is still refreshing would give stale rows, so the wait also needs
		// the refresh to be over.
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof HistoryFragment && AppHost.screen(main).getView() != null
				&& !((SwipeRefreshLayout) AppHost.screen(main).getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing(), 10000);
		return AppHost.screen(main).getView();
	}

	/** Pulls the list down as a finger would: the layout's refresh listener, then waits for the fetch. */
	public static void pull(View h) {
		// A drag gesture is not simulated; the layout's private listener is read by reflection and
		// called the way a finished pull would call it.
		SwipeRefreshLayout swipe = h.findViewById(R.id.swipeRefreshLayout);
		try {
			Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
			f.setAccessible(true);
			// Refreshing is switched on first, so the wait below ends only when the app turns it
			// off after the fetch. Without this, the wait could end at once.
			swipe.setRefreshing(true);
			((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
		} catch (ReflectiveOperationException e) {
			// The field name is a private detail of SwipeRefreshLayout; if it cannot be found, the
			// test fails here.
			throw new IllegalStateException(e);
		}
		AppHost.idleUntil(() -> !swipe.isRefreshing(), 10000);
	}

	/** Picks a period in the spinner and checks its dates and income total. */
	static void period(View h, int position, LocalDate from, LocalDate to, String plus) {
		((Spinner) h.findViewById(R.id.mode)).setSelection(position);
		// The app fills the dates and totals after the selection, so the looper runs once before
		// they are read.
		AppHost.idle();
		assertEquals(day(from), text(h, R.id.start_date));
		assertEquals(day(to), text(h, R.id.end_date));
		assertEquals(plus, title(h, R.id.plus));
	}

	static Date date(LocalDate d) {
		// Midnight in the system default zone, the same zone the app's dates are formatted in
		// during the test.
		return Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	static String day(LocalDate d) {
		// The pattern uses the default locale's month names; it has to match the text the app
		// writes into start_date and end_date.
		return new SimpleDateFormat("dd MMMM yyyy").format(date(d));
	}

	public static PreferencesModel prefs() {
		PreferencesModel p = new PreferencesModel();
		// A PreferencesModel given the application context reads the same stored preferences the
		// app writes.
		p.setContext(RuntimeEnvironment.getApplication());
		return p;
	}

	/** The payment rows (dividers left out) as "title|amount". */
	static List<String> rows(View h) {
		List<String> out = new ArrayList<>();
		for (View row : views(h.findViewById(R.id.historyRecyclerView)))
			if (row.findViewById(R.id.baseCL) != null) out.add(text(row, R.id.title) + "|" + text(row, R.id.amount));
		return out;
	}

	/** Opens the receipt of the first row with this title and waits for its text. */
	static Activity receipt(Activity main, View h, String title) {
		View row = null;
		for (View r : views(h.findViewById(R.id.historyRecyclerView)))
			if (row == null && r.findViewById(R.id.baseCL) != null && title.equals(text(r, R.id.title))) row = r;
		// The first press expands the row, and only then is centerButton there to open the
		// receipt. If no row matched, row is null and this line fails.
		press(row.findViewById(R.id.baseCL));
		press(row.findViewById(R.id.centerButton));
		return receipt(main);
	}

	/** Follows from this activity to the receipt it started and waits for its text. */
	static Activity receipt(Activity from) {
		// The receipt activity is started, not created, so it is followed from the starting
		// activity; its text is filled later, hence the wait.
		Activity receipt = AppHost.follow(from);
		TextView data = receipt.findViewById(R.id.checkData);
		AppHost.idleUntil(() -> data.getText().length() > 0, 10000);
		return receipt;
	}

	/** The n-th payment row's view. */
	static View row(View h, int n) {
		for (View row : views(h.findViewById(R.id.historyRecyclerView)))
			if (row.findViewById(R.id.baseCL) != null && n-- == 0) return row;
		throw new AssertionError("no row " + n);
	}

	/** The rows of a list, all laid out. */
	public static List<View> views(RecyclerView list) {
		// An exact 1080 by 20000 size lays out every item at once. A shorter list would recycle or
		// leave out rows, and findViewHolderForAdapterPosition would return null for them.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 20000);
		List<View> out = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++)
			out.add(list.findViewHolderForAdapterPosition(i).itemView);
		return out;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of a CommonButton4 (the income and expense toggles). */
	static String title(View h, int id) {
		// The toggle's visible text sits in the inner R.id.text view of the compound button.
		return text(h.findViewById(id), R.id.text);
	}

	/** Clicks the part of a compound view that takes clicks. */
	static void press(View view) {
		// AppHost.clickable picks the inner view that takes clicks; when it gives null, the view
		// itself is clicked.
		View target = AppHost.clickable(view);
		(target == null ? view : target).performClick();
		AppHost.idle();
	}
}
