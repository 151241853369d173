package ru.norrorex.norrorex.charges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.PaymentFragment;
import ru.norrorex.norrorex.ServiceFragment;
import ru.norrorex.norrorex.SuccessFragment;
import ru.norrorex.norrorex.history2item.HistoryFragment;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.showPhoto.FotoActivity;
import ru.norrorex.norrorex.view.CommonButton3;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex.view.DialogGrz;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** Charges from a provider, documents and history, paid through hold + pay. */
@RunWith(RobolectricTestRunner.class)
public class ChargesJobsTest {

	/** Pays the charges ServiceFragment shows: the pay button, the confirm dialog, then hold + pay of each. */
	static PaymentFragment pay(Activity main, String button) {
		// Waits for a single paid row.
		return pay(main, button, 1);
	}

	/**
	 * payments is how many "ОПЛАЧЕНО" marks PaymentFragment must show before the fragment is
	 * returned.
	 */
	static PaymentFragment pay(Activity main, String button, int payments) {
		ServiceFragment sf = Ui.await(main, ServiceFragment.class);
		View pay = sf.getView().findViewById(R.id.payButton);
		// The label carries the total, so waiting for the exact label means the commissions have
		// been added before the tap.
		Ui.waitFor(() -> Ui.text(pay).contains(button), button, sf.getView());
		AppHost.tap(pay);
		DialogConfirm confirm = Ui.dialog(main, "dialogConfirm");
		AppHost.tap(confirm.getView().findViewById(R.id.ok));
		PaymentFragment pf = Ui.await(main, PaymentFragment.class);
		// Splitting on the word with limit -1 gives one piece more than there are marks, so two
		// marks give 3 pieces, and 3 > 2 passes.
		Ui.waitFor(() -> Ui.text(pf.getView()).split("ОПЛАЧЕНО", -1).length > payments, "payment", pf.getView());
		return pf;
	}

	@Test
	public void providerAnswersTheAccountsChargesWhichArePaidAndGoneTheNextTime() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		Account me = AppHost.server.account(AppHost.PHONE);
		long before = me.balance;
		Ui.open(main, "ЖКХ");
		Ui.open(main, "УК «Домовой»: квартплата");
		Ui.type(main, "Лицевой счёт", "123456");
		Ui.open(main, "ПОЛУЧИТЬ НАЧИСЛЕНИЯ");
		// 3 456,78 ₽ of the bill plus 1 % commission of the housing type
		PaymentFragment pf = pay(main, "ОПЛАТИТЬ 3 491,35");
		// 3 456,78 plus 1 % (34,57) is 3 491,35 ₽, so the balance drops by 349135 kopecks.
		assertEquals(before - 349135, me.balance);

