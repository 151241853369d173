/*
 * Tests the wallet top-up flow under Robolectric: the list of ways opened from the catalog, the
 * amount limits of the QR form, and the QR that the server makes. It also checks how that QR is
 * paid, mailed and shared, and what happens when the user leaves before the QR arrives. sbpQr taps
 * "Пополнить" and returns the WebViewActivity that starts. The tests then tap their way into the
 * QR form, and amount reports whether an amount is accepted. NATIVE graphics mode gives the QR
 * image real pixels, so ZXing can decode it back into the link. Balances are in kopecks; after a
 * payment the test checks both the server's Account and the catalog that is still behind the
 * top-up screen.
 */
package ru.norrorex.norrorex.sbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import ru.norrorex.norrorex.AddMoneyShowQrForPay;
import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.push.PushJobsTest;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** Top up the wallet (the ways listed, a QR made by the server for an amount, sent and shared). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class TopUpTest {

	/** Catalog "Пополнить" → the top-up ways → "Через СБП QR". */
	private static Activity sbpQr(Activity main) {
		// Ui.tap waits for the text, clicks the nearest clickable parent and idles.
		Ui.tap(main, "Пополнить");
		// AppHost.follow builds the activity that the tap started; the test works in it from here
		// on.
		Activity web = AppHost.follow(main);
		assertTrue(web instanceof WebViewActivity);
		return web;
	}

	/** Types the amount; says whether "СОЗДАТЬ QR" can be pressed, or the field's error. */
	private static String amount(Activity web, String rubles) {
		// The amount field is a compound view whose editable part is amount_text.
		Ui.type(web.findViewById(R.id.amountEditTextView).findViewById(R.id.amount_text), rubles);
		CommonButton create = web.findViewById(R.id.confirm);
		// The error is read right after typing, from the same amount_text the value went into.
		CharSequence error = ((TextView) web.findViewById(R.id.amount_text)).getError();
		// DEFAULT is taken as "can be pressed". Any other state returns the error, or "null" when
		// the field has none. For example, "600000" yields the limit message and "1500" yields
		// "ok".
		return create.getCurrentState() == CommonButtonState.DEFAULT ? "ok" : String.valueOf(error);
	}


	@Test
	public void sbpQrCarriesTheServersLinkWhichIsSentAndShared() throws Exception {
		// main is kept so the catalog balance behind the top-up screen can be checked later.
		Activity main = Ui.signIn(AppHost.PHONE), web = sbpQr(main);
		// Each info screen is opened, checked for one line, and left with back so the next way can
		// be tapped on the list.
		Ui.tap(web, "Через мобильный банк (СБП)");
		assertTrue(Ui.shows(web, "Нажмите «ПЕРЕВЕСТИ»"));
		Ui.back(web);
		Ui.tap(web, "Информация для клиентов Сбербанка");
		assertTrue(Ui.shows(web, "Откройте приложение СберБанк Онлайн"));
		Ui.back(web);

		Ui.tap(web, "Через СБП QR");
		Ui.tap(web, "Тарифы ДЕМОБАНК-ОНЛАЙН");
		// The tariffs link leaves the app as an intent; getNextStartedActivity takes it off the
		// queue and checks that its data ends with the PDF name.
		assertTrue(shadowOf(web).getNextStartedActivity().getDataString().endsWith("tariffs-mobile.pdf"));
		// 600000 ₽ is over the 599 999,99 cap for this account.
		assertEquals("Не может превышать 599 999,99", amount(web, "600000"));
		// 1500 ₽ is accepted; in kopecks it is 150000, the sum the QR must carry.
		assertEquals("ok", amount(web, "1500"));
		AppHost.tap(web.findViewById(R.id.confirm));
		// The QR screen appears only once the server has answered with the link.
		Ui.until(() -> AppHost.screen(web) instanceof AddMoneyShowQrForPay, 20000);

		// the picture decodes back to the server's link, and another bank can pay it; it is the app's own bitmap, a pure
		// barcode (ZXing's detector alone misses about 1 in 150 of these random links)
		Bitmap qr = ((BitmapDrawable) ((ImageView) web.findViewById(R.id.qrImage)).getDrawable()).getBitmap();
		// Copies the bitmap's ARGB pixels row after row, with a stride equal to the width, which
		// is the layout RGBLuminanceSource reads.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// If ZXing finds no code, decode throws and the test fails through its throws clause.
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
		// The decoded text must have the expected prefix and contain the amount in kopecks, 1500 ₽
		// → sum=150000.
		assertTrue(link, link.startsWith("https://qr.nspk.ru/AD") && link.contains("&sum=150000&"));
		// The QR id is the path between the fixed prefix and the start of the query string.
		String qrcId = link.substring("https://qr.nspk.ru/".length(), link.indexOf('?'));
		// A request naming this QR id is made to the sbpIncoming endpoint; the balance check right
		// after shows that it credited the wallet.
		PushJobsTest.get("sbpIncoming?qrcId=" + qrcId);
		Account account = AppHost.server.account(AppHost.PHONE);
		// 1500000 + 150000 = 1650000 kopecks on the server at once.
		assertEquals(1500000 + 150000, account.balance);
		// its payment push, handed on, brings the new balance to the catalog behind
		assertTrue(Ui.shows(main, "15 000,00 ₽"));
		PushJobsTest.paymentPush(AppHost.PHONE);
		// 1650000 kopecks is shown as 16 500,00 ₽ once the push has been handled.
		Ui.until(() -> Ui.shows(main, "16 500,00 ₽"), 20000);

		AppHost.tap(web.findViewById(R.id.onEmail));
		// The mail button asks for confirmation in a dialog; OK is pressed on the newest dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		// The mail reaches the server's "mails" list asynchronously, hence the poll.
		Ui.until(() -> !account.list("mails").isEmpty(), 20000);
		JsonObject mail = account.list("mails").get(0);
		assertEquals("ivanov@example.org", mail.get("email").getAsString());
		// The mailed QR string must be the same link the picture decodes to.
		assertEquals(link, mail.get("qrString").getAsString());

		AppHost.tap(web.findViewById(R.id.share));
		// Share goes through a chooser; the real ACTION_SEND intent is carried in its
		// EXTRA_INTENT.
		Intent chooser = shadowOf(web).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void leavingBeforeTheServersQrArrivesKeepsTheAppOnTheList() {
		Activity web = sbpQr(Ui.signIn(AppHost.PHONE));
		Ui.tap(web, "Через СБП QR");
		assertEquals("ok", amount(web, "1500"));
		// The count of server QR rows before the click, so the wait below sees only the new one.
		int made = AppHost.server.table("qr").size();
		// "СОЗДАТЬ QR", then back at once: the server's answer comes to a screen that is gone
		web.findViewById(R.id.confirm).findViewById(R.id.common_button).performClick();
		web.onBackPressed();
		// A new row means the server has handled the request, even though its answer comes after
		// the screen is gone.
		Ui.until(() -> AppHost.server.table("qr").size() > made, 20000);
		// Two half-second passes let the late answer reach the app's callbacks before the checks.
		Ui.pass(500);
		Ui.pass(500);
		// No fragment is on screen: the late answer opened nothing.
		assertNull(AppHost.screen(web));
		// The list of top-up ways is still shown.
		assertTrue(Ui.shows(web, "Через СБП QR"));
	}

	@Test
	public void namedWalletsTopUpIsCappedLower() {
		// Another seeded account, which has the lower cap.
		Activity web = sbpQr(Ui.signIn("9003332211"));
		Ui.tap(web, "Через СБП QR");
		// 60000 is over the 59 999,99 cap, 59999 is accepted, and 0 is refused with its own
		// message.
		assertEquals("Не может превышать 59 999,99", amount(web, "60000"));
		assertEquals("ok", amount(web, "59999"));
		assertEquals("Не может быть 0", amount(web, "0"));
	}

	@Test
	public void topUpFirstAsksForTheMissingProfileItems() {
		Activity main = Ui.signIn("9007654321");
		Ui.tap(main, "Пополнить");
		// The dialog's texts are joined with spaces; the result is "" when no dialog is showing.
		String dialog = Ui.dialog();
		// The listed items must include the e-mail address and its confirmation, but not the
		// passport.
		assertTrue(dialog, dialog.contains("Адрес электронной почты") && dialog.contains("Электронная почта не подтверждена"));
		assertTrue(dialog, !dialog.contains("Паспорт"));
		// The missing profile items stop the top-up: no activity was started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
