/*
 * Drives the Profile tab through Robolectric against a local server. Each test starts the server,
 * signs in a wallet by phone through profile(), then taps through the profile screens. Because
 * saves are network round trips, each test waits with AppHost.idleUntil for a screen change, a
 * view state or a field on the server's Account record, and only then asserts. The checks cover
 * both what the UI shows and what the server stored. screen() is re-read after every navigation
 * because the current fragment, and with it the root view, changes.
 */
package ru.norrorex.norrorex.profile4item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.norrorex.norrorex.more5item.SupportTest.back;
import static ru.norrorex.norrorex.more5item.SupportTest.input;
import static ru.norrorex.norrorex.more5item.SupportTest.message;
import static ru.norrorex.norrorex.more5item.SupportTest.tap;
import static ru.norrorex.norrorex.more5item.SupportTest.type;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** The Profile tab from the start, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Fails at once unless the Profile tab really opens ProfileCommonFragment, so later failures
	 * are not misread as navigation problems; the returned main activity is what every test then
	 * navigates from.
	 */
	static Activity profile(String phone) {
		AppHost.startServer();
		Activity main = AppHost.signIn(phone);
		tap(main.findViewById(R.id.bottom_navigation_item_profile));
		assertTrue(AppHost.screen(main) instanceof ProfileCommonFragment);
		return main;
	}

	/**
	 * Root view of whichever fragment AppHost reports as current; a view found on an earlier
	 * screen does not belong to a later one, so callers fetch it again after each navigation.
	 */
	static View screen(Activity activity) {
		return AppHost.screen(activity).getView();
	}

	@Test
	public void profileShowsTheWalletAndConfirmsTheEmailWithTheCodeSentToIt() {
		// This wallet is named and has no email yet, hence the "Именной" label and the
		// missing-email message on arrival.
		Activity main = profile("9007654321");
		assertTrue(AppHost.texts(screen(main)).containsAll(java.util.Arrays.asList("9007654321", "Именной")));
		assertEquals("Вы не указали email!", message());

		// My data → edit: the confirmed passport locks name, birthday and passport; the email is open
		tap(main.findViewById(R.id.moiDannie));
		tap(main.findViewById(R.id.edit));
		View form = screen(main);
		for (int id : new int[]{R.id.fam, R.id.ima, R.id.otch, R.id.dr, R.id.pass, R.id.passDate, R.id.phone})
			assertFalse(input(form.findViewById(id)).isEnabled());
		type(form.findViewById(R.id.email), "anna@example.ru");
		type(form.findViewById(R.id.snils), "11223344595");
		tap(form.findViewById(R.id.getImennoyEsp));
		// Saving the form returns to the My data screen; waiting for that fragment means the
		// server has answered.
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof ProfileMoiDannyeFragment, 10000);
		Account account = AppHost.server.account("9007654321");
		assertEquals("anna@example.ru", account.p("email"));
		// The address is stored but unconfirmed: emailConfirm stays "0" until a code is accepted.
		assertEquals("0", account.p("emailConfirm"));

		// back on the profile the address is offered for confirmation; a wrong code is refused
		back(main);
		DialogFragment confirm = confirmDialog(main);
		tap(confirm.getView().findViewById(R.id.email_confirm_button));
		// Requesting a code makes the server store it on account.emailCode; the test reads it from
		// there rather than from the app.
		AppHost.idleUntil(() -> account.emailCode != null, 10000);
		String code = account.emailCode;
		// Picks a code that surely differs from the issued one: if the server sent "000000",
		// "111111" is typed, otherwise "000000".
		type(confirm.getView().findViewById(R.id.kod_from_email), code.equals("000000") ? "111111" : "000000");
		tap(confirm.getView().findViewById(R.id.kod_from_email_button));
		// The dialog closes even on a wrong code, so the toast and the unchanged emailConfirm are
		// the only signs of refusal.
		AppHost.idleUntil(() -> confirm.getDialog() == null, 10000);
		assertEquals("Неверный код", ShadowToast.getTextOfLatestToast());
		assertEquals("0", account.p("emailConfirm"));

		// Leaving for the catalog and coming back reopens the dialog because the address is still
		// unconfirmed.
		tap(main.findViewById(R.id.bottom_navigation_item_catalog));
		tap(main.findViewById(R.id.bottom_navigation_item_profile));
		DialogFragment again = confirmDialog(main);
		tap(again.getView().findViewById(R.id.email_confirm_button));
		// Waits for a fresh code distinct from the first, so the stale one is never typed by
		// mistake.
		AppHost.idleUntil(() -> account.emailCode != null && !account.emailCode.equals(code), 10000);
		type(again.getView().findViewById(R.id.kod_from_email), account.emailCode);
		tap(again.getView().findViewById(R.id.kod_from_email_button));
		AppHost.idleUntil(() -> again.getDialog() == null, 10000);
		assertEquals("Подтвердили успешно, перезапустите приложение", ShadowToast.getTextOfLatestToast());
		assertEquals("1", account.p("emailConfirm"));
		// The server clears the code once it has been used.
		assertNull(account.emailCode);
	}

	@Test
	public void anonymousWalletBecomesNamedAfterItsDataIsSaved() {
		Activity main = profile("9001112233");
		assertTrue(AppHost.texts(screen(main)).contains("Анонимный"));
		tap(main.findViewById(R.id.espType));
		// getType2 opens the data form with the surname already filled in from the account.
		tap(main.findViewById(R.id.getType2));

		View form = screen(main);
		assertEquals("Петров", input(form.findViewById(R.id.fam)).getText().toString());
		type(form.findViewById(R.id.otch), "Петрович");
		// Dates are typed as ddMMyyyy digits and stored by the server in ISO form: 01021990
		// becomes 1990-02-01, as asserted below.
		type(form.findViewById(R.id.dr), "01021990");
		type(form.findViewById(R.id.email), "petrov@example.ru");
		type(form.findViewById(R.id.pass), "4510123456");
		type(form.findViewById(R.id.passDate), "15062012");
		type(form.findViewById(R.id.inn), "500100732259");
		tap(form.findViewById(R.id.getImennoyEsp));
		// Saving the data leads to ProfileGetImennoyEspFragment, not straight back; the wallet
		// type changes only after the separate request at getImennoyEspButton.
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof ProfileGetImennoyEspFragment, 10000);
		Account account = AppHost.server.account("9001112233");
		assertEquals("1990-02-01", account.p("birthday"));

		tap(main.findViewById(R.id.getImennoyEspButton));
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof ProfileMoiDannyeFragment, 10000);
		// After that request the wallet is of type 2 and its passport counts as confirmed.
		assertEquals(2, account.type);
		assertEquals("1", account.p("passportConfirm"));
		assertTrue(AppHost.texts(screen(main)).contains("Петров Павел Петрович"));
	}

	@Test
	public void addressIsEditedAndSaved() {
		Activity main = profile(AppHost.PHONE);
		tap(main.findViewById(R.id.profileAdres));
		View form = screen(main);
		assertEquals("ул. Тверская", input(form.findViewById(R.id.street)).getText().toString());
		type(form.findViewById(R.id.street), "Арбат");
		type(form.findViewById(R.id.house), "5");
		type(form.findViewById(R.id.flat), "12");
		tap(form.findViewById(R.id.buttonRight));
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof ProfileCommonFragment, 10000);
		Account account = AppHost.server.account(AppHost.PHONE);
		assertEquals("Арбат", account.p("street"));
		// SessionVariables.adres is rebuilt from the saved parts joined with ", ", with the house
		// prefixed by "д." and the flat by "кв.".
		assertEquals("77, Москва, Арбат, д.5, кв.12", SessionVariables.adres);
	}

	@Test
	public void documentsAreAddedAndRemovedHereAndOnTheServer() {
		Activity main = profile(AppHost.PHONE);
		tap(main.findViewById(R.id.profileDocuments));
		ViewGroup list = main.findViewById(R.id.linearLayout);
		// The account starts with three document rows.
		assertEquals(3, list.getChildCount());

		tap(main.findViewById(R.id.addDocument));
		type(screen(main).findViewById(R.id.document), "7798765432");
		tap(screen(main).findViewById(R.id.save));
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof ProfileShowDocumentsFragment, 10000);
		ViewGroup more = main.findViewById(R.id.linearLayout);
		// The new row appears in the list and on the server, appended at index 3.
		assertEquals(4, more.getChildCount());
		Account account = AppHost.server.account(AppHost.PHONE);
		assertEquals(4, account.documents.size());
		assertEquals("vu", account.documents.get(3).getAsJsonObject().get("typeDocument").getAsString());

		// the housing account (third row) is removed after confirming
		tap(more.getChildAt(2).findViewById(R.id.clear));
		// Tapping clear only opens the dialog tagged "dialogConfirm"; nothing is removed until ok
		// is pressed.
		DialogFragment confirm = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("dialogConfirm");
		tap(confirm.getView().findViewById(R.id.ok));
		// Removal is a server round trip, so the test waits on the row count.
		AppHost.idleUntil(() -> more.getChildCount() == 3, 10000);
		assertEquals(3, account.documents.size());
		for (int i = 0; i < 3; i++)
			assertFalse("jkh".equals(account.documents.get(i).getAsJsonObject().get("typeDocument").getAsString()));
	}

	@Test
	public void walletIsClosedForAReasonOfThreeLettersOrMore() {
		Activity main = profile(AppHost.PHONE);
		tap(main.findViewById(R.id.closeEsp));
		View form = screen(main);
		// The enabled state lives on the common_button nested inside closeEspButton, not on the
		// outer view.
		View button = form.findViewById(R.id.closeEspButton).findViewById(R.id.common_button);
		assertFalse(button.isEnabled());
		// A reason of two letters keeps the button disabled; seven letters enable it.
		type(form.findViewById(R.id.closeEspCouse), "не");
		assertFalse(button.isEnabled());
		type(form.findViewById(R.id.closeEspCouse), "Переезд");
		assertTrue(button.isEnabled());

		// shortened again the button stays on, and the server refuses the short reason
		type(form.findViewById(R.id.closeEspCouse), "не");
		tap(button);
		// The button comes back on once the server has answered the refused request.
		AppHost.idleUntil(() -> button.isEnabled(), 10000);
		assertEquals("Укажите причину", message());
		Account account = AppHost.server.account(AppHost.PHONE);
		// A null archiveDate means the wallet was not scheduled for closing.
		assertNull(account.archiveDate);

		type(form.findViewById(R.id.closeEspCouse), "Переезд");
		tap(button);
		AppHost.idleUntil(() -> AppHost.screen(main) instanceof ProfileCommonFragment, 10000);
		assertNotNull(account.archiveDate);
		// The message uses the raw server date, while the form below shows it converted by
		// fromServerToProfileFormat.
		assertEquals("Кошелёк будет закрыт " + account.archiveDate, message());

		tap(main.findViewById(R.id.closeEsp));
		form = screen(main);
		// Once closing is scheduled, the reason can no longer be edited.
		assertFalse(input(form.findViewById(R.id.closeEspCouse)).isEnabled());
		assertEquals("БУДЕТ ЗАКРЫТ " + DateTimeUtils.fromServerToProfileFormat(account.archiveDate),
				((TextView) form.findViewById(R.id.inArchiveTrue)).getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void documentPhotoIsTakenAndSentWithItsComment() {
		Activity main = profile(AppHost.PHONE);
		tap(main.findViewById(R.id.predostavlenieDocumentov));
		// The hidden progress bar means the photo list has loaded.
		AppHost.idleUntil(() -> main.findViewById(R.id.progressBar).getVisibility() == View.GONE, 10000);
		assertTrue(AppHost.texts(screen(main)).contains("Фотографии ещё не предоставлены"));

		// Without the camera permission, capture would ask for it instead of taking a photo.
		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		tap(main.findViewById(R.id.buttonRight));
		tap(main.findViewById(R.id.photoCapture));
		TextView comment = main.findViewById(R.id.photoDescr);
		// The comment field shows only after a photo has been taken.
		AppHost.idleUntil(comment::isShown, 10000);
		comment.setText("Паспорт, разворот с фото");
		tap(main.findViewById(R.id.photoSend));
		AppHost.idleUntil(() -> main.findViewById(R.id.photoCapture).isShown(), 10000);
		assertEquals("ОТПРАВЛЕНО", message());
		Account account = AppHost.server.account(AppHost.PHONE);
		assertEquals(1, account.photos.size());
		// The server keeps the photo Base64-encoded; decoding it back proves that image bytes were
		// sent, not just the comment.
		byte[] sent = Base64.getDecoder().decode(account.photos.get(0));
		assertEquals(64, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());

		back(main);
		assertTrue(AppHost.screen(main) instanceof ProvideDocuments);
		// The documents screen reloads its count from the server, so the test waits for the new
		// text.
		AppHost.idleUntil(() -> AppHost.texts(screen(main)).contains("Предоставлено: 1 фото"), 10000);
		assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
	}

	/**
	 * Asserts the dialog exists and is showing, so a missing dialog fails here and not as a null
	 * pointer later in the test.
	 */
	private static DialogFragment confirmDialog(Activity main) {
		DialogFragment dialog = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("dialogEmailConfirm");
		assertNotNull(dialog);
		assertTrue(dialog.getDialog().isShowing());
		return dialog;
	}
}
