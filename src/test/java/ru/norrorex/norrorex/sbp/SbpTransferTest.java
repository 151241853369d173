/*
 * Drives the wallet's phone-number SBP transfer and the SBP default-bank setting end to end under
 * Robolectric, through the Ui helpers and the server reached through AppHost. Each test signs in
 * through Ui.signIn, which clears the session statics and restarts the server, so every balance
 * starts at the seeded 1500000 kopecks (15 000,00 ₽). The transfer tests share sbpForm and
 * amountAndSend. Typing a phone makes the form look up the recipient's bank. Typing an amount and
 * then waiting lets the commission request run before ПЕРЕВЕСТИ is tapped. The assertions read the
 * server's Account directly, so they check what was debited as well as what the screen shows.
 */
package ru.norrorex.norrorex.sbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.SbpConfirmFragment;
import ru.norrorex.norrorex.SuccessNewFragment;
import ru.norrorex.norrorex.more5item.TehPoderjkaSbpDefaultBankFragment;
import ru.norrorex.norrorex.utils.TwoLineAdapter.TwoLineData;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** SBP transfer by phone and the SBP default bank, over the SBP message exchange. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SbpTransferTest {

	/**
	 * Ten digits without a country code; the callers prefix "+7" so that the typed phone is a full
	 * number for which the form finds a bank.
	 */
	private static final String RECIPIENT = "9161234567";

	/** Catalog → Переводы → the SBP form, the recipient's phone typed and the A02 bank shown. */
	private static Activity sbpForm(String phone) {
		// Ui.signIn clears the session and restarts the server first, so each test starts from the
		// seeded balance and empty history.
		Activity main = Ui.signIn(AppHost.PHONE);
		Ui.tap(main, "Переводы");
		Ui.tap(main, "Перевод по номеру телефона (СБП)");
		// Ui.tap only waits for the tapped text, not for the next screen, so this polls in 50 ms
		// steps for up to 20 s until the phone field has been inflated.
		Ui.until(() -> main.findViewById(R.id.phone) != null, 20000);
		// The phone field is a compound view; the editable text sits in its inner input_text.
		Ui.type(main.findViewById(R.id.phone).findViewById(R.id.input_text), phone);
		return main;
	}

	/**
	 * The bank picker is the input_text inside commonEditText; the caller below casts it to
	 * AutoCompleteTextView to reach its adapter and item listener.
	 */
	private static View bankField(Activity main) {
		return main.findViewById(R.id.commonEditText).findViewById(R.id.input_text);
	}

	private static void amountAndSend(Activity main, String rubles) {
		// Ui.type sets the text and idles once, which starts the form's reaction but does not wait
		// out any delay.
		Ui.type(main.findViewById(R.id.amount_text), rubles);
		Ui.pass(1600); // the commission is asked once typing stops
		Ui.tap(main, "ПЕРЕВЕСТИ");
	}

	@Test
	public void transferByPhoneGoesToTheRecipientsBankAndDebitsTheWallet() {
		Activity main = sbpForm("+7" + RECIPIENT);
		// The bank name is only shown after the phone lookup answers, so the amount is typed only
		// once a recipient is known.
		Ui.until(() -> Ui.shows(main, "Сбербанк"), 20000);
		amountAndSend(main, "250");
		// Both conditions are needed: the confirm screen may appear before the amount is rendered
		// as "250,00 ₽".
		Ui.until(() -> AppHost.screen(main) instanceof SbpConfirmFragment && Ui.shows(main, "250,00 ₽"), 20000);
		// The screen's texts are passed as the message, so a failure prints everything that was
		// shown.
		assertTrue(Ui.texts(main), Ui.texts(main).contains("Мария Петровна К."));
		AppHost.tap(main.findViewById(R.id.confirmSbp));
		Ui.until(() -> AppHost.screen(main) instanceof SuccessNewFragment, 20000);
		assertTrue(Ui.shows(main, "УСПЕШНО"));
		Account account = AppHost.server.account(AppHost.PHONE);
		// 250 ₽ is 25000 kopecks: 1500000 − 25000 = 1475000, so exactly the amount is debited and
		// nothing else.
		assertEquals(1500000 - 25000, account.balance);
		// The newest entry is the last one in history; its text must name the SBP transfer.
		assertTrue(account.history.get(account.history.size() - 1).toString().contains("Перевод по СБП"));
	}

	@Test
	public void refusalsAndResultCodesAreShownAsTheAppMapsThem() {
		// A1 refused: nobody answers to this phone in SBP
		Activity main = sbpForm("+79995550000");
		// A number that nobody answers to gives the refusal on the form itself; no amount or tap
		// is needed to see it.
		Ui.until(() -> Ui.shows(main, "Получатель не найден в СБП"), 20000);

		// the recipient is not in the bank picked: C02 comes back with I05043
		Ui.type(main.findViewById(R.id.phone).findViewById(R.id.input_text), "");
		// The known recipient is typed again into the same field, so the rest of the test runs on
		// the form that already showed the refusal.
		Ui.type(main.findViewById(R.id.phone).findViewById(R.id.input_text), "+7" + RECIPIENT);
		Ui.until(() -> Ui.shows(main, "Сбербанк"), 20000);
		// another bank typed and its row in the drop-down tapped
		AutoCompleteTextView bank = (AutoCompleteTextView) bankField(main);
		// Typing filters the drop-down. The wait below holds until exactly one bank row matches.
		Ui.type(bank, "Альфа");
		ListAdapter banks = bank.getAdapter();
		Ui.until(() -> banks.getCount() == 1, 5000);
		assertEquals("Альфа-Банк", ((TwoLineData) banks.getItem(0)).getLine1());
		// The listener is called directly for position 0, with null parent and view, so this works
		// only while the app's listener reads just the position.
		bank.getOnItemClickListener().onItemClick(null, null, 0, 0);
		// Lets the pick reach the form before the amount is typed.
		AppHost.idle();
		amountAndSend(main, "250");
		// A refused transfer also ends on SuccessNewFragment; its status text, checked next, tells
		// the outcome.
		Ui.until(() -> AppHost.screen(main) instanceof SuccessNewFragment, 20000);
		assertTrue(Ui.texts(main), Ui.shows(main, "НЕ УСПЕШНО"));
		assertTrue(Ui.texts(main), Ui.texts(main).contains("Свяжитесь с Получателем и уточните реквизиты для зачисления средств."));
		// The refusal leaves the balance at the seeded 1500000 kopecks.
		assertEquals(1500000, AppHost.server.account(AppHost.PHONE).balance);
	}

	@Test
	public void defaultBankIsSetWithTheSmsCodeAfterAWrongOne() {
		Activity main = Ui.signIn(AppHost.PHONE);
		Ui.tap(main, "Ещё");
		Ui.tap(main, "Настройки");
		Ui.tap(main, "Установить ДЕМОБАНК, как банк по умолчанию, для СБП");
		// Ui.tap idles after the click, so the settings screen is expected at once, without a
		// wait.
		assertTrue(AppHost.screen(main) instanceof TehPoderjkaSbpDefaultBankFragment);
		AppHost.tap(main.findViewById(R.id.sbpButton));
		View code = main.findViewById(R.id.sbpCode);
		Ui.until(() -> code.getVisibility() == View.VISIBLE, 20000);
		TextView input = code.findViewById(R.id.input_text);
		// The code the server last sent to this phone; it is read from the server, not from the
		// screen.
		String sent = AppHost.server.lastSmsCode(AppHost.PHONE);

		// Whatever was sent, the typed code differs from it: "111111" if the sent code is
		// "000000", otherwise "000000". This guarantees a wrong attempt first.
		Ui.type(input, sent.equals("000000") ? "111111" : "000000");
		// String.valueOf turns a missing error into "null", so the poll compares instead of
		// throwing.
		Ui.until(() -> "Неверно введен код".equals(String.valueOf(input.getError())), 20000);
		// The right code goes into the same field; the wrong attempt must not block a retry.
		Ui.type(input, sent);
		Ui.until(() -> AppHost.screen(main) instanceof SuccessNewFragment, 20000);
		assertTrue(Ui.texts(main), Ui.texts(main).contains("УСТАНОВЛЕН БАНК ПО УМОЛЧАНИЮ ЭЛПЛАТ"));
	}
}
