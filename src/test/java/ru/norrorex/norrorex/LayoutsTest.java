/*
 * Checks a fixed table of layouts, each paired with the ids that must resolve inside it. layouts()
 * builds the table through put in insertion order, and the single test walks it: it inflates each
 * layout under a theme-wrapped context, then looks up each id under the inflated root. A missing
 * id fails with the layout's and the id's resource names. A layout listed with no ids is still
 * inflated, so it fails only if inflation itself throws. Adding a layout or an id is one more put
 * line; nothing else needs to change.
 */
package ru.norrorex.norrorex;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.norrorex.norrorex2.R;

/**
 * Inflates every layout the code uses, with the app theme, and checks that each id its classes bind
 * or look up is in it. The project's custom views are built from XML here, so this also checks that
 * they inflate without a session.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	/**
	 * Two kinds of failure end the test: an exception from inflation, and the first failed
	 * assertNotNull. Either one stops the walk, so layouts later in the table go unchecked in that
	 * run until the earlier one passes.
	 */
	@Test
	public void everyLayoutHoldsTheIdsItsClassesBind() {
		// Wrapping the application in AppTheme lets attributes the layouts and their custom views
		// take from the theme resolve as they would inside the app's activities, rather than
		// against the bare application context.
		Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
		// The inflater takes the themed wrapper as the context of every view it creates, so the
		// theme reaches nested and custom views too.
		LayoutInflater inflater = LayoutInflater.from(context);
		for (Map.Entry<Integer, int[]> entry : layouts().entrySet()) {
			// The readable layout name, such as "dialog_confirm", is used only in the failure
			// message and is computed before inflation.
			String layout = context.getResources().getResourceEntryName(entry.getKey());
			// A new FrameLayout parent per layout supplies LayoutParams for the root's layout_
			// attributes, while attachToRoot false leaves the parent empty, so nothing carries
			// over from one layout to the next. A layout whose root is a merge tag cannot be
			// listed here, because inflate requires attachToRoot true for it and throws.
			View root = inflater.inflate(entry.getKey(), new FrameLayout(context), false);
			// For layouts put with no ids (empty, item_unsupport, nfc_tap_your_card and others)
			// the array is empty and this loop does nothing.
			for (int id : entry.getValue()) {
				// findViewById checks the root itself and then its descendants, so an id on the
				// root view counts, and a duplicated id passes as long as one copy exists. A
				// failure reads, for example, "dialog_confirm lacks ok". Ids that code assigns at
				// runtime are not in the XML and cannot be listed.
				assertNotNull(layout + " lacks " + context.getResources().getResourceEntryName(id), root.findViewById(id));
			}
		}
	}

	/**
	 * Stores the varargs array as the layout's id list; zero ids gives an empty array. Since
	 * Map.put replaces, a layout put twice keeps only the later list, so all of a layout's ids
	 * belong in one call.
	 */
	private static void put(Map<Integer, int[]> layouts, int layout, int... ids) {
		layouts.put(layout, ids);
	}

	/**
	 * A LinkedHashMap keeps the order of the put calls, so layouts are inflated and failures
	 * reported in the order listed here. Keys are R.layout values and values are R.id arrays; the
	 * map is built anew on each call.
	 */
	private static Map<Integer, int[]> layouts() {
		Map<Integer, int[]> layouts = new LinkedHashMap<>();
		// activity_camera_x and custom_zxing_activity list the same three ids, so renaming one of
		// them in one layout fails the test until both layouts, and this table, agree.
		put(layouts, R.layout.activity_camera_x, R.id.switch_flashlight, R.id.fromDownload, R.id.previewView);
		put(layouts, R.layout.activity_camera_x_capture_photo, R.id.screenShotPreview, R.id.changeCamera,
				R.id.photoCapture, R.id.photoDescr, R.id.photoSend, R.id.progressBar, R.id.previewView);
		put(layouts, R.layout.activity_camera_x_pager_fragment, R.id.image, R.id.imageName);
		// activity_web_view, like the bottom-navigation layouts, fns_activity, nfc_activity and
		// fragment_auth, lists main_container, the id that AppHost.screen asks the fragment
		// manager for when it finds the current screen.
		put(layouts, R.layout.activity_web_view, R.id.toolbar, R.id.title, R.id.main_container, R.id.webViewContent,
				R.id.webView, R.id.addMoneyMenu, R.id.sbpAddMoney, R.id.sbpQrAddMoney, R.id.sberbankInfo);
		// The five bottom_navigation_item ids are checked one by one, so removing a tab from the
		// XML fails here even though the navigation view itself still inflates.
		put(layouts, R.layout.bottomnavigationviewex, R.id.pushEnabled, R.id.pushEnabledImage, R.id.bottom_navigation_view,
				R.id.bottom_navigation_item_catalog, R.id.bottom_navigation_item_history, R.id.bottom_navigation_item_service,
				R.id.bottom_navigation_item_profile, R.id.bottom_navigation_item_chat, R.id.main_container);
		put(layouts, R.layout.bottomnavigationviewex_cashback, R.id.bottom_nav, R.id.cashback_nav_balls,
				R.id.cashback_nav_ruble, R.id.cashback_nav_nachisleniya, R.id.cashback_nav_transaction, R.id.main_container);
		put(layouts, R.layout.bottomnavigationviewex_dbo, R.id.bottom_nav, R.id.dbo_nav_history, R.id.dbo_nav_main,
				R.id.main_container);
		put(layouts, R.layout.custom_zxing_activity, R.id.switch_flashlight, R.id.fromDownload, R.id.previewView);
		put(layouts, R.layout.dbo_fragment_1_history, R.id.mode, R.id.terminal, R.id.start_date, R.id.end_date, R.id.plus,
				R.id.minus, R.id.historyRecyclerView, R.id.progressBar, R.id.empty, R.id.calendar);
		put(layouts, R.layout.dbo_fragment_1_main, R.id.toolbar, R.id.title, R.id.brandname, R.id.orgname, R.id.role,
				R.id.amount, R.id.sbpStaticQR, R.id.sbpDinamicQR, R.id.sbpStaticQR2, R.id.progressBar, R.id.info);
		put(layouts, R.layout.dbo_fragment_2_for_create_qr, R.id.toolbar, R.id.title, R.id.step1, R.id.amountEditTextView,
				R.id.step2, R.id.descr, R.id.step3, R.id.email, R.id.createQr);
		put(layouts, R.layout.dbo_fragment_3_show_qr, R.id.toolbar, R.id.title, R.id.qrImage, R.id.sbpIcon,
				R.id.emailFormType, R.id.onEmail, R.id.share, R.id.progressBar, R.id.successImage, R.id.errorImage);
		// Dialog layouts share generic ids such as ok, cancel and progressBar; each layout is
		// checked on its own, so the same id may appear in many entries without conflict.
		put(layouts, R.layout.dialog_confirm, R.id.headerTextView, R.id.ok, R.id.progressBar, R.id.cancel);
		put(layouts, R.layout.dialog_date_picker, R.id.calendar, R.id.cancel, R.id.ok);
		put(layouts, R.layout.dialog_edittext, R.id.headerTextView, R.id.edit_text_dialog, R.id.ok, R.id.progressBar,
				R.id.cancel);
		put(layouts, R.layout.dialog_email, R.id.email, R.id.cancel, R.id.ok);
		put(layouts, R.layout.dialog_email_confirm, R.id.email_confirm_text, R.id.email_cancel_button,
				R.id.email_confirm_button, R.id.kod_from_email_text, R.id.progressBar, R.id.kod_from_email,
				R.id.kod_from_email_button);
		put(layouts, R.layout.dialog_phone, R.id.phone, R.id.cancel, R.id.ok);
		put(layouts, R.layout.dialog_return_amount, R.id.headerTextView, R.id.amount, R.id.cancel, R.id.ok);
		// empty holds no ids to check; it stays in the table only so that inflating it is tested.
		put(layouts, R.layout.empty);
		put(layouts, R.layout.fns_activity, R.id.bottom_nav, R.id.fns_nav_info, R.id.fns_nav_operation, R.id.main_container);
		put(layouts, R.layout.fns_fragment_add_check, R.id.toolbar, R.id.title, R.id.fizlico, R.id.urlico, R.id.inourlico,
				R.id.orgname, R.id.orginn, R.id.llUslugi, R.id.name, R.id.price, R.id.addInCheck, R.id.createCheck);
		put(layouts, R.layout.fns_fragment_check_print, R.id.toolbar, R.id.title, R.id.number, R.id.dateTime, R.id.fio,
				R.id.spisokLL, R.id.innValue, R.id.annulirovano, R.id.qrLink, R.id.openInWebView);
		put(layouts, R.layout.fns_fragment_confirm, R.id.toolbar, R.id.fio, R.id.phone, R.id.pass, R.id.inn, R.id.oktmo,
				R.id.id_deyatelnosti, R.id.confirm, R.id.progressBar);
		put(layouts, R.layout.fns_fragment_first_connection, R.id.toolbar, R.id.title, R.id.podrobnee_pro_fns_npd,
				R.id.continue_fns_npd);
		put(layouts, R.layout.fns_fragment_info, R.id.toolbar, R.id.title, R.id.uvedomleniya, R.id.new_message_count,
				R.id.currentMonth, R.id.prevMonth, R.id.currentYear, R.id.add_new_check, R.id.sprav_registration,
				R.id.sprav_dohod, R.id.unreg_button);
		put(layouts, R.layout.fns_fragment_operations, R.id.mode, R.id.start_date, R.id.end_date, R.id.plus, R.id.minus,
				R.id.swipeRefreshLayout, R.id.historyRecyclerView, R.id.empty, R.id.calendar);
		put(layouts, R.layout.fns_fragment_podrobnee, R.id.toolbar, R.id.title, R.id.line1, R.id.line2, R.id.line3,
				R.id.line4, R.id.line5, R.id.line6, R.id.line2_1, R.id.line2_2, R.id.line2_3, R.id.line2_4);
		put(layouts, R.layout.fns_fragment_registration_in_progress, R.id.toolbar, R.id.confirm);
		put(layouts, R.layout.fns_fragment_to_moi_nalog, R.id.toolbar, R.id.line1, R.id.line2, R.id.confirm);
		put(layouts, R.layout.fns_fragment_uje_samozanyatii, R.id.toolbar, R.id.line1, R.id.line2, R.id.line3, R.id.line4,
				R.id.line5, R.id.line6, R.id.line7, R.id.line8, R.id.next);
		put(layouts, R.layout.fns_fragment_uvedomleniya, R.id.toolbar, R.id.title, R.id.uvedomleniyaRecyclerView);
		put(layouts, R.layout.fns_operations_item_payment, R.id.icon, R.id.title, R.id.props, R.id.anuImage, R.id.amount,
				R.id.item_history_expanded_data_cl, R.id.expandText, R.id.link, R.id.anu, R.id.share, R.id.baseCL);
		put(layouts, R.layout.fns_uvedomleniya_item, R.id.title, R.id.message);
		put(layouts, R.layout.fragment_add_money_sberbank_info, R.id.toolbar, R.id.title, R.id.step1, R.id.step2,
				R.id.step3, R.id.step4);
		put(layouts, R.layout.fragment_add_money_sbp, R.id.toolbar, R.id.title, R.id.step1, R.id.step2, R.id.step3,
				R.id.step4);
		put(layouts, R.layout.fragment_add_money_sbp_qr, R.id.toolbar, R.id.title, R.id.tarif, R.id.amountEditTextView,
				R.id.confirm);
		// fragment_auth is checked only for main_container, the one id listed for it.
		put(layouts, R.layout.fragment_auth, R.id.main_container);
		put(layouts, R.layout.fragment_cashback_c2b, R.id.toolbar, R.id.title, R.id.amount, R.id.info, R.id.recyclerView,
				R.id.progressBar);
		put(layouts, R.layout.fragment_cashback_in_balls, R.id.toolbar, R.id.title, R.id.amount, R.id.info,
				R.id.stavkaValue, R.id.cashback_rules_site, R.id.convertBallsToRuble, R.id.progressBar);
		put(layouts, R.layout.fragment_cashback_in_ruble, R.id.toolbar, R.id.title, R.id.amount, R.id.cashback_rules_site);
		put(layouts, R.layout.fragment_catalog, R.id.header_content, R.id.toolbar, R.id.title, R.id.user_name, R.id.amount,
				R.id.progress_bar, R.id.card_items_list, R.id.toDboImage, R.id.toDboProgressBar, R.id.toDBO, R.id.pinOk,
				R.id.pinProgress, R.id.add_money, R.id.nachisleniya);
		// login_input_text_phone and confirm_phone are the views AppHost.fromPhoneScreen types the
		// number into and taps.
		put(layouts, R.layout.fragment_cprofile_get_phone, R.id.login_input_text_phone, R.id.progressBar,
				R.id.attentionText, R.id.confirm_phone);
		// checkbox and signInPhone are the views AppHost.toPhoneScreen ticks and taps on the way
		// to the phone screen, so a rename here breaks both this test and the host's sign-in path.
		put(layouts, R.layout.fragment_cprofile_login, R.id.checkbox, R.id.signInEsia, R.id.signInPhone,
				R.id.login_text_version, R.id.readOferta, R.id.privatePolicy, R.id.faqTextView, R.id.login_text_cant_sign_in);
		// create_code_make and create_code_retry are the two fields AppHost.fromPhoneScreen fills
		// with the access code; it then looks up input_text inside each, which is not checked
		// under this layout.
		put(layouts, R.layout.fragment_create_code, R.id.toolbar, R.id.create_code_make, R.id.create_code_retry,
				R.id.create_code_not_coincidence);
		put(layouts, R.layout.fragment_first_start, R.id.toolbar, R.id.title, R.id.step1, R.id.step1button, R.id.step2,
				R.id.vozmojnosti, R.id.notRemember);
		put(layouts, R.layout.fragment_foto_activity, R.id.toolbar, R.id.title, R.id.pager, R.id.descr, R.id.progressBar);
		put(layouts, R.layout.fragment_history, R.id.mode, R.id.start_date, R.id.end_date, R.id.plus, R.id.minus,
				R.id.cashback, R.id.swipeRefreshLayout, R.id.historyRecyclerView, R.id.calendar);
		// input_code_keyboard is the pad AppHost.pinPad presses digit by digit; the digits are
		// found by tag, and tags are not checked here, only the ids listed.
		put(layouts, R.layout.fragment_input_code, R.id.input_code_loader, R.id.input_code_indicator,
				R.id.input_code_keyboard, R.id.version, R.id.package_name, R.id.keyboard_finger, R.id.input_code_change_user);
		put(layouts, R.layout.fragment_login_block_debit, R.id.if1success, R.id.authViaEpgu, R.id.provide);
		put(layouts, R.layout.fragment_login_help, R.id.contacts, R.id.emailus, R.id.faq, R.id.toolbar, R.id.title);
		put(layouts, R.layout.fragment_login_new_passwd, R.id.toolbar, R.id.phone_where_sms, R.id.sms_code, R.id.errorText,
				R.id.progressBar);
		put(layouts, R.layout.fragment_need_update, R.id.updateCommonButton, R.id.skipTextButton, R.id.toSite);
		put(layouts, R.layout.fragment_pay, R.id.toolbar, R.id.payments, R.id.progress_bar, R.id.payButton);
		put(layouts, R.layout.fragment_profile_about_status_esp, R.id.toolbar, R.id.title, R.id.type1Status,
				R.id.type2Status, R.id.type3Status, R.id.getType2);
		put(layouts, R.layout.fragment_profile_adress, R.id.toolbar, R.id.title, R.id.buttonRight, R.id.region,
				R.id.naspunkt, R.id.street, R.id.house, R.id.flat, R.id.progress_bar);
		put(layouts, R.layout.fragment_profile_close_esp, R.id.toolbar, R.id.closeEspCouse, R.id.closeEspButton,
				R.id.inArchiveTrue);
		put(layouts, R.layout.fragment_profile_common, R.id.title, R.id.norrorexNumber, R.id.espType, R.id.moiDannie,
				R.id.profileAdres, R.id.profileDocuments, R.id.predostavlenieDocumentov, R.id.closeEsp);
		put(layouts, R.layout.fragment_profile_documents, R.id.toolbar, R.id.title, R.id.linearLayout, R.id.addDocument);
		put(layouts, R.layout.fragment_profile_documents_edit, R.id.toolbar, R.id.title, R.id.typeDocument, R.id.document,
				R.id.grz, R.id.save);
		put(layouts, R.layout.fragment_profile_edit, R.id.toolbar, R.id.title, R.id.fam, R.id.ima, R.id.otch, R.id.dr,
				R.id.phone, R.id.email, R.id.pass, R.id.passDate, R.id.snils, R.id.inn, R.id.getImennoyEsp, R.id.progress_bar);
		put(layouts, R.layout.fragment_profile_edit_actualize, R.id.toolbar, R.id.fam, R.id.ima, R.id.otch, R.id.dr,
				R.id.phone, R.id.email, R.id.pass, R.id.passDate, R.id.snils, R.id.inn, R.id.getImennoyEsp);
		put(layouts, R.layout.fragment_profile_get_imennoy_esp, R.id.toolbar, R.id.title, R.id.getImennoyEspButton);
		put(layouts, R.layout.fragment_profile_moi_dannye, R.id.toolbar, R.id.title, R.id.fio, R.id.birthday,
				R.id.passport, R.id.passportDate, R.id.snils, R.id.inn, R.id.email, R.id.edit);
		put(layouts, R.layout.fragment_profile_predostavlenie_documentov, R.id.toolbar, R.id.buttonRight, R.id.title,
				R.id.descr, R.id.pager, R.id.progressBar);
		put(layouts, R.layout.fragment_sbp_confirm, R.id.toolbar, R.id.title, R.id.sender, R.id.recipient, R.id.amount,
				R.id.commission, R.id.confirmSbp);
		put(layouts, R.layout.fragment_sbp_default_bank, R.id.toolbar, R.id.title, R.id.sbpInfoTextView, R.id.hintTextView,
				R.id.sbpCode, R.id.progressBar, R.id.sbpButton);
		put(layouts, R.layout.fragment_service, R.id.toolbar, R.id.norrorexAmount, R.id.check_all, R.id.checkAllCheckbox,
				R.id.payments, R.id.payButton, R.id.progress_bar);
		put(layouts, R.layout.fragment_shablon_plateja, R.id.toolbar, R.id.buttonRight, R.id.buttonCenter, R.id.name,
				R.id.typePlateja, R.id.UIN, R.id.receiverAccount, R.id.receiverBIC, R.id.receiverCorrAccount, R.id.receiver,
				R.id.receiverINN, R.id.receiverKPP, R.id.OKATO, R.id.KBK, R.id.ground, R.id.licevoySchet, R.id.fio,
				R.id.progressBar);
		put(layouts, R.layout.fragment_show_kvitance, R.id.toolbar, R.id.title, R.id.progressBar, R.id.biletNumber,
				R.id.biletVid, R.id.biletDateTime, R.id.biletSumma, R.id.biletOsOtm, R.id.biletDescr, R.id.checkData);
		put(layouts, R.layout.fragment_subscription, R.id.toolbar, R.id.message1, R.id.message2, R.id.message3,
				R.id.message4, R.id.buttonAction);
		put(layouts, R.layout.fragment_success, R.id.toolbar, R.id.successImage, R.id.successText);
		put(layouts, R.layout.fragment_success_new, R.id.toolbar, R.id.successImage, R.id.successText, R.id.showPay,
				R.id.recipientWord, R.id.recipient, R.id.amount, R.id.commission, R.id.dopInfo, R.id.repeatRequest, R.id.inShop);
		put(layouts, R.layout.fragment_teh_podderjka, R.id.contacts, R.id.emailus, R.id.faq, R.id.uvedomleniya,
				R.id.vozmojnosti, R.id.settings, R.id.exit, R.id.toolbar, R.id.title);
		put(layouts, R.layout.fragment_teh_podderjka_contacts, R.id.site, R.id.phone, R.id.toolbar, R.id.title);
		put(layouts, R.layout.fragment_teh_podderjka_emailus, R.id.toolbar, R.id.title, R.id.phone, R.id.email,
				R.id.questGroup, R.id.message, R.id.addImage, R.id.imagePreview, R.id.submit);
		put(layouts, R.layout.fragment_teh_sbp_petitions, R.id.toolbar, R.id.title, R.id.recyclerView, R.id.progressBar);
		put(layouts, R.layout.fragment_teh_settings, R.id.toolbar, R.id.title, R.id.sbp, R.id.sbpDefault,
				R.id.reloadCatalog, R.id.subscriptions);
		put(layouts, R.layout.item_amount_commission, R.id.amount, R.id.commission);
		put(layouts, R.layout.item_card_catalog_category, R.id.category_title, R.id.category_icon, R.id.cl_editImg,
				R.id.cl_copyShablon);
		put(layouts, R.layout.item_card_label_new, R.id.image, R.id.label);
		put(layouts, R.layout.item_card_phone, R.id.opImg, R.id.phone, R.id.progressBar);
		put(layouts, R.layout.item_card_phone_pam, R.id.phone, R.id.progressBar, R.id.message, R.id.opImg);
		put(layouts, R.layout.item_card_service, R.id.button);
		put(layouts, R.layout.item_card_setting, R.id.switcher, R.id.settings_descr);
		put(layouts, R.layout.item_card_spinner_selection, R.id.title, R.id.spinner);
		put(layouts, R.layout.item_card_spinner_view_w_image, R.id.spinnerText);
		put(layouts, R.layout.item_card_text_input, R.id.commonEditText);
		// input_text, checked here, is also the id AppHost.typeCode looks up inside the
		// create-code fields.
		put(layouts, R.layout.item_card_text_input_autocomplete, R.id.input_text_til, R.id.placeholder, R.id.self,
				R.id.clear, R.id.success, R.id.input_text, R.id.dropDown);
		put(layouts, R.layout.item_card_textview, R.id.text, R.id.textDescr, R.id.success);
		// clButton is one of the two inner ids AppHost.tap clicks in place of the outer view, so
		// it must stay inside this layout for tap to reach the real click target.
		put(layouts, R.layout.item_card_textview2, R.id.clButton, R.id.image, R.id.text, R.id.arrow, R.id.newMethod);
		put(layouts, R.layout.item_card_textview2_2line, R.id.clButton, R.id.image, R.id.text, R.id.text2, R.id.arrow,
				R.id.newMethod);
		put(layouts, R.layout.item_cashback_c2b_payment, R.id.baseCL, R.id.amount, R.id.props, R.id.noBalls);
		put(layouts, R.layout.item_cashback_history_element, R.id.icon, R.id.title, R.id.props, R.id.amount);
		put(layouts, R.layout.item_cashback_nachisleniye_element, R.id.icon, R.id.onDate, R.id.percent, R.id.onEndDate,
				R.id.balls);
		put(layouts, R.layout.item_dbo_history_payment, R.id.icon, R.id.title, R.id.props, R.id.inProgress, R.id.cashback,
				R.id.amount_rubles, R.id.amount_kopeks, R.id.item_history_expanded_data_cl, R.id.expandText, R.id.undone,
				R.id.baseCL);
		put(layouts, R.layout.item_dbo_organization_element, R.id.orgname, R.id.brandname, R.id.textViewRole);
		put(layouts, R.layout.item_document_element, R.id.icon, R.id.document, R.id.param1, R.id.clear);
		put(layouts, R.layout.item_faq, R.id.question, R.id.answer, R.id.CL_faqItem);
		put(layouts, R.layout.item_find, R.id.input_text, R.id.clear);
		put(layouts, R.layout.item_history_date_divider, R.id.text);
		put(layouts, R.layout.item_history_payment, R.id.icon, R.id.title, R.id.props, R.id.fnsImage, R.id.cashback,
				R.id.amount, R.id.msg, R.id.item_history_expanded_data_cl, R.id.expandText, R.id.leftButton, R.id.centerButton,
				R.id.rightButton, R.id.toFnsNpd, R.id.baseCL);
		put(layouts, R.layout.item_li, R.id.description);
		put(layouts, R.layout.item_norrorex_amount_adapter, R.id.norrorexAmount);
		put(layouts, R.layout.item_number_info, R.id.number, R.id.textForNumber);
		put(layouts, R.layout.item_payment_expanded, R.id.checkbox, R.id.headString, R.id.dataNachisleniya,
				R.id.summaNachisleniya, R.id.notEqualAmountAndToPay, R.id.amount, R.id.commission,
				R.id.item_payment_expanded_data_rl, R.id.discount_label, R.id.discount_text, R.id.showOplacheno, R.id.editButton,
				R.id.shablonButton, R.id.fotoImage, R.id.expandText, R.id.expand, R.id.checkbox_frame);
		put(layouts, R.layout.item_payment_statused_expanded, R.id.expandText, R.id.status, R.id.status_icon, R.id.UIN,
				R.id.amount, R.id.commission, R.id.progress_bar, R.id.expand);
		put(layouts, R.layout.item_phone_contact, R.id.phone_contact_litera, R.id.phone_contact_name,
				R.id.phone_contact_phone, R.id.phone_contact_initials, R.id.phone_contact_image);
		put(layouts, R.layout.item_preview, R.id.image, R.id.text, R.id.deletePreview);
		put(layouts, R.layout.item_td, R.id.key, R.id.value);
		put(layouts, R.layout.item_textinput_12_inforequest, R.id.commonEditText, R.id.message, R.id.progressBar,
				R.id.requestButton);
		// item_unsupport and item_unsupport_history, like empty, are listed with no ids and are
		// tested only for inflating without an exception.
		put(layouts, R.layout.item_unsupport);
		put(layouts, R.layout.item_unsupport_history);
		put(layouts, R.layout.item_uvedomlenie, R.id.time, R.id.descr, R.id.typeMessage);
		put(layouts, R.layout.nfc_activity, R.id.toolbar, R.id.title, R.id.main_container);
		put(layouts, R.layout.nfc_enter_amount, R.id.amount, R.id.next);
		put(layouts, R.layout.nfc_show_card, R.id.pan, R.id.expire, R.id.holder, R.id.cvv, R.id.amount);
		put(layouts, R.layout.nfc_tap_your_card);
		put(layouts, R.layout.notification, R.id.title, R.id.message, R.id.dateTime, R.id.icon);
		put(layouts, R.layout.osago_fragment_confirm, R.id.toolbar, R.id.title, R.id.fio, R.id.grz, R.id.oferta,
				R.id.confirm);
		put(layouts, R.layout.qr_auth_fragment, R.id.toolbar, R.id.progressBar, R.id.attentionText, R.id.yesButton,
				R.id.noButton);
		put(layouts, R.layout.qr_fragment_check, R.id.toolbar, R.id.dateTime, R.id.amount, R.id.fn, R.id.fd, R.id.fpd);
		put(layouts, R.layout.qr_fragment_link, R.id.toolbar, R.id.link, R.id.linkButton);
		put(layouts, R.layout.qr_fragment_sbp, R.id.toolbar, R.id.title, R.id.norrorexAmount, R.id.brandname,
				R.id.legalname, R.id.description, R.id.expanded, R.id.amountEditTextView, R.id.petition, R.id.progressBar,
				R.id.buttonAction, R.id.imageInfo);
		put(layouts, R.layout.service_main_fragment, R.id.title, R.id.osago, R.id.fns);
		put(layouts, R.layout.simple_recyclerview_with_toolbar, R.id.toolbar, R.id.swipeRefreshLayout, R.id.simple_list);
		put(layouts, R.layout.view_amount_text_view, R.id.amount_text, R.id.currency, R.id.clear);
		put(layouts, R.layout.view_attention_text, R.id.buttonCL, R.id.text);
		put(layouts, R.layout.view_button_qr_shablons, R.id.buttonCL, R.id.image);
		put(layouts, R.layout.view_button_rectangle, R.id.buttonCL, R.id.common_button_text);
		put(layouts, R.layout.view_button_service_main, R.id.buttonCL, R.id.icon, R.id.title, R.id.descr);
		put(layouts, R.layout.view_commission_text_view, R.id.commission_text, R.id.progressBar);
		// common_button is the other inner id AppHost.tap looks for first, before clButton, when
		// it taps a button.
		put(layouts, R.layout.view_common_button, R.id.common_progress_loader, R.id.common_button);
		put(layouts, R.layout.view_common_button2, R.id.buttonCL, R.id.common_button_text, R.id.common_progress_loader);
		put(layouts, R.layout.view_common_button3, R.id.buttonCL, R.id.button_name, R.id.statusImage, R.id.nach_rubles,
				R.id.nach_kopeks, R.id.amount_rubles, R.id.amount_kopeks);
		put(layouts, R.layout.view_common_button4, R.id.button4, R.id.text, R.id.image);
		// Only the finger and backspace keys are checked by id; the digit keys the PIN pad uses
		// are reached by tag and are outside this table.
		put(layouts, R.layout.view_keyboard, R.id.keyboard_finger, R.id.keyboard_backspace);
		put(layouts, R.layout.view_toolbar_button, R.id.buttonCL, R.id.common_progress_loader, R.id.common_button_image,
				R.id.common_button_text);
		// The last entry is view_toolbar_button; new layouts may go anywhere, but keeping the
		// alphabetical order makes a missing or duplicated entry easy to see.
		return layouts;
	}
}
