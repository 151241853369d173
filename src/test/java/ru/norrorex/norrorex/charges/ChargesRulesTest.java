package ru.norrorex.norrorex.charges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.CatalogFragment;
import ru.norrorex.norrorex.PaymentFragment;
import ru.norrorex.norrorex.ServiceFragment;
import ru.norrorex.norrorex.ShablonPlatejaFragment;
import ru.norrorex.norrorex.SuccessFragment;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** The rules the charges screens rest on: the confirmation's warnings, a refused charge's status and the transfer's signature. */
@RunWith(RobolectricTestRunner.class)
public class ChargesRulesTest {

	/** From a header group's charge, "change requisites", fields typed (id, text), applied with a sum: the pay button tapped. */
	static View applyEdited(Activity main, String group, String charge, String rubles, String button, Object... fields) {
		Ui.press(ChargesJobsTest.chargeButton(main, group));
		Ui.await(main, ServiceFragment.class);
		Ui.press(Ui.row(main, R.id.payments, charge).findViewById(R.id.editButton));
		ShablonPlatejaFragment form = Ui.await(main, ShablonPlatejaFragment.class);
		for (int i = 0; i < fields.length; i += 2)
			Ui.type(form.getView().findViewById((Integer) fields[i]), (String) fields[i + 1]);
		Ui.press(form.getView().findViewById(R.id.buttonCenter));
		ServiceFragment sf = Ui.await(main, ServiceFragment.class);
		((TextView) Ui.row(main, R.id.payments, "Комиссия").findViewById(R.id.amount_text)).setText(rubles);
		View pay = sf.getView().findViewById(R.id.payButton);
		Ui.waitFor(() -> Ui.text(pay).contains(button), button, sf.getView());
		AppHost.tap(pay);
		return sf.getView();
	}

	@Test
	public void confirmationAsksForTheReceiversKppAndWarnsOfA302Account() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		// a budget payment whose receiver has no KPP ("0") is stopped before the confirmation (the
		// correspondent account is not carried to the form: it is typed)
		applyEdited(main, "Бюджет", "ПАСПОРТ", "1500", "ОПЛАТИТЬ 1 500,00",
				R.id.receiverKPP, "0", R.id.receiverCorrAccount, "40102810545370000003");
		DialogConfirm kpp = Ui.dialog(main, "kppDialog");
		assertEquals("Заполните КПП получателя", Ui.text(kpp.getView().findViewById(R.id.headerTextView)));
		AppHost.tap(kpp.getView().findViewById(R.id.ok));
		assertFalse(kpp.isAdded());
		assertTrue(Ui.screen(main) instanceof ServiceFragment);
		main.onBackPressed();
		Ui.await(main, CatalogFragment.class);

		// an account starting 302 is let through with a warning in the confirmation
		applyEdited(main, "ЖКХ", "520,00", "520", "ОПЛАТИТЬ 530,00", R.id.receiverAccount, "30232810900000000001");
		DialogConfirm confirm = Ui.dialog(main, "dialogConfirm");
		String text = Ui.text(confirm.getView().findViewById(R.id.headerTextView));
		assertTrue(text, text.startsWith("Провести оплату на сумму 530,00 ₽?"));
		assertTrue(text, text.contains("Если счёт получателя начинается на 302, с высокой степенью вероятности платеж не пройдет"));
		// the user may still pay: the applied requisites go to the server as typed
		AppHost.tap(confirm.getView().findViewById(R.id.ok));
		PaymentFragment pf = Ui.await(main, PaymentFragment.class);
		Ui.waitFor(() -> Ui.text(pf.getView()).contains("ОПЛАЧЕНО"), "payment", pf.getView());
		JsonObject paid = AppHost.server.account(AppHost.PHONE).history.get(0);
		assertEquals("30232810900000000001", paid.get("receiverAccount").getAsString());
		assertEquals("53000", paid.get("allAmount").getAsString());
	}

	@Test
	public void transferSignedWithAPinTheServerNoLongerHoldsIsRefusedAndMovesNoMoney() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		Account me = AppHost.server.account(AppHost.PHONE), her = AppHost.server.account("9007654321");
		long mine = me.balance, hers = her.balance;
		Ui.open(main, "Переводы");
		Ui.open(main, "Перевод на кошелёк");
		Ui.type(main, "Телефон получателя", "+79007654321");
		Ui.waitFor(() -> Ui.text(main.findViewById(R.id.card_items_list)).contains("Получатель: Анна С."), "masked name", null);
		Ui.amount(main, "150");
		// the wallet's payment PIN was renewed by another session: the app signs with the one it has
		me.pin = "9999";
		Ui.open(main, "ПЕРЕВЕСТИ 150,00");
		SuccessFragment refused = Ui.await(main, SuccessFragment.class);
		assertTrue(Ui.text(refused.getView()), Ui.text(refused.getView()).contains("Неверный ПИН платежа"));
		assertEquals(mine, me.balance);
		assertEquals(hers, her.balance);
	}

	@Test
	public void aChargePaidElsewhereMeanwhileIsShownRefusedAlsoInARecycledPaidRow() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		Ui.press(ChargesJobsTest.chargeButton(main, "ЖКХ"));
		ServiceFragment sf = Ui.await(main, ServiceFragment.class);
		Ui.waitFor(() -> Ui.text(sf.getView()).contains("ОПЛАТИТЬ 4 021,35"), "total", sf.getView());
		// the capital repair charge is paid from another device while the list is open
		AppHost.server.table("paid").put("77020000020000123456122023", new JsonObject());
		PaymentFragment pf = ChargesJobsTest.pay(main, "ОПЛАТИТЬ 4 021,35", 1);
		Ui.waitFor(() -> Ui.text(pf.getView()).contains("Начисление уже оплачено"), "refusal", pf.getView());
		// the paid row's holder bound to the refused row, as the list does when it recycles one
		RecyclerView list = pf.getView().findViewById(R.id.payments);
		RecyclerView.ViewHolder holder = list.getChildViewHolder(Ui.row(main, R.id.payments, "ОПЛАЧЕНО"));
		list.getAdapter().onBindViewHolder(holder, list.getChildAdapterPosition(Ui.row(main, R.id.payments, "Начисление уже оплачено")));
		TextView status = holder.itemView.findViewById(R.id.status);
		assertEquals("Начисление уже оплачено", status.getText().toString());
		assertEquals(main.getColor(R.color.color_red), status.getCurrentTextColor());
		ImageView icon = holder.itemView.findViewById(R.id.status_icon);
		assertEquals(R.drawable.ic_error, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}
}
