package ru.norrorex.norrorex.charges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.PaymentFragment;
import ru.norrorex.norrorex.ServiceFragment;
import ru.norrorex.norrorex.SuccessFragment;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** Jobs 14, 15, 17, 18 and 28: charges from a provider, documents and history, paid through hold + pay. */
@RunWith(RobolectricTestRunner.class)
public class ChargesJobsTest {

	/** Pays the charges ServiceFragment shows: the pay button, the confirm dialog, then hold + pay. */
	static PaymentFragment pay(Activity main, String button) {
		ServiceFragment sf = Ui.await(main, ServiceFragment.class);
		View pay = sf.getView().findViewById(R.id.payButton);
		Ui.waitFor(() -> Ui.text(pay).contains(button), button, sf.getView());
		AppHost.tap(pay);
		DialogConfirm confirm = Ui.dialog(main, "dialogConfirm");
		AppHost.tap(confirm.getView().findViewById(R.id.ok));
		PaymentFragment pf = Ui.await(main, PaymentFragment.class);
		Ui.waitFor(() -> !pf.isAdded() || Ui.text(pf.getView()).contains("ОПЛАЧЕНО"), "payment", pf.getView());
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
		assertEquals(before - 349135, me.balance);

		main.onBackPressed();
		Ui.await(main, ru.norrorex.norrorex.CatalogFragment.class);
		Ui.open(main, "ЖКХ");
		Ui.open(main, "УК «Домовой»: квартплата");
		Ui.type(main, "Лицевой счёт", "123456");
		Ui.open(main, "ПОЛУЧИТЬ НАЧИСЛЕНИЯ");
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
		Ui.waitFor(() -> Ui.text(main.findViewById(R.id.card_items_list)).contains("Кошелёк получателя не найден"), "refusal", null);
		Ui.amount(main, "150");
		Ui.open(main, "ПЕРЕВЕСТИ 150,00");
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Заполните:Телефон получателя"));

		Ui.type(main, "Телефон получателя", "89007654321");
		Ui.waitFor(() -> Ui.text(main.findViewById(R.id.card_items_list)).contains("Получатель: Анна С."), "masked name", null);
		Ui.amount(main, "150");
		Ui.open(main, "ПЕРЕВЕСТИ 150,00");
		SuccessFragment done = Ui.await(main, SuccessFragment.class);
		assertTrue(Ui.text(done.getView()), Ui.text(done.getView()).contains("Перевод выполнен"));
		assertEquals(mine - 15000, me.balance);
		assertEquals(hers + 15000, her.balance);
	}
}
