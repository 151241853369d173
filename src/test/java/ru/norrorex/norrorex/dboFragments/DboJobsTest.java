package ru.norrorex.norrorex.dboFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.CatalogFragment;
import ru.norrorex.norrorex.SuccessNewFragment;
import ru.norrorex.norrorex.push.PushJobsTest;
import ru.norrorex.norrorex.view.DialogReturnAmount;
import ru.norrorex.norrorex2.R;

/** DBO organisations, accepting payments by SBP QR, history and refunds. */
@RunWith(RobolectricTestRunner.class)
public class DboJobsTest {

	/** The catalog's DBO icon asks for the organisations; the admin's only one opens in DboActivity. */
	@Test
	public void dboIconOpensTheOnlyOrganisation() {
		AppHost.startServer();
		DboActivity dbo = openDbo(AppHost.signIn());
		assertTrue(AppHost.texts(AppHost.screen(dbo).getView())
				.containsAll(Arrays.asList("Пекарня", "ИП Иванов Иван Иванович", "Администратор", "0,00 ₽")));
	}

	/**
	 * Static and dynamic QRs by createQr, shown, emailed, shared; another bank pays each, and the stand-in's
	 * push (type, payStatus) reaches the QR screen by the "dboEvent" broadcast; today's total counts both.
	 */
	@Test
	public void acceptsPaymentsByStaticAndDynamicQr() throws Exception {
		AppHost.startServer();
		DboActivity dbo = openDbo(AppHost.signIn());

		AppHost.tap(dbo.findViewById(R.id.sbpStaticQR));
		String staticQr = showQr(dbo);
		assertTrue(staticQr, staticQr.startsWith("https://qr.nspk.ru/AS") && !staticQr.contains("sum="));
		pay(staticQr, "5000");
		PushJobsTest.deliverPushes(AppHost.PHONE, false);
		// a static QR stays up for the next payer
		assertTrue(AppHost.screen(dbo) instanceof Dbo3showQrForPay);
		assertEquals(View.VISIBLE, dbo.findViewById(R.id.qrImage).getVisibility());

		dbo.onBackPressed();
		AppHost.idle();
		AppHost.tap(dbo.findViewById(R.id.sbpDinamicQR));
		assertTrue(AppHost.screen(dbo) instanceof Dbo2createQr);
		type(dbo.findViewById(R.id.amountEditTextView), R.id.amount_text, "150");
		type(dbo.findViewById(R.id.descr), R.id.input_text, "Торт");
		type(dbo.findViewById(R.id.email), R.id.input_text, "client@shop.example");
		AppHost.tap(dbo.findViewById(R.id.createQr));
		String dynamicQr = showQr(dbo);
		assertTrue(dynamicQr, dynamicQr.startsWith("https://qr.nspk.ru/AD") && dynamicQr.contains("sum=15000"));

		AppHost.tap(dbo.findViewById(R.id.onEmail));
		DialogFragment mail = (DialogFragment) dbo.getSupportFragmentManager().findFragmentByTag("dialogEmailQrSbp");
		type(mail.getView().findViewById(R.id.email), R.id.input_text, "boss@shop.example");
		mail.getView().findViewById(R.id.ok).performClick();
		AppHost.idleUntil(() -> "QR-код отправлен на boss@shop.example".equals(ShadowToast.getTextOfLatestToast()), 10000);

		pay(dynamicQr, null);
		PushJobsTest.deliverPushes(AppHost.PHONE, false);
		// payStatus 1 of a dynamic QR: back to the main screen, whose total now counts both payments
		AppHost.idleUntil(() -> AppHost.screen(dbo) instanceof Dbo1mainFragment
				&& AppHost.texts(AppHost.screen(dbo).getView()).contains("200,00 ₽"), 10000);
	}

