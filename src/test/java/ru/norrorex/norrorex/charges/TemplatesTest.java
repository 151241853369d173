/*
 * Drives the payment-template screens end to end under Robolectric and checks both what the app
 * shows and what the server-side Account holds. The static helpers are shared by the two tests:
 * openTemplates finds the header's templates button, requisites fills an organisation's fields,
 * and back returns to the catalog. Each step waits for its fragment with Ui.await before touching
 * views, because field reads from whichever fragment is current. The first test takes one template
 * through saving, editing, paying, copying to a second wallet and deleting. The second checks how
 * the form picks a payment type from the requisites and refuses a wrong control key.
 */
package ru.norrorex.norrorex.charges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.CatalogFragment;
import ru.norrorex.norrorex.ServiceFragment;
import ru.norrorex.norrorex.ShablonPlatejaFragment;
import ru.norrorex.norrorex.SuccessFragment;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.view.ButtonQrShablons;
import ru.norrorex.norrorex.view.DialogPhone;
import ru.norrorex.norrorex2.R;
import stubs.api.Account;

/** Payment templates ("Мои платежи") and the requisites checks of their form. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

	/** The catalog header's templates button: the second of its icon buttons. */
	static void openTemplates(Activity main) {
		// The header is searched only once the catalog fragment and its view exist; before that
		// the search root could be absent.
		Ui.await(main, CatalogFragment.class);
		// A lambda cannot assign a local variable, so a one-element array carries the found view
		// out of the polling condition.
		View[] found = new View[1];
		// Each poll passes a fresh counter of 2, so every retry starts counting from the header's
		// first ButtonQrShablons again. A null result keeps idleUntil polling until its 30000
		// limit.
		AppHost.idleUntil(() -> (found[0] = icon(main.findViewById(R.id.nachisleniya), new int[]{2})) != null, 30000);
		Ui.press(found[0]);
	}

	/**
	 * Depth-first, pre-order search for the n-th ButtonQrShablons under v. The counter sits in an
	 * array so that decrements made in recursive calls are seen by their callers.
	 */
	private static View icon(View v, int[] left) {
		// The counter is decremented only for ButtonQrShablons views, because && stops early
		// otherwise. Starting from 2, the first match leaves 1 and is passed over; the second
		// reaches 0 and is returned.
		if (v instanceof ButtonQrShablons && --left[0] == 0) return v;
		// A leaf that is not the wanted button falls through to null. For a group, the first
		// non-null result from its children ends the whole search.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = icon(((ViewGroup) v).getChildAt(i), left);
				if (f != null) return f;
			}
		// Returned when this subtree holds fewer matches than the counter still needs.
		return null;
	}

	/**
	 * Looks the id up in the current screen fragment's view, so callers must have awaited the
	 * right fragment first.
	 */
	static View field(Activity main, int id) {
		return Ui.screen(main).getView().findViewById(id);
	}

	/** Fills an organisation's requisites on the template form. */
	static void requisites(Activity main, String account, String bic) {
		// Account and BIC are typed first. The second test shows the form re-deriving the payment
		// type from these two fields.
		Ui.type(field(main, R.id.receiverAccount), account);
		Ui.type(field(main, R.id.receiverBIC), bic);
		Ui.type(field(main, R.id.receiver), "ООО «Детский сад №1»");
		Ui.type(field(main, R.id.receiverINN), "7701234567");
		Ui.type(field(main, R.id.receiverKPP), "770101001");
		Ui.type(field(main, R.id.ground), "Родительская плата");
	}

	/**
	 * The back press alone does not wait; the await lets the next step find the catalog already
	 * shown.
	 */
	static void back(Activity main) {
		main.onBackPressed();
		Ui.await(main, CatalogFragment.class);
	}

	@Test
	public void templateIsSavedListedEditedPaidCopiedToAnotherPhoneAndDeleted() {
		// Every test starts its own server and signs in, so the template lists of both accounts
		// begin empty.
		AppHost.startServer();
		Activity main = AppHost.signIn();
		// her is the wallet that receives the copy later. Its Account is fetched up front so its
		// templates map can be read directly.
		Account me = AppHost.server.account(AppHost.PHONE), her = AppHost.server.account("9007654321");
		openTemplates(main);
		Ui.open(main, "Новый шаблон: платёж организации");
		Ui.await(main, ShablonPlatejaFragment.class);
		Ui.type(field(main, R.id.name), "Детский сад");
		requisites(main, "40702810200000000001", "044525225");
		// buttonRight is the form's save action; success shows a SuccessFragment whose text
		// carries the confirmation.
		Ui.press(field(main, R.id.buttonRight));
		SuccessFragment saved = Ui.await(main, SuccessFragment.class);
		assertTrue(Ui.text(saved.getView()).contains("Шаблон сохранён"));
		back(main);

		// listed; opened by its id and renamed
		openTemplates(main);
		// cl_editImg opens the saved template in the same form, which then fills its fields from
		// the server.
		Ui.press(Ui.row(main, R.id.card_items_list, "Детский сад").findViewById(R.id.cl_editImg));
		Ui.await(main, ShablonPlatejaFragment.class);
		// The form fills asynchronously, so the test waits for the stored account number before
		// reading or changing anything.
		AppHost.idleUntil(() -> Ui.text(field(main, R.id.receiverAccount)).contains("40702810200000000001"), 30000);
		// The server holds exactly one template here, so the first value of the map is the saved
		// one.
		assertEquals("101", me.templates.values().iterator().next().get("typePlateja").getAsString());
		Ui.type(field(main, R.id.name), "Сад, группа 5");
		Ui.press(field(main, R.id.buttonRight));
		Ui.await(main, SuccessFragment.class);
		back(main);
		// Saving the renamed template must update it in place: still one template, not a second.
		assertEquals(1, me.templates.size());

		// applied: its payment with the sum typed, commission of an organisation's payment
		openTemplates(main);
		Ui.open(main, "Сад, группа 5");
		Ui.await(main, ServiceFragment.class);
		((TextView) Ui.row(main, R.id.payments, "Родительская плата").findViewById(R.id.amount_text)).setText("2500");
		long before = me.balance;
		// The expected label is 2 500 plus 37,50 commission, that is 1.5% of the sum.
		ChargesJobsTest.pay(main, "ОПЛАТИТЬ 2 537,50");
		// Balances are in kopecks: 2 537,50 ₽ becomes 253 750.
		assertEquals(before - 253750, me.balance);
		back(main);

		// copied to another wallet's list
		openTemplates(main);
		Ui.press(Ui.row(main, R.id.card_items_list, "Сад, группа 5").findViewById(R.id.cl_copyShablon));
		// Ui.dialog waits until the fragment with this tag has a view before returning it.
		DialogPhone phone = Ui.dialog(main, "phoneDialogFragment");
		// The number is typed with a +7 prefix while the account was looked up by its ten digits
		// alone; the copy must still reach that account.
		Ui.type(phone.getView().findViewById(R.id.phone), "+79007654321");
		AppHost.tap(phone.getView().findViewById(R.id.ok));
		Ui.await(main, SuccessFragment.class);
		// The second wallet had no templates, so its only one is the copy; name and account must
		// match the edited original.
		JsonObject copy = her.templates.values().iterator().next();
		assertEquals("Сад, группа 5", copy.get("name").getAsString());
		assertEquals("40702810200000000001", copy.get("receiverAccount").getAsString());
		back(main);

		// deleted after the confirmation, gone from the list
		openTemplates(main);
		Ui.press(Ui.row(main, R.id.card_items_list, "Сад, группа 5").findViewById(R.id.cl_editImg));
		Ui.await(main, ShablonPlatejaFragment.class);
		// buttonCenter asks for deletion, and the AlertDialog's positive button confirms it.
		Ui.press(field(main, R.id.buttonCenter));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		SuccessFragment deleted = Ui.await(main, SuccessFragment.class);
		assertTrue(Ui.text(deleted.getView()).contains("Шаблон удалён"));
		assertTrue(me.templates.isEmpty());
		back(main);
		openTemplates(main);
		// Waiting for the "Новый шаблон" row proves the list has loaded. Without it, the absence
		// check below could pass on a list that is still empty.
		Ui.row(main, R.id.card_items_list, "Новый шаблон");
		assertFalse(Ui.text(Ui.screen(main).getView().findViewById(R.id.card_items_list)).contains("Сад, группа 5"));
	}

	static String toast() {
		// String.valueOf turns a missing toast (null) into the string "null", so assertEquals
		// still compares two strings.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void requisitesTellTheBudgetFromOthersAndAWrongControlKeyIsRefusedOnTheForm() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		Account me = AppHost.server.account(AppHost.PHONE);
		openTemplates(main);
		Ui.open(main, "Новый шаблон: бюджетный платёж");
		Ui.await(main, ShablonPlatejaFragment.class);
		// The type spinner is kept so that its selected position can be read after each change of
		// requisites.
		Spinner type = (Spinner) field(main, R.id.typePlateja);
		// The budget form shows OKATO; the wait makes sure the form is in that state before
		// typing.
		AppHost.idleUntil(() -> field(main, R.id.OKATO).isShown(), 30000);
		Ui.type(field(main, R.id.name), "Налог на имущество");
		// an organisation's account at a commercial bank is no budget payment: the form turns to housing
		requisites(main, "40702810200000000001", "044525225");
		// Position 2 is the type this form switches to for an organisation's account at a
		// commercial bank; the budget-only OKATO field is hidden with it.
		assertEquals(2, type.getSelectedItemPosition());
		assertFalse(field(main, R.id.OKATO).isShown());
		// one digit wrong: the control key with the BIC fails
		Ui.type(field(main, R.id.receiverAccount), "40702810300000000001");
		Ui.press(field(main, R.id.buttonRight));
		assertEquals("Неверное введен БИК, Корр Счёт или расчётный счёт", toast());

		// a treasury account is a budget payment: its key is checked on the correspondent account
		Ui.type(field(main, R.id.receiverBIC), "004525987");
		Ui.type(field(main, R.id.receiverAccount), "03100643000000018500");
		assertEquals(0, type.getSelectedItemPosition());
		Ui.type(field(main, R.id.OKATO), "46701000");
		Ui.type(field(main, R.id.KBK), "18210601020041000110");
		// The correspondent account is where the control key is checked for this type; the one
		// ending in 05 is refused, and nothing reaches the server.
		Ui.type(field(main, R.id.receiverCorrAccount), "40102810845370000005");
		Ui.press(field(main, R.id.buttonRight));
		assertEquals("Неверное введен БИК, Корр Счёт или расчётный счёт", toast());
		assertTrue(me.templates.isEmpty());
		// Changing just the last digit to 4 makes the key match, so the save succeeds and the
		// server stores typePlateja "1".
		Ui.type(field(main, R.id.receiverCorrAccount), "40102810845370000004");
		Ui.press(field(main, R.id.buttonRight));
		Ui.await(main, SuccessFragment.class);
		assertEquals("1", me.templates.values().iterator().next().get("typePlateja").getAsString());
	}
}
