package ru.norrorex.norrorex.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.CatalogFragment;
import ru.norrorex.norrorex.FirstStartFragment;
import ru.norrorex.norrorex.PaymentFragment;
import ru.norrorex.norrorex.SuccessFragment;
import ru.norrorex.norrorex.history2item.HistoryFragment;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.more5item.TehPoderjkaFragment;
import ru.norrorex.norrorex.profile4item.ProfileCommonFragment;
import ru.norrorex.norrorex.services3item.ServiceMainFragment;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** The main screen, the catalog, paying a provider, the result screens, the payment PIN. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PayJobsTest {

	// ---------------------------------------------------------------- helpers shared with PayRulesTest

	/** Runs the main looper with its clock moving on (the app's timers and debounces) until the condition holds. */
	static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** As a new app process (the session's statics empty, the stand-in afresh), signs the wallet in; waits for the catalog. */
	static Activity signIn(String phone) {
		SessionVariables.clearImportantDataOnFinish();
		AppHost.startServer();
		Activity main = AppHost.signIn(phone);
		until(() -> row(main, "Мобильная связь") != null);
		return main;
	}

	/** The catalog row (or form field) showing this text, or null. */
	static View row(Activity main, String text) {
		RecyclerView list = main.findViewById(R.id.card_items_list);
		if (list == null || list.getVisibility() != View.VISIBLE) return null;
		for (int i = 0; i < list.getChildCount(); i++)
			if (AppHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
		return null;
	}

	/** Taps the catalog row with this text, then waits for a row with the next text. */
	static void open(Activity main, String text, String next) {
		AppHost.tap(row(main, text));
		until(() -> row(main, next) != null);
	}

	/** Opens a provider's form from the catalog root. */
	static void form(Activity main, String category, String provider, String firstField) {
		open(main, category, provider);
		open(main, provider, firstField);
	}

	static void type(Activity main, int id, String text) {
		((TextView) main.findViewById(id)).setText(text);
		AppHost.idle();
	}

	/** Types the amount, waits for the commission and the pay button's total, and returns that button's row. */
	static View amount(Activity main, String amount, String button) {
		type(main, R.id.amount_text, amount);
		until(() -> row(main, button) != null);
		return row(main, button);
	}

	/** The text of the dialog the app shows last. */
	static String dialog() {
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	static Account wallet() {
		return AppHost.server.account(AppHost.PHONE);
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void aNewWalletStartsOnTheFirstStartScreenThenTabsSwitchScreensAndTheBannerFollowsNotifications() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
		SessionVariables.clearImportantDataOnFinish();
		AppHost.startServer();
		// a wallet registered now has no name yet: the first-start screen asks to fill the profile
		Activity main = AppHost.signIn("9005550011");
		assertTrue(AppHost.screen(main) instanceof FirstStartFragment);
		AppHost.tap(main.findViewById(R.id.notRemember));
		until(() -> row(main, "Мобильная связь") != null);
		assertEquals("1", app.getSharedPreferences("norrorexPreferences", Context.MODE_PRIVATE).getString("notRememberFirstStart", ""));

		View banner = main.findViewById(R.id.pushEnabled);
		assertEquals(View.VISIBLE, banner.getVisibility());
		AppHost.tap(banner);
		assertEquals(main.getString(R.string.push_disabled_info), dialog());
		ShadowDialog.getLatestDialog().dismiss();

		int[] tabs = {R.id.bottom_navigation_item_history, R.id.bottom_navigation_item_service,
				R.id.bottom_navigation_item_profile, R.id.bottom_navigation_item_chat, R.id.bottom_navigation_item_catalog};
		Class<?>[] screens = {HistoryFragment.class, ServiceMainFragment.class, ProfileCommonFragment.class,
				TehPoderjkaFragment.class, CatalogFragment.class};
		for (int i = 0; i < tabs.length; i++) {
			AppHost.tap(main.findViewById(tabs[i]));
			Class<?> screen = screens[i];
			until(() -> screen.isInstance(AppHost.screen(main)) && AppHost.screen(main).isResumed());
		}
		until(() -> row(main, "Мобильная связь") != null);
	}

	@Test
	public void catalogLeadsFromCategoryToProviderToItsFormAndBack() {
		Activity main = signIn(AppHost.PHONE);
		assertEquals("Иванов Иван Иванович", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
		assertTrue(AppHost.texts(main.findViewById(R.id.amount)).contains("15 000,00 ₽"));
		// notifications are on: no banner
		assertEquals(View.GONE, main.findViewById(R.id.pushEnabled).getVisibility());

		open(main, "Мобильная связь", "Билайн");
		assertEquals("Мобильная связь", ((TextView) main.findViewById(R.id.title)).getText().toString());
		open(main, "МТС", "Пополнение баланса телефона МТС");
		assertTrue(AppHost.texts(main.findViewById(R.id.card_items_list)).contains("НЕЧЕГО ОПЛАЧИВАТЬ"));
		main.onBackPressed();
		until(() -> row(main, "Билайн") != null);
		main.onBackPressed();
		until(() -> row(main, "Налоги и штрафы") != null);

		// the provider search (type 14) offers the server's providers and opens the one picked
		open(main, "Налоги и штрафы", "Штрафы ГИБДД по СТС");
		android.widget.AutoCompleteTextView search = main.findViewById(R.id.input_text);
		until(() -> search.getAdapter() != null);
		search.requestFocus();
		search.setText("Билайн");
		until(() -> search.getAdapter().getCount() == 1);
		// the suggestion tapped, as the drop-down hands it on
		search.getOnItemClickListener().onItemClick(null, null, 0, 0);
		until(() -> row(main, "Пополнение баланса телефона Билайн") != null);
	}

	@Test
	public void payingAProviderFromItsFormDebitsTheWalletAndShowsThePaidRow() {
		Activity main = signIn(AppHost.PHONE);
		form(main, "Мобильная связь", "МТС", "Пополнение баланса телефона МТС");
		type(main, R.id.input_text, "+79101234567");
		ImageView operator = main.findViewById(R.id.opImg);
		until(() -> operator.getDrawable() != null && shadowOf(operator.getDrawable()).getCreatedFromResId() == R.drawable.op_mts);
		View pay = amount(main, "150", "ОПЛАТИТЬ 150,00 ₽");
		AppHost.tap(pay);
		until(() -> AppHost.screen(main) instanceof PaymentFragment && AppHost.texts(main.findViewById(R.id.payments)).contains("ОПЛАЧЕНО"));

		assertEquals(1500000 - 15000, wallet().balance);
		com.google.gson.JsonObject rec = wallet().history.get(wallet().history.size() - 1);
		assertEquals("ПАО «МТС»", rec.get("receiver").getAsString());
		assertEquals("9101234567", rec.get("param1").getAsString());
		assertEquals("15000", rec.get("amount").getAsString());
	}

	@Test
	public void resultScreensShowSuccessAndFailureAndLeadBackToTheCatalog() {
		// the second demo wallet has no address: the payment screen refuses before any hold
		Activity main = signIn("9007654321");
		form(main, "Мобильная связь", "Билайн", "Пополнение баланса телефона Билайн");
		type(main, R.id.input_text, "+79031234567");
		AppHost.tap(amount(main, "100", "ОПЛАТИТЬ 100,00 ₽"));
		until(() -> AppHost.screen(main) instanceof SuccessFragment);
		TextView text = main.findViewById(R.id.successText);
		assertTrue(text.getText().toString().contains("Заполните в разделе ПРОФИЛЬ"));
		assertEquals(main.getColor(R.color.color_red), text.getCurrentTextColor());
		assertEquals(50000, AppHost.server.account("9007654321").balance);
		main.onBackPressed();
		until(() -> row(main, "Мобильная связь") != null);

		// a search that finds nothing to pay ends on the success screen with the server's words
		form(main, "Налоги и штрафы", "Штрафы ГИБДД по СТС", "НАЙТИ ШТРАФЫ");
		type(main, R.id.input_text, "9900123456");
		AppHost.tap(row(main, "НАЙТИ ШТРАФЫ"));
		until(() -> AppHost.screen(main) instanceof SuccessFragment);
		TextView ok = main.findViewById(R.id.successText);
		assertEquals("Штрафы не найдены", ok.getText().toString());
		assertEquals(main.getColor(R.color.color_green), ok.getCurrentTextColor());
	}

	@Test
	public void paymentPinComesWithTheSignInIsUsedUpByTheHoldAndAskedForAgain() {
		Activity main = signIn(AppHost.PHONE);
		assertEquals(wallet().pin, SessionVariables.pin);
		assertTrue(lock(main) != R.drawable.ic_error);

		form(main, "Мобильная связь", "МТС", "Пополнение баланса телефона МТС");
		type(main, R.id.input_text, "+79101234567");
		AppHost.tap(amount(main, "50", "ОПЛАТИТЬ 50,00 ₽"));
		until(() -> AppHost.texts(main.findViewById(R.id.payments)).contains("ОПЛАЧЕНО"));
		// the hold used the app's PIN up (the server's next one goes in its payment push, not handed on here)
		assertNull(SessionVariables.pin);

		// back on the catalog the lock shows there is none, and after a while the app asks the server for one
		main.onBackPressed();
		until(() -> row(main, "Мобильная связь") != null);
		assertEquals(R.drawable.ic_error, lock(main));
		until(() -> SessionVariables.pin != null && lock(main) == android.R.drawable.ic_partial_secure);
		assertEquals(wallet().pin, SessionVariables.pin);

		// the new PIN signs the next payment
		form(main, "Мобильная связь", "Билайн", "Пополнение баланса телефона Билайн");
		type(main, R.id.input_text, "+79031234567");
		AppHost.tap(amount(main, "60", "ОПЛАТИТЬ 60,00 ₽"));
		until(() -> AppHost.texts(main.findViewById(R.id.payments)).contains("ОПЛАЧЕНО"));
		assertEquals(1500000 - 5000 - 6000, wallet().balance);
	}

	static int lock(Activity main) {
		return shadowOf(((ImageView) main.findViewById(R.id.pinOk)).getDrawable()).getCreatedFromResId();
	}
}