		main.onBackPressed();
		Ui.await(main, ru.norrorex.norrorex.CatalogFragment.class);
		Ui.open(main, "ЖКХ");
		Ui.open(main, "УК «Домовой»: квартплата");
		Ui.type(main, "Лицевой счёт", "123456");
		Ui.open(main, "ПОЛУЧИТЬ НАЧИСЛЕНИЯ");
		// Asking for the same account again finds its charges paid, so a SuccessFragment saying so
		// appears instead of the charges list.
		SuccessFragment done = Ui.await(main, SuccessFragment.class);
		assertTrue(Ui.text(done.getView()), Ui.text(done.getView()).contains("оплачены"));
	}

	@Test
	public void transferGoesToTheWalletWhoseMaskedNameIsShownAndAnUnknownWalletIsRefused() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		Account me = AppHost.server.account(AppHost.PHONE), her = AppHost.server.account("9007654321");
		long mine = me.balance, hers = her.balance;
		Ui.open(main, "Переводы");
		Ui.open(main, "Перевод на кошелёк");
		Ui.type(main, "Телефон получателя", "+79000000000");
		// An unknown number shows the refusal in the form but leaves the phone field counted as
		// unfilled.
		Ui.waitFor(() -> Ui.text(main.findViewById(R.id.card_items_list)).contains("Кошелёк получателя не найден"), "refusal", null);
		Ui.amount(main, "150");
		Ui.open(main, "ПЕРЕВЕСТИ 150,00");
		// With no recipient, the transfer stops at a toast naming the phone field, and no result
		// screen opens.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Заполните:Телефон получателя"));

		Ui.type(main, "Телефон получателя", "89007654321");
		// A known wallet's number shows the recipient's masked name, and only then does the
		// transfer go through.
		Ui.waitFor(() -> Ui.text(main.findViewById(R.id.card_items_list)).contains("Получатель: Анна С."), "masked name", null);
		Ui.amount(main, "150");
		Ui.open(main, "ПЕРЕВЕСТИ 150,00");
		SuccessFragment done = Ui.await(main, SuccessFragment.class);
		assertTrue(Ui.text(done.getView()), Ui.text(done.getView()).contains("Перевод выполнен"));
		// 150 ₽ is 15000 kopecks, leaving one account and arriving in the other.
		assertEquals(mine - 15000, me.balance);
		assertEquals(hers + 15000, her.balance);
	}

	/** The catalog header's charge buttons once every document's charges have come, as "name|amounts". */
	static List<String> chargeButtons(Activity main) {
		ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.nachisleniya)).getChildAt(0);
		List<String> out = new ArrayList<>();
		// A missing row gives an empty list; only CommonButton3 views whose text starts with one
		// of the three group names are kept.
		for (int i = 0; row != null && i < row.getChildCount(); i++)
			if (row.getChildAt(i) instanceof CommonButton3 && Ui.text(row.getChildAt(i)).matches("(Бюджет|ЖКХ|Штрафы).*"))
				out.add(Ui.text(row.getChildAt(i)));
		return out;
	}

	static View chargeButton(Activity main, String group) {
		// The fines sum reaching 5 500 means the last document's charges have arrived, so all
		// three buttons hold their final sums.
		Ui.waitFor(() -> chargeButtons(main).size() == 3 && Ui.text(main.findViewById(R.id.nachisleniya)).contains("Штрафы|5 500"),
				"charge buttons", main.findViewById(R.id.nachisleniya));
		return find(main.findViewById(R.id.nachisleniya), group);
	}

	/**
	 * Searches depth first and returns the first match, or null if none. The '|' after the group
	 * keeps the match to the whole name part.
	 */
	private static View find(View v, String group) {
		if (v instanceof CommonButton3 && Ui.text(v).startsWith(group + "|")) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), group);
				if (f != null) return f;
			}
		return null;
	}

	@Test
	public void documentsChargesAreSummedPerGroupOrderedByWhatIsDueAndPaidFromTheHeader() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		Account me = AppHost.server.account(AppHost.PHONE);
		long before = me.balance;
		// The button is looked up once the header is complete and is pressed later.
		View jkh = chargeButton(main, "ЖКХ");
		// due: housing 3 456,78 + 520,00; passport 1 500,00 + INN 2 450,00; fines 250,00 + 2 500,00 of 500,00 + 5 000,00
		List<String> expected = Arrays.asList("ЖКХ|3 976|,78 ₽", "Бюджет|3 950|,00 ₽", "Штрафы|5 500|,00 ₽|2 750|,00 ₽");
		// each document's charges arrive on their own answer: wait for the last, then the sums and order must match
		AppHost.idleUntil(() -> expected.equals(chargeButtons(main)), 10000);
		// The wait above ends on the same condition; the assertion prints both lists if they
		// differ.
		assertEquals(expected, chargeButtons(main));
		Ui.press(jkh);
		ServiceFragment sf = Ui.await(main, ServiceFragment.class);
		// the commission is asked per charge: 1 % of each housing bill, at least 10,00 ₽
		Ui.waitFor(() -> Ui.text(sf.getView()).contains("ОПЛАТИТЬ 4 021,35"), "total", sf.getView());
		// Per charge, 1 % of 3 456,78 is 34,57, and 1 % of 520,00 is raised to the 10,00 minimum:
		// 3 976,78 + 44,57 = 4 021,35.
		assertTrue(Ui.text(Ui.row(main, R.id.payments, "3 456,78")).contains("Комиссия|34,57"));
		assertTrue(Ui.text(Ui.row(main, R.id.payments, "520,00")).contains("Комиссия|10,00"));
		// Two charges, so two paid marks are awaited; 402135 kopecks leave the balance.
		pay(main, "ОПЛАТИТЬ 4 021,35", 2);
		assertEquals(before - 402135, me.balance);
	}

	@Test
	public void fineFromACameraShowsItsPhotosAskingForThePlateWhenNoneIsKnown() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		Ui.press(chargeButton(main, "Штрафы"));
		Ui.await(main, ServiceFragment.class);
		// the vehicle certificate's plate is on file
		AppHost.tap(Ui.row(main, R.id.payments, "СТС, 7701123456").findViewById(R.id.fotoImage));
		Activity foto = AppHost.follow(main);
		assertTrue(foto instanceof FotoActivity);
		Ui.waitFor(() -> Ui.text(foto.findViewById(R.id.descr)).equals("2 фото"), "photos", foto.findViewById(R.id.descr));
		assertEquals(2, ((ViewPager) foto.findViewById(R.id.pager)).getAdapter().getCount());
		foto.finish();

		// the licence's fine: the plate is asked for, and the server checks it against the fine
		for (String plate : new String[]{"А001АА77", "В456ОР77"}) {
			// The licence row has no plate, so each tap asks for one in DialogGrz.
			AppHost.tap(Ui.row(main, R.id.payments, "ВУ, 7712345678").findViewById(R.id.fotoImage));
			DialogGrz grz = Ui.dialog(main, "grzDialogFragment");
			Ui.type(grz.getView().findViewById(R.id.edit_text_dialog), plate);
			AppHost.tap(grz.getView().findViewById(R.id.ok));
			Activity next = AppHost.follow(main);
			assertTrue(next instanceof FotoActivity);
			// The plate starting with "А" is refused with a toast and the pager gets no adapter;
			// the other plate yields one photo.
			if (plate.startsWith("А")) {
				Ui.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("проверьте введенный гос номер"), "refusal", null);
				assertEquals(null, ((ViewPager) next.findViewById(R.id.pager)).getAdapter());
			} else
				Ui.waitFor(() -> Ui.text(next.findViewById(R.id.descr)).equals("1 фото"), "photo", next.findViewById(R.id.descr));
			// Finishing FotoActivity brings the test back to main for the next plate.
			next.finish();
		}
	}

	@Test
	public void pastPaymentIsRepeatedFromItsHistoryRowWithTheSameRequisites() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		Account me = AppHost.server.account(AppHost.PHONE);
		Ui.open(main, "ЖКХ");
		Ui.open(main, "УК «Домовой»: квартплата");
		// Account 654321 gets a bill of 1 212,51 with its commission.
		Ui.type(main, "Лицевой счёт", "654321");
		Ui.open(main, "ПОЛУЧИТЬ НАЧИСЛЕНИЯ");
		pay(main, "ОПЛАТИТЬ 1 212,51");
		main.onBackPressed();
		// the hold used up the payment PIN; back on the catalog the app asks for a new one after a while
		Ui.waitFor(() -> SessionVariables.pin != null, "new payment PIN", null);

		main.findViewById(R.id.bottom_navigation_item_history).performClick();
		Ui.await(main, HistoryFragment.class);
		// The history row is found by its account number, and its left button repeats the payment.
		Ui.press(Ui.row(main, R.id.historyRecyclerView, "654321").findViewById(R.id.leftButton));
		ServiceFragment sf = Ui.await(main, ServiceFragment.class);
		View row = Ui.row(main, R.id.payments, "Квартплата");
		((TextView) row.findViewById(R.id.amount_text)).setText("1300");
		long before = me.balance;
		// 1 300 plus 1 % (13,00) is 1 313,00, so the balance drops by 131300 kopecks.
		pay(main, "ОПЛАТИТЬ 1 313,00");
		assertEquals(before - 131300, me.balance);
		// The newest history entry is the repeat and the first entry is the original; the repeat's
		// ground is prefixed "REPEAT;" and its requisites must match.
		JsonObject repeat = me.history.get(me.history.size() - 1), first = me.history.get(0);
		assertTrue(repeat.get("ground").getAsString().startsWith("REPEAT;"));
		// The key is the assertion's message, so a failure names the field that differs.
		for (String k : new String[]{"type", "receiver", "receiverINN", "receiverAccount", "receiverBIC"})
			assertEquals(k, first.get(k), repeat.get(k));
	}
}