	/** The history tab lists the payment from dboHistory; its refund goes through DialogReturnAmount to dboUndoneTransaction. */
	@Test
	public void historyListsPaymentsAndRefundsOne() throws Exception {
		AppHost.startServer();
		DboActivity dbo = openDbo(AppHost.signIn());
		long balance = payByDynamicQr(dbo, "150");

		View payment = history(dbo);
		assertEquals("Терминал: " + AppHost.PHONE, ((TextView) payment.findViewById(R.id.title)).getText().toString());
		assertEquals("Торт", ((TextView) payment.findViewById(R.id.props)).getText().toString());
		assertEquals(View.VISIBLE, payment.findViewById(R.id.inProgress).getVisibility());
		DialogReturnAmount dialog = refund(dbo, payment);
		assertEquals("Максимальная сумма к возврату 150 руб", ((TextView) dialog.getView().findViewById(R.id.headerTextView)).getText().toString());
		confirm(dialog, "50");
		AppHost.idleUntil(() -> "УСПЕШНО!".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(balance - 5000, AppHost.server.account(AppHost.PHONE).balance);

		// the main screen's total nets the refund off today's payments
		dbo.findViewById(R.id.dbo_nav_main).performClick();
		AppHost.idleUntil(() -> AppHost.screen(dbo) instanceof Dbo1mainFragment
				&& AppHost.texts(AppHost.screen(dbo).getView()).contains("100,00 ₽"), 10000);
	}

	/** Rule: a refund is refused above the operation's amount, by the app against the row and by the server against what is left. */
	@Test
	public void refundIsAllowedUpToTheMaximum() throws Exception {
		AppHost.startServer();
		DboActivity dbo = openDbo(AppHost.signIn());
		long balance = payByDynamicQr(dbo, "100");
		View payment = history(dbo);

		confirm(refund(dbo, payment), "100,01");
		assertEquals("Максимальная сумма к возврату 100 руб", ShadowToast.getTextOfLatestToast());
		confirm(refund(dbo, payment), "0");
		assertEquals("Сумма должна быть больше 0", ShadowToast.getTextOfLatestToast());
		assertEquals(balance, AppHost.server.account(AppHost.PHONE).balance);

		confirm(refund(dbo, payment), "100");
		AppHost.idleUntil(() -> "УСПЕШНО!".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// the row still shows 100 ₽ as the maximum; the server refuses what is no longer left of it
		confirm(refund(dbo, payment), "1");
		AppHost.idleUntil(() -> "Сумма возврата больше остатка по операции".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(balance - 10000, AppHost.server.account(AppHost.PHONE).balance);
	}

	/**
	 * Rules: several organisations are listed with the role names (an unknown role asks to update the app), the
	 * one picked opens; a refused createQr shows the failure screen in DboActivity; with none, the icon does nothing.
	 */
	@Test
	public void severalOrganisationsAreListedAndNoneDoesNothing() throws Exception {
		AppHost.startServer();
		String cashier = "9007654321";
		backOffice("502", cashier, "3");
		Activity main = AppHost.signIn(cashier);
		AppHost.tap(main.findViewById(R.id.toDBO));
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof DboListOrganizations, 10000);
		RecyclerView list = main.findViewById(R.id.simple_list);
		AppHost.idleUntil(() -> list.getChildCount() == 2, 5000);
		assertEquals(Arrays.asList("Пекарня", "ИП Иванов Иван Иванович", "Кассир"), AppHost.texts(list.getChildAt(0)));
		assertEquals(Arrays.asList("Кофейня у парка", "ООО \"Парк\"", "! ОБНОВИТЕ ПРИЛОЖЕНИЕ"), AppHost.texts(list.getChildAt(1)));

		list.getChildAt(0).performClick();
		AppHost.idle();
		DboActivity dbo = (DboActivity) AppHost.follow(main);
		AppHost.idleUntil(() -> AppHost.screen(dbo) instanceof Dbo1mainFragment
				&& dbo.findViewById(R.id.progressBar).getVisibility() == View.GONE, 10000);
		assertTrue(AppHost.texts(AppHost.screen(dbo).getView()).containsAll(Arrays.asList("Пекарня", "Кассир")));

		backOffice("501", cashier, "");
		AppHost.tap(dbo.findViewById(R.id.sbpStaticQR));
		AppHost.idleUntil(() -> AppHost.screen(dbo) instanceof SuccessNewFragment && AppHost.screen(dbo).getView() != null, 10000);
		assertTrue(AppHost.texts(AppHost.screen(dbo).getView()).contains("НЕ УСПЕШНО"));
		dbo.onBackPressed();
		AppHost.idle();
		assertTrue(AppHost.screen(dbo) instanceof Dbo1mainFragment);

		backOffice("502", cashier, "");
		dbo.onBackPressed();
		main.onBackPressed();
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof CatalogFragment && AppHost.screen(main).getView() != null, 10000);
		AppHost.tap(main.findViewById(R.id.toDBO));
		AppHost.idleUntil(() -> main.findViewById(R.id.toDboImage).getVisibility() == View.VISIBLE, 10000);
		assertTrue(AppHost.screen(main) instanceof CatalogFragment);
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Makes a dynamic QR for the rubles, has another bank pay it and delivers the status push; returns the wallet's balance. */
	static long payByDynamicQr(DboActivity dbo, String rubles) throws Exception {
		AppHost.tap(dbo.findViewById(R.id.sbpDinamicQR));
		type(dbo.findViewById(R.id.amountEditTextView), R.id.amount_text, rubles);
		type(dbo.findViewById(R.id.descr), R.id.input_text, "Торт");
		AppHost.tap(dbo.findViewById(R.id.createQr));
		pay(showQr(dbo), null);
		PushJobsTest.deliverPushes(AppHost.PHONE, false);
		AppHost.idleUntil(() -> AppHost.screen(dbo) instanceof Dbo1mainFragment
				&& AppHost.texts(AppHost.screen(dbo).getView()).contains(rubles + ",00 ₽"), 10000);
		return AppHost.server.account(AppHost.PHONE).balance;
	}

	/** Opens the history tab and returns the row of the one payment (after its date divider). */
	static View history(DboActivity dbo) {
		dbo.findViewById(R.id.dbo_nav_history).performClick();
		AppHost.idle();
		RecyclerView rows = dbo.findViewById(R.id.historyRecyclerView);
		AppHost.idleUntil(() -> rows.getChildCount() == 2, 5000);
		return rows.getChildAt(1);
	}

	/** Expands the row and taps its refund button; returns the amount dialog. */
	static DialogReturnAmount refund(DboActivity dbo, View row) {
		if (row.findViewById(R.id.item_history_expanded_data_cl).getVisibility() != View.VISIBLE)
			row.findViewById(R.id.baseCL).performClick();
		row.findViewById(R.id.undone).findViewById(R.id.buttonCL).performClick();
		AppHost.idle();
		return (DialogReturnAmount) dbo.getSupportFragmentManager().findFragmentByTag("returnAmountFragment");
	}

	static void confirm(DialogReturnAmount dialog, String rubles) {
		type(dialog.getView().findViewById(R.id.amount), R.id.amount_text, rubles);
		dialog.getView().findViewById(R.id.ok).performClick();
		AppHost.idle();
	}

	/** Waits for the QR screen to show the QR, then shares it and returns the shared payload. */
	static String showQr(DboActivity dbo) {
		AppHost.idleUntil(() -> AppHost.screen(dbo) instanceof Dbo3showQrForPay
				&& dbo.findViewById(R.id.share).getVisibility() == View.VISIBLE, 10000);
		assertTrue(((ImageView) dbo.findViewById(R.id.qrImage)).getDrawable() != null);
		dbo.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	/** A payer in another bank pays the QR of this payload (a static one with the sum given, in kopecks). */
	static void pay(String payload, String sum) throws Exception {
		String qrcId = payload.substring("https://qr.nspk.ru/".length(), payload.indexOf('?'));
		PushJobsTest.get("sbpIncoming?qrcId=" + qrcId + (sum == null ? "" : "&sum=" + sum));
	}

	static void type(View field, int editId, String text) {
		((TextView) field.findViewById(editId)).setText(text);
		AppHost.idle();
	}

	static DboActivity openDbo(Activity main) {
		View icon = main.findViewById(R.id.toDBO);
		assertEquals(View.VISIBLE, icon.getVisibility());
		AppHost.tap(icon);
		AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
		Activity next = AppHost.follow(main);
		assertTrue(next instanceof DboActivity);
		AppHost.idleUntil(() -> AppHost.screen(next) instanceof Dbo1mainFragment
				&& next.findViewById(R.id.progressBar).getVisibility() == View.GONE, 10000);
		return (DboActivity) next;
	}

	/** The bank's back office (a page of the stand-in) sets or removes a member of an organisation. */
	static void backOffice(String org, String phone, String role) throws Exception {
		PushJobsTest.get("dboMember?org=" + org + "&phone=" + phone + "&role=" + role);
	}

}
