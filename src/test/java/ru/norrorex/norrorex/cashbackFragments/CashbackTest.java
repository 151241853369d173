package ru.norrorex.norrorex.cashbackFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** Job 30: cashback in rubles and points, accruals, transactions, spending points on C2B purchases. */
@RunWith(RobolectricTestRunner.class)
public class CashbackTest {

	@Before
	public void freshProcess() {
		AppHost.startServer();
	}

	// ------------------------------------------------------------ rules

	@Test
	public void pointsAreSpentOnlyByANamedWalletWithPoints() {
		// a wallet registered now is anonymous: no spending, a notice instead
		Activity cashback = open(AppHost.signIn("9005550101"), 2);
		AppHost.idleUntil(() -> cashback.findViewById(R.id.info).getVisibility() == View.VISIBLE, 10000);
		assertEquals(View.GONE, cashback.findViewById(R.id.convertBallsToRuble).getVisibility());
		assertTrue(AppHost.texts(cashback.findViewById(R.id.info)).contains("Для участия в программе лояльности получите Именной ЭСП"));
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
		AppHost.idleUntil(() -> !prefs().get("lastCashbackHistoryRequest").isEmpty(), 10000);
		cashback.findViewById(R.id.cashback_nav_transaction).performClick();
		AppHost.idle();
		RecyclerView list = cashback.findViewById(R.id.simple_list);
		List<Integer> icons = new ArrayList<>();
		for (View row : rows(list)) icons.add(shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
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
		prefs().save("lastCashbackPercentRequest", "2000-01-01");
		cashback.findViewById(R.id.cashback_nav_ruble).performClick();
		AppHost.idle();
		cashback.findViewById(R.id.cashback_nav_balls).performClick();
		AppHost.idle();
		TextView next = cashback.findViewById(R.id.stavkaValue);
		AppHost.idleUntil(() -> next.getText().toString().equals("2.5% годовых баллами"), 10000);
	}

	// ------------------------------------------------------------ helpers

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

	static List<View> rows(RecyclerView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 20000);
		List<View> out = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++)
			out.add(list.findViewHolderForAdapterPosition(i).itemView);
		return out;
	}

	static PreferencesModel prefs() {
		PreferencesModel p = new PreferencesModel();
		p.setContext(RuntimeEnvironment.getApplication());
		return p;
	}
}
