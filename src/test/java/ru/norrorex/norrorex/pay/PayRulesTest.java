package ru.norrorex.norrorex.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.norrorex.norrorex.pay.PayJobsTest.amount;
import static ru.norrorex.norrorex.pay.PayJobsTest.dialog;
import static ru.norrorex.norrorex.pay.PayJobsTest.form;
import static ru.norrorex.norrorex.pay.PayJobsTest.row;
import static ru.norrorex.norrorex.pay.PayJobsTest.signIn;
import static ru.norrorex.norrorex.pay.PayJobsTest.type;
import static ru.norrorex.norrorex.pay.PayJobsTest.until;
import static ru.norrorex.norrorex.pay.PayJobsTest.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.CatalogFragment;
import ru.norrorex.norrorex.SuccessFragment;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;

/** The rules payments rest on: the amount limits, the commission, the payment PIN at the hold, the catalog cache. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PayRulesTest {

	/** MTS form with the phone filled in. */
	private static Activity mtsForm() {
		Activity main = signIn(AppHost.PHONE);
		form(main, "Мобильная связь", "МТС", "Пополнение баланса телефона МТС");
		type(main, R.id.input_text, "+79101234567");
		return main;
	}

	@Test
	public void paymentsBelowTenRublesAreRefusedOnTheForm() {
		Activity main = mtsForm();
		// amount() types 9 and returns the pay row once it reads 9,00 ₽; the tap is refused on the
		// form, so the catalog screen stays and the balance keeps its 1500000 kopecks.
		AppHost.tap(amount(main, "9", "ОПЛАТИТЬ 9,00 ₽"));
		until(() -> dialog() != null);
		assertEquals("Минимальная сумма платежа составляет 10,00 ₽", dialog());
		assertTrue(AppHost.screen(main) instanceof CatalogFragment);
		assertEquals(1500000, wallet().balance);
	}

	@Test
	public void aPaymentAboveTheBalanceOffersToTopUpTheShortfallRoundedUp() {
		Activity main = mtsForm();
		// 15 050 ₽ against a 15 000 ₽ balance leaves 50 ₽ short; the dialog offers 100,00 ₽, the
		// shortfall rounded up.
		AppHost.tap(amount(main, "15050", "ОПЛАТИТЬ 15 050,00 ₽"));
		until(() -> dialog() != null);
		assertTrue(dialog(), dialog().startsWith("Недостаточно средств на ЭСП."));
		assertTrue(dialog(), dialog().endsWith("100,00 ₽"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		Intent topUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Started intents with no component are skipped, so only the explicit start of the top-up
		// page is checked.
		while (topUp != null && topUp.getComponent() == null)
			topUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), topUp.getComponent().getClassName());
		// The top-up amount travels as a ruble string with a decimal, 100.0, not in kopecks.
		assertEquals("100.0", topUp.getStringExtra("amount"));
		// Only the top-up page opened, so nothing was charged.
		assertEquals(1500000, wallet().balance);
	}

	@Test
	public void theCommissionIsShownAddedToTheTotalAndCharged() {
		Activity main = signIn(AppHost.PHONE);
		form(main, "ЖКХ", "Энергосбыт: электроэнергия", "НЕЧЕГО ОПЛАЧИВАТЬ");
		// The form's second row holds the field the account number is typed into before an amount
		// can be paid.
		RecyclerView list = main.findViewById(R.id.card_items_list);
		((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.input_text)).setText("7700123456");
		// 1 % of 500 ₽ for this provider's payment type
		amount(main, "500", "ОПЛАТИТЬ 505,00 ₽");
		assertTrue(AppHost.texts(main.findViewById(R.id.commission)).contains("5,00"));
		AppHost.tap(row(main, "ОПЛАТИТЬ 505,00 ₽"));
		until(() -> AppHost.texts(main.findViewById(R.id.payments)).contains("ОПЛАЧЕНО"));
		assertTrue(AppHost.texts(main.findViewById(R.id.payments)).contains("5,00 ₽"));

		// 500 ₽ plus 5 ₽ commission leave 15 000 − 505 = 14 495 ₽, that is 1500000 − 50000 − 500
		// kopecks.
		assertEquals(1500000 - 50000 - 500, wallet().balance);
		JsonObject rec = wallet().history.get(wallet().history.size() - 1);
		assertEquals("АО «Энергосбыт»", rec.get("receiver").getAsString());
		// The receipt keeps the commission and the total in kopecks: 500 and 50500.
		assertEquals("500", rec.get("komissiyaBanka").getAsString());
		assertEquals("50500", rec.get("allAmount").getAsString());
	}

	/** Binds the amount row again, as when it scrolls out of sight and back; returns its field. */
	private static TextView amountRowBoundAgain(Activity main) {
		RecyclerView list = main.findViewById(R.id.card_items_list);
		// The row is found from its field, so the helper needs no fixed adapter position.
		int at = list.getChildAdapterPosition(list.findContainingItemView(main.findViewById(R.id.amount_text)));
		list.getAdapter().notifyItemChanged(at);
		AppHost.idle();
		// After the rebind the holder at that position may carry another view, so the field is
		// looked up again, not reused.
		return list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.amount_text);
	}

	@Test
	public void theTypedAmountIsKeptWhenTheAmountRowIsBoundAgain() {
		Activity main = mtsForm();
		amount(main, "150", "ОПЛАТИТЬ 150,00 ₽");
		assertEquals("150", amountRowBoundAgain(main).getText().toString());
		// Waiting for either label lets a lost amount fail on the assertion below, which prints
		// the list texts, instead of timing out.
		until(() -> row(main, "ОПЛАТИТЬ 150,00 ₽") != null || row(main, "НЕЧЕГО ОПЛАЧИВАТЬ") != null);
		assertTrue(AppHost.texts(main.findViewById(R.id.card_items_list)).toString(), row(main, "ОПЛАТИТЬ 150,00 ₽") != null);
	}

	@Test
	public void aTransportCardLookupFixesTheAmountToTheCardsTariff() {
		Activity main = signIn(AppHost.PHONE);
		form(main, "Транспорт", "Транспортная карта «Удобный маршрут»", "НЕЧЕГО ОПЛАЧИВАТЬ");
		((TextView) main.findViewById(R.id.commonEditText).findViewById(R.id.input_text)).setText("1234567890123456");
		// The lookup asks the server about the card before any amount is typed.
		AppHost.tap(main.findViewById(R.id.requestButton));
		// the month pass takes exactly 2 500 ₽: the server's limits set the amount
		until(() -> row(main, "ОПЛАТИТЬ 2 500,00 ₽") != null);
		assertEquals("Проездной на месяц, 2500,00 ₽", ((TextView) main.findViewById(R.id.message)).getText().toString());
		// bound again, the amount row keeps the card's limits: 100 ₽ is refused on the form
		TextView field = amountRowBoundAgain(main);
		field.setText("100");
		assertEquals("Не может быть меньше 2500 ₽", String.valueOf(field.getError()));
		field.setText("2500");
		AppHost.tap(row(main, "ОПЛАТИТЬ 2 500,00 ₽"));
		until(() -> AppHost.texts(main.findViewById(R.id.payments)).contains("ОПЛАЧЕНО"));
		assertEquals(1500000 - 250000, wallet().balance);
		// The card number leads the payment's ground, followed by a | separator.
		assertTrue(wallet().history.get(0).get("ground").getAsString().startsWith("1234567890123456|"));
	}

	@Test
	public void theHoldIsRefusedWhenThePaymentPinIsNotTheServersAndNothingIsDebited() {
		Activity main = mtsForm();
		// the server has since issued another PIN, one this device never got
		wallet().pin = "0001".equals(wallet().pin) ? "0002" : "0001";
		AppHost.tap(amount(main, "150", "ОПЛАТИТЬ 150,00 ₽"));
		until(() -> AppHost.screen(main) instanceof SuccessFragment);
		String text = ((TextView) main.findViewById(R.id.successText)).getText().toString();
		// The refused hold still ends on the success screen, whose text mentions notifications.
		assertTrue(text, text.contains("УВЕДОМЛЕНИЯ"));
		assertEquals(1500000, wallet().balance);
		assertTrue(wallet().history.isEmpty());
		// No hold stays open, so nothing is left reserved on the wallet.
		assertNull(wallet().holdId);
	}

	@Test
	public void theCatalogCacheIsKeptUntilTheServerCatalogDateChanges() {
		Activity main = signIn(AppHost.PHONE);
		for (JsonElement e : AppHost.server.data("catalog.json").getAsJsonArray())
			if ("100".equals(e.getAsJsonObject().get("guid").getAsString()))
				e.getAsJsonObject().addProperty("name", "Связь и интернет");

		// the same catalogDate: the next session draws the catalog from the cache
		main = signInAgain(main);
		assertNull(row(main, "Связь и интернет"));

		// A new catalogDate, carried in the auth answer, makes the next sign-in load the catalog
		// again.
		AppHost.server.settings().addProperty("catalogDate", "2024-02-01 10:00:00");
		// A new variable, since the lambda below needs an effectively final activity and main was
		// reassigned.
		Activity again = signInAgain(main);
		until(() -> row(again, "Связь и интернет") != null);
		// The old name is gone, so the cached catalog was replaced, not merged.
		assertNull(row(again, "Мобильная связь"));
	}

	/** Leaves the app with back pressed twice, starts it from the launcher and unlocks it with the access code. */
	private static Activity signInAgain(Activity main) {
		main.onBackPressed();
		main.onBackPressed();
		// The assertion catches a back press that was used up inside the app instead of leaving
		// it.
		assertTrue(main.isFinishing());
		Activity login = AppHost.launch();
		Activity again = AppHost.pinPad(login, AppHost.CODE);
		// The ЖКХ row appears once the catalog is drawn, from the cache or from the server.
		until(() -> row(again, "ЖКХ") != null);
		return again;
	}
}
