/*
 * Tests the QR flow from the catalog. Each test grants the camera, signs in, and scan() feeds a
 * generated QR picture through the gallery picker's result, after which the router opens one
 * fragment per kind of code. The payment tests check the server account's balance, and between
 * purchases they hand on the payment push through PushJobsTest.paymentPush. Native graphics let
 * the pictures be drawn and PNG-encoded for real, on a 360dp by 1600dp screen configuration.
 */
package ru.norrorex.norrorex.sbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.Barcode.CameraBarcodeFragment;
import ru.norrorex.norrorex.CatalogFragment;
import ru.norrorex.norrorex.ServiceFragment;
import ru.norrorex.norrorex.SubscriptionFragment;
import ru.norrorex.norrorex.SuccessNewFragment;
import ru.norrorex.norrorex.more5item.TehPoderjkaSubscriptionsList;
import ru.norrorex.norrorex.profile4item.ProfileEditFragment;
import ru.norrorex.norrorex.push.PushJobsTest;
import ru.norrorex.norrorex.qrFragments.QrAuthFragment;
import ru.norrorex.norrorex.qrFragments.QrCheckFragment;
import ru.norrorex.norrorex.qrFragments.QrLinkFragment;
import ru.norrorex.norrorex.qrFragments.QrSbpPayFragment;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/**
 * The QR router (codes picked from the gallery), C2B pay and account links (with the More tab's
 * subscriptions list) and signing in to a site by its QR. The camera and ML Kit's detector are the
 * host's stand-ins (stubs/host): CameraX finds the device's camera, and the detector hands on to ZXing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class QrScanTest {

	/**
	 * A dynamic code carrying its own sum of 49900: the success screen shows it as "499,00 ₽" and
	 * the balance loses exactly that, so sums and balances are in kopecks.
	 */
	private static final String SHOP = "https://qr.nspk.ru/AD10000000000000000000000000000A?type=02&bank=100000000111&sum=49900&cur=RUB&crc=6A1B";
	/**
	 * A static code with no sum, so the amount has to be typed.
	 */
	private static final String MARKET = "https://qr.nspk.ru/AS10000000000000000000000000000B?type=01&bank=100000000004&cur=RUB&crc=9C2D";
	private static final String LINK = "https://sub.nspk.ru/AS20000000000000000000000000000C?type=01&bank=100000000008&crc=11AA";
	private static final String SITE = "https://www.payments-app.example/qAuth.php?token=0123456789abcdef0123456789ABCDEF";

	/** The camera allowed, as the user does on the device. */
	private static void device() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
	}

	/**
	 * Grants the camera before signing in, so the scanner screen opens without a permission
	 * request.
	 */
	private static Activity signIn(String phone) {
		device();
		return Ui.signIn(phone);
	}

	/** From the catalog: the QR entry, then "Галерея" with a picture of this QR code picked. */
	private static Fragment scan(Activity main, String content) throws Exception {
		// Sign-in is slow to settle on the catalog, hence the long wait.
		Ui.until(() -> AppHost.screen(main) instanceof CatalogFragment, 20000);
		Ui.tap(main, "Оплата по QR-коду");
		assertTrue(AppHost.screen(main) instanceof CameraBarcodeFragment);
		AppHost.tap(main.findViewById(R.id.fromDownload));
		// fromDownload starts the picker for a result; the recorded intent is taken back so it can
		// be answered.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Answers the picker as if the user chose the generated picture, handed over as a file
		// uri.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(content)));
		// Waits until the router leaves the camera fragment; whatever screen it opened is
		// returned.
		Ui.until(() -> !(AppHost.screen(main) instanceof CameraBarcodeFragment), 20000);
		return AppHost.screen(main);
	}

	private static Uri picture(String content) throws Exception {
		// Encodes the content into a 400 by 400 module matrix and copies it pixel by pixel as
		// black on white.
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400);
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 400; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
		// The file name comes from the content's hashCode, so different codes get different files
		// and scanning the same content again overwrites its file.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_" + content.hashCode() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}


	@Test
	public void routerSendsEachKindOfCodeToItsScreen() throws Exception {
		Activity main = signIn(AppHost.PHONE);
		// A key=value string routes to QrCheckFragment, which shows the s value.
		assertTrue(scan(main, "t=20240115T1230&s=1234.50&fn=9999078900001234&i=4321&fp=1234567890&n=1") instanceof QrCheckFragment);
		assertTrue(Ui.shows(main, "1234.50"));
		Ui.back(main);
		assertTrue(scan(main, SHOP) instanceof QrSbpPayFragment);
		Ui.back(main);
		assertTrue(scan(main, SITE) instanceof QrAuthFragment);
		Ui.back(main);
		// Any other link opens QrLinkFragment, whose button starts an activity viewing exactly
		// that URL.
		assertTrue(scan(main, "https://shop.example/promo?id=7") instanceof QrLinkFragment);
		AppHost.tap(main.findViewById(R.id.linkButton));
		assertEquals("https://shop.example/promo?id=7", shadowOf(main).getNextStartedActivity().getDataString());
		Ui.back(main);
		// Pipe-separated ST00012 payment details open ServiceFragment.
		assertTrue(scan(main, "ST00012|Name=ООО Ромашка|PersonalAcc=40702810900000000001|BankName=ПАО Сбербанк|BIC=044525225"
				+ "|CorrespAcc=30101810400000000225|PayeeINN=7701234567|Sum=150000|Purpose=Оплата по счёту 15") instanceof ServiceFragment);
	}

	@Test
	public void galleryPickHandedOverAsContentUriIsScanned() throws Exception {
		Activity main = signIn(AppHost.PHONE);
		Ui.until(() -> AppHost.screen(main) instanceof CatalogFragment, 20000);
		Ui.tap(main, "Оплата по QR-коду");
		AppHost.tap(main.findViewById(R.id.fromDownload));
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		// the gallery app hands the picture over as its own content uri and serves its bytes; no file path comes with it
		Uri shared = Uri.parse("content://com.example.gallery/picture/42");
		byte[] png = Files.readAllBytes(new File(picture(SHOP).getPath()).toPath());
		// Only the content resolver can serve this picture, since no file path comes with the uri.
		shadowOf(main.getContentResolver()).registerInputStreamSupplier(shared, () -> new ByteArrayInputStream(png));
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shared));
		// Ends the wait either on routing or on an error dialog, so a failed scan stops at once
		// and the assertion message prints the dialog text.
		Ui.until(() -> !(AppHost.screen(main) instanceof CameraBarcodeFragment) || !Ui.dialog().isEmpty(), 20000);
		assertTrue(Ui.dialog(), AppHost.screen(main) instanceof QrSbpPayFragment);
	}

	@Test
	public void merchantQrIsPaidOnlyWhenTheBalanceCoversIt() throws Exception {
		Activity main = signIn(AppHost.PHONE);
		Account account = AppHost.server.account(AppHost.PHONE);
		// a shop's static code: the amount is typed, more than the wallet holds
		scan(main, MARKET);
		Ui.until(() -> Ui.shows(main, "Овощи у дома"), 20000);
		// Typed amounts are in rubles: 20000 typed is 2000000 kopecks, more than the 1500000 the
		// wallet holds.
		Ui.type(main.findViewById(R.id.amountEditTextView).findViewById(R.id.amount_text), "20000");
		AppHost.tap(main.findViewById(R.id.buttonAction));
		assertTrue(Ui.dialog(), Ui.dialog().startsWith("Недостаточно средств на ЭСП."));
		// The refused payment leaves the balance untouched.
		assertEquals(1500000, account.balance);
		// The dialog is dismissed first so that back reaches the payment screen.
		ShadowDialog.getLatestDialog().dismiss();
		Ui.back(main);

		// a dynamic code with its own amount
		scan(main, SHOP);
		Ui.until(() -> Ui.shows(main, "Кофейня Ромашка"), 20000);
		AppHost.tap(main.findViewById(R.id.buttonAction));
		Ui.until(() -> AppHost.screen(main) instanceof SuccessNewFragment, 20000);
		assertTrue(Ui.texts(main), Ui.shows(main, "УСПЕШНО") && Ui.shows(main, "499,00 ₽") && Ui.shows(main, "В МАГАЗИН"));
		// 1500000 - 49900 leaves 1450100.
		assertEquals(1500000 - 49900, account.balance);

		// the app kept the PIN the purchase used; its payment push, handed on, brings the next one for another purchase
		PushJobsTest.paymentPush(AppHost.PHONE);
		Ui.back(main);
		scan(main, MARKET);
		Ui.until(() -> Ui.shows(main, "Овощи у дома"), 20000);
		Ui.type(main.findViewById(R.id.amountEditTextView).findViewById(R.id.amount_text), "100");
		AppHost.tap(main.findViewById(R.id.buttonAction));
		Ui.until(() -> AppHost.screen(main) instanceof SuccessNewFragment, 20000);
		assertTrue(Ui.texts(main), Ui.shows(main, "УСПЕШНО") && Ui.shows(main, "100,00 ₽"));
		// Typing 100 charged 10000 kopecks.
		assertEquals(1500000 - 49900 - 10000, account.balance);
	}

	@Test
	public void shopLinkWithALinkInItsQueryOpensThatShopsPayment() throws Exception {
		Activity main = signIn(AppHost.PHONE);
		// an ordinary extra parameter whose value is itself a link, "/" and all
		scan(main, SHOP + "&redirect=https://shop.example/done");
		// Stops waiting on either a wrong route or the shop's name, so both outcomes reach the
		// assertion.
		Ui.until(() -> !(AppHost.screen(main) instanceof QrSbpPayFragment) || Ui.shows(main, "Кофейня Ромашка"), 20000);
		assertTrue(Ui.texts(main), Ui.shows(main, "Кофейня Ромашка") && Ui.shows(main, "499"));
	}

	@Test
	public void payingNeedsTheNameInTheProfileFirst() throws Exception {
		// a new wallet, no name yet: its first screen is dismissed
		device();
		Ui.fresh();
		Activity login = AppHost.fromPhoneScreen(AppHost.toPhoneScreen(), "9005550101");
		View pad = login.findViewById(R.id.input_code_keyboard);
		// Enters the sign-in code digit by digit, finding each keypad key by its tag.
		for (char c : AppHost.CODE.toCharArray()) pad.findViewWithTag(String.valueOf(c)).performClick();
		Ui.until(login::isFinishing, 20000);
		// The login activity finishes, and follow returns the main activity it started.
		Activity main = AppHost.follow(login);
		// Dismisses the reminder shown to a wallet without a name.
		Ui.tap(main, "Не напоминать");
		scan(main, SHOP);
		Ui.until(() -> Ui.shows(main, "Кофейня Ромашка"), 20000);
		AppHost.tap(main.findViewById(R.id.buttonAction));
		assertTrue(Ui.dialog(), Ui.dialog().contains("Для оплаты необходимо в Профиль внести персональные данные."));
		// Confirming the dialog takes the user straight to ProfileEditFragment.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		AppHost.idle();
		assertTrue(AppHost.screen(main) instanceof ProfileEditFragment);
	}

	@Test
	public void accountLinkIsMadeByItsQrAndSwitchedOffInSettings() throws Exception {
		Activity main = signIn(AppHost.PHONE);
		scan(main, LINK);
		Ui.until(() -> Ui.shows(main, "Интернет Связь"), 20000);
		AppHost.tap(main.findViewById(R.id.buttonAction));
		Ui.until(() -> AppHost.screen(main) instanceof SubscriptionFragment, 20000);
		assertTrue(Ui.shows(main, "Привязка счёта оформлена"));
		Ui.back(main);
		scan(main, LINK);
		Ui.until(() -> AppHost.screen(main) instanceof SubscriptionFragment, 20000);
		// Scanning the same code again creates no second link.
		assertTrue(Ui.shows(main, "Такая привязка счёта уже существует!"));
		Ui.back(main);

		Ui.tap(main, "Ещё");
		Ui.tap(main, "Настройки");
		Ui.tap(main, "Настройки привязки счёта");
		assertTrue(AppHost.screen(main) instanceof TehPoderjkaSubscriptionsList);
		Ui.tap(main, "Интернет Связь");
		Ui.until(() -> Ui.shows(main, "Отключить привязку счета"), 20000);
		AppHost.tap(main.findViewById(R.id.buttonAction));
		Ui.until(() -> AppHost.screen(main) instanceof TehPoderjkaSubscriptionsList, 20000);
		List<com.google.gson.JsonObject> links = AppHost.server.account(AppHost.PHONE).list("subscriptions");
		// A switched-off link stays in the server's list, marked with deactivateDateTime instead
		// of being removed.
		assertTrue(links.get(0).has("deactivateDateTime"));
	}

	@Test
	public void siteSignInByQrIsConfirmedOnceOnly() throws Exception {
		Activity main = signIn(AppHost.PHONE);
		scan(main, SITE);
		View yes = main.findViewById(R.id.yesButton);
		// The yes button appears only after the site's details have loaded.
		Ui.until(() -> yes.getVisibility() == View.VISIBLE, 20000);
		assertTrue(Ui.texts(main), Ui.shows(main, "Портал:\nЛичный кабинет на сайте (стенд)"));
		AppHost.tap(yes);
		Ui.until(() -> AppHost.screen(main) instanceof CatalogFragment, 20000);

		scan(main, SITE);
		// The same token is refused on its second use, and no yes button is offered.
		Ui.until(() -> Ui.shows(main, "QR-код устарел, обновите страницу сайта"), 20000);
		assertFalse(main.findViewById(R.id.yesButton).isShown());
	}
}
