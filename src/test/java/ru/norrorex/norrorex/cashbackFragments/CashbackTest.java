package ru.norrorex.norrorex.cashbackFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.PaymentFragment;
import ru.norrorex.norrorex.qrFragments.QrSbpPayFragment;
import ru.norrorex.norrorex.ServiceFragment;
import ru.norrorex.norrorex.SuccessNewFragment;
import ru.norrorex.norrorex.history.HistoryTest;
import ru.norrorex.norrorex.loginFragments.LoginFragmentActivity;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.push.PushJobsTest;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** Cashback in rubles and points, accruals, transactions, spending points on C2B purchases. */
@RunWith(RobolectricTestRunner.class)
public class CashbackTest {

	@Before
	public void freshProcess() {
		AppHost.startServer();
	}

	// ------------------------------------------------------------ cashback

	@Test
	public void paymentsEarnCashbackAndPointsPayForAPurchase() throws Exception {
		Activity main = AppHost.signIn();
		Account me = AppHost.server.account(AppHost.PHONE);
		payCharges(main, "Бюджет");
		// the payment push, handed on, brings the points earned to the catalog's figure
		PushJobsTest.paymentPush(AppHost.PHONE);
		assertTrue(String.join("", AppHost.texts(main.findViewById(R.id.nachisleniya))).contains("Кэшбэк289,50 Б"));
		payByLink(main, "150").finish();
		// the header sums this month's cashback of the history the History tab keeps
		main.findViewById(R.id.bottom_navigation_item_history).performClick();
		AppHost.idleUntil(() -> AppHost.screen(main).getView() != null && AppHost.texts(AppHost.screen(main).getView()).contains("39,50 ₽"), 10000);
		main.findViewById(R.id.bottom_navigation_item_catalog).performClick();
		AppHost.idle();
		Activity cashback = open(main, 1);
		assertTrue(AppHost.texts(cashback.findViewById(R.id.amount)).contains("39,50 ₽"));

		// the points: the day's accrual on what was paid, at the current percent
		cashback.findViewById(R.id.cashback_nav_balls).performClick();
		AppHost.idleUntil(() -> !HistoryTest.prefs().get("lastCashbackNachislenieRequest").isEmpty(), 10000);
		assertTrue(AppHost.texts(cashback.findViewById(R.id.amount)).contains("289,50 Б"));
		cashback.findViewById(R.id.cashback_nav_nachisleniya).performClick();
		AppHost.idle();
		List<View> accruals = HistoryTest.views(cashback.findViewById(R.id.simple_list));
		assertEquals(1, accruals.size());
		assertEquals(List.of(LocalDate.now().toString(), "1.0%", "3 950,00 ₽", "39,50 Б"), AppHost.texts(accruals.get(0)));

		// 150 ₽ of points pay for the purchase made by the shop's link
		cashback.findViewById(R.id.cashback_nav_balls).performClick();
		AppHost.idle();
		AppHost.tap(cashback.findViewById(R.id.convertBallsToRuble));
		RecyclerView purchases = cashback.findViewById(R.id.recyclerView);
		AppHost.idleUntil(() -> purchases.getAdapter() != null, 10000);
		View purchase = HistoryTest.views(purchases).get(0);
		assertEquals(List.of("Овощи у дома. Оплата покупки", "150,00 ₽"), AppHost.texts(purchase));
		long balance = me.balance;
		purchase.findViewById(R.id.baseCL).performClick();
		AppHost.idle();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		AppHost.idleUntil(() -> purchases.getAdapter() != null && purchases.getAdapter().getItemCount() == 0, 10000);
		assertEquals(balance + 15000, me.balance);
		assertEquals(25000 + 3950 - 15000, me.balls);

		// the transaction shows once the list is pulled
		cashback.findViewById(R.id.cashback_nav_transaction).performClick();
		AppHost.idle();
		HistoryTest.pull(AppHost.screen(cashback).getView());
		View transaction = HistoryTest.views(cashback.findViewById(R.id.simple_list)).get(0);
		assertEquals("150,00 Б", ((TextView) transaction.findViewById(R.id.amount)).getText().toString());
		assertEquals(R.drawable.ic_success, shadowOf(((ImageView) transaction.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

		// the payment push of the spending, handed on, brings the points left to the points screen
		PushJobsTest.paymentPush(AppHost.PHONE);
		cashback.findViewById(R.id.cashback_nav_balls).performClick();
		AppHost.idle();
		assertTrue(AppHost.texts(cashback.findViewById(R.id.amount)).contains("139,50 Б"));
	}

	// ------------------------------------------------------------ rules

	@Test
	public void pointsAreSpentOnlyByANamedWalletWithPoints() {
		// a wallet registered now is anonymous: no spending, a notice instead
		Activity main = AppHost.signIn("9005550101");
		// its first screen asks for the profile; not now
		AppHost.tap(main.findViewById(R.id.notRemember));
		AppHost.idleUntil(() -> main.findViewById(R.id.nachisleniya) != null, 10000);
		Activity cashback = open(main, 2);
		// the notice is filled in once the screen has the account's type
		AppHost.idleUntil(() -> AppHost.texts(cashback.findViewById(R.id.info)).contains("Для участия в программе лояльности получите Именной ЭСП"), 10000);
		assertEquals(View.GONE, cashback.findViewById(R.id.convertBallsToRuble).getVisibility());
	}

	@Test
	public void aNamedWalletWithoutPointsHasNothingToSpend() {
		Activity cashback = open(AppHost.signIn("9007654321"), 2);
		AppHost.tap(cashback.findViewById(R.id.convertBallsToRuble));
		assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Вам пока нечего тратить."));
		assertTrue(AppHost.screen(cashback) instanceof CashbackBallsFragment);
	}

	@Test
	public void transactionsShowTheirStatus() {
		Account me = AppHost.server.account(AppHost.PHONE);
		String[] statuses = {"1", "0", "9"};
		for (int i = 0; i < statuses.length; i++)
			me.list("cashbackTransactions").add(transaction("2025-0" + (i + 1) + "-10 12:00:00", statuses[i]));
		Activity cashback = open(AppHost.signIn(), 2);
		// the points screen fetched the transactions of the day
		AppHost.idleUntil(() -> !HistoryTest.prefs().get("lastCashbackHistoryRequest").isEmpty(), 10000);
		cashback.findViewById(R.id.cashback_nav_transaction).performClick();
		AppHost.idle();
		List<Integer> icons = new java.util.ArrayList<>();
		for (View row : HistoryTest.views(cashback.findViewById(R.id.simple_list)))
			icons.add(shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
		// newest first: "9" error, "0" waiting, "1" done
		assertEquals(List.of(R.drawable.new_error_icon, R.drawable.icon_history_na, R.drawable.ic_success), icons);
	}

	@Test
	public void thePercentIsAskedOnceADay() {
		Activity cashback = open(AppHost.signIn(), 2);
		TextView percent = cashback.findViewById(R.id.stavkaValue);
		AppHost.idleUntil(() -> percent.getText().toString().equals("1.0% годовых баллами"), 10000);
		// the operator changes the rate; the screen keeps the day's one
		AppHost.server.settings().addProperty("cashbackPercent", 2.5);
		cashback.findViewById(R.id.cashback_nav_ruble).performClick();
		AppHost.idle();
		cashback.findViewById(R.id.cashback_nav_balls).performClick();
		AppHost.idle();
		TextView again = cashback.findViewById(R.id.stavkaValue);
		assertEquals("1.0% годовых баллами", again.getText().toString());
		// the next day it is asked again
		HistoryTest.prefs().save("lastCashbackPercentRequest", "2000-01-01");
		cashback.findViewById(R.id.cashback_nav_ruble).performClick();
		AppHost.idle();
		cashback.findViewById(R.id.cashback_nav_balls).performClick();
		AppHost.idle();
		TextView next = cashback.findViewById(R.id.stavkaValue);
		AppHost.idleUntil(() -> next.getText().toString().equals("2.5% годовых баллами"), 10000);
	}

	// ------------------------------------------------------------ helpers

	/** Pays all charges of a catalog header button (daily charges) and comes back to the catalog. */
	public static void payCharges(Activity main, String button) {
		ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.nachisleniya)).getChildAt(0);
		for (int i = 0; i < row.getChildCount(); i++)
			if (AppHost.texts(row.getChildAt(i)).contains(button)) row.getChildAt(i).findViewById(R.id.buttonCL).performClick();
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof ServiceFragment && main.findViewById(R.id.payButton) != null
				&& AppHost.texts(main.findViewById(R.id.payButton)).toString().contains("ОПЛАТИТЬ"), 10000);
		AppHost.tap(main.findViewById(R.id.payButton));
		DialogConfirm confirm = (DialogConfirm) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("dialogConfirm");
		confirm.getView().findViewById(R.id.ok).performClick();
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof PaymentFragment && !AppHost.texts(AppHost.screen(main).getView()).contains("ОПЛАЧИВАЕТСЯ")
				&& AppHost.texts(AppHost.screen(main).getView()).contains("ОПЛАЧЕНО"), 20000);
		main.onBackPressed();
		// the hold used the payment PIN up: back on the catalog the app asks for the next one after a while
		long end = System.currentTimeMillis() + 20000;
		while (SessionVariables.pin == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A shop's SBP link tapped in the browser: the wallet opens on the purchase, the sum is typed and paid; gives the result screen's activity. */
	public static Activity payByLink(Activity main, String rubles) {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.nspk.ru/AS10000000000000000000000000000B?type=01&bank=100000000004&cur=RUB&crc=9C2D"));
		Activity shop = AppHost.follow(Robolectric.buildActivity(LoginFragmentActivity.class, link).setup().get());
		AppHost.idleUntil(() -> AppHost.screen(shop) instanceof QrSbpPayFragment && shop.findViewById(R.id.amountEditTextView) != null, 10000);
		((TextView) shop.findViewById(R.id.amountEditTextView).findViewById(R.id.amount_text)).setText(rubles);
		AppHost.idle();
		AppHost.tap(shop.findViewById(R.id.buttonAction));
		AppHost.idleUntil(() -> AppHost.screen(shop) instanceof SuccessNewFragment, 10000);
		return shop;
	}

	/** Taps the catalog header's cashback button (1 rubles, 2 points) and follows to CashbackActivity. */
	static Activity open(Activity main, int button) {
		ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.nachisleniya)).getChildAt(0);
		row.getChildAt(button).findViewById(R.id.buttonCL).performClick();
		Activity cashback = AppHost.follow(main);
		assertTrue(cashback instanceof CashbackActivity);
		return cashback;
	}

	static com.google.gson.JsonObject transaction(String time, String status) {
		com.google.gson.JsonObject t = new com.google.gson.JsonObject();
		t.addProperty("createDateTime", time);
		t.addProperty("percent", "1.0");
		t.addProperty("amount", "1500");
		t.addProperty("purpose", "Компенсация покупки");
		t.addProperty("status", status);
		return t;
	}
}
