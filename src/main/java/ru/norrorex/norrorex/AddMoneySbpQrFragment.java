/*
 * Lets the user enter an amount and request an SBP QR for a top-up. The amount view reports
 * changes through an AmountInterface, which checks the limits and enables or disables the confirm
 * button. A tap sends the amount in kopecks through ApiEspAddFromQrSbp. On success, the returned
 * URL is passed to the host's showAddMoneyShowQrForPay. The host must be a WebViewActivity.
 */
package ru.norrorex.norrorex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.esp.ApiEspAddFromQrSbp;
import ru.norrorex.norrorex.utils.interfaces.AmountInterface;
import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.view.dialogs.DialogMessage;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class AddMoneySbpQrFragment
extends Fragment {

	@BindView(R.id.toolbar)
	Toolbar toolbarBind;
	@BindView(R.id.title)
	TextView titleBind;
	@BindView(R.id.tarif)
	CommonTextView2 tarifBind;
	@BindView(R.id.amountEditTextView)
	AmountEditTextView amountBind;
	@BindView(R.id.confirm)
	CommonButton confirmBind;

	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_money_sbp_qr, container,false);

		// Must come before the init calls, which all use bound fields.
		unbinder = ButterKnife.bind(this, view);

		initToolBar();
		initTarif();
		initAmount();
		// The button is created disabled, so nothing can be sent until an amount passes
		// updateAmount.
		initButton();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	//----------------------------------------------------------------------------------------------

	private void initToolBar(){
		titleBind.setText(R.string.back);
		((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
		((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Tapping the tariff link asks the host WebViewActivity to open a PDF, given by URL, file name
	 * and type.
	 */
	private void initTarif(){
		tarifBind.setState(CommonTextView2State.Site);
		tarifBind.setText("Тарифы ДЕМОБАНК-ОНЛАЙН");
		tarifBind.setOnClickListener((v) -> ((WebViewActivity)getActivity()).openFromHttpFileOrSaveAndOpen(
				"https://www.payments.example/img/upload/tarif/tariffs-mobile.pdf",
				"tariffs-mobile.pdf",
				"pdf"
		));
	}

	//----------------------------------------------------------------------------------------------

	/**
	 * Поле ввода суммы пополнения
	 */
	private void initAmount() {
		AmountInterface amountInterface = new AmountInterface() {
			@Override
			public void updateAmount() {
				// Checks run in order. The first failing one disables the button, shows its error
				// and stops. An amount of zero or less is rejected for any account type.
				if (amountBind.getAmountInKop() < 1){
					confirmBind.setState(CommonButtonState.DISABLE);
					amountBind.setError("Не может быть 0");
					return;
				}
				// For account type 2 the cap is 5999999 kopecks: 6000000 (60 000,00) is rejected,
				// while 5999999 (59 999,99) passes.
				if (amountBind.getAmountInKop() > 5999999 && SessionVariables.typeLicevogoScheta.intValue() == 2){
					confirmBind.setState(CommonButtonState.DISABLE);
					amountBind.setError("Не может превышать 59 999,99");
					return;
				}
				// Type 3 allows ten times as much, up to 59999999 kopecks. Other account types get
				// no upper check here.
				if (amountBind.getAmountInKop() > 59999999 && SessionVariables.typeLicevogoScheta.intValue() == 3){
					confirmBind.setState(CommonButtonState.DISABLE);
					amountBind.setError("Не может превышать 599 999,99");
					return;
				}

				// Only an amount that passes every check reaches this point. It re-enables the
				// button, and skips the call when the button is already DEFAULT.
				if (confirmBind.getCurrentState() != CommonButtonState.DEFAULT){
					confirmBind.setState(CommonButtonState.DEFAULT);
				};
			}

			@Override
			public void setAmount(long i) {}
		};
		amountBind.setAmountInterface(amountInterface);
	}

	private void initButton(){
		confirmBind.setState(CommonButtonState.DISABLE);
		confirmBind.setTitle("СОЗДАТЬ QR");
		// The amount is sent as a decimal string of kopecks, for example "150000" for 1 500,00.
		confirmBind.setOnClickListener((v)  -> getQrString(amountBind.getAmountInKop() + ""));
	}

	private void getQrString(String amount){
		// LOADING marks the request in flight; both callbacks return the button to DEFAULT, unless the
		// screen is gone by then.
		confirmBind.setState(CommonButtonState.LOADING);
		ApiEspAddFromQrSbp apiEspAddFromQrSbp = new ApiEspAddFromQrSbp();
		apiEspAddFromQrSbp.setAmount(amount);
		apiEspAddFromQrSbp.setApiInterface(new ApiDefaultInterface() {
			@Override
			public void Success() {
				// After onDestroyView the bound fields are null, so a callback that arrives later
				// returns before touching them.
				if (getView() == null) return;
				confirmBind.setState(CommonButtonState.DEFAULT);
				((WebViewActivity)getActivity()).showAddMoneyShowQrForPay(apiEspAddFromQrSbp.getUrl());
			}

			@Override
			public void UnSuccess() {
				if (getView() == null) return;
				confirmBind.setState(CommonButtonState.DEFAULT);
				// The button is back in DEFAULT, so the user can tap it again after this message.
				DialogMessage.show(getContext(), "Не смог сформировать QR");
			}
		});
		apiEspAddFromQrSbp.request();
	}

}
