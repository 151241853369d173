/*
 * Displays a payment QR built from the string passed in the arguments, and offers to email or
 * share it. onCreateView reads qrString and, when it is empty, sends the host WebViewActivity to
 * its failure screen. Otherwise it hides the progress bar, shows the QR and SBP icon, draws the
 * code, fills the email format choice and wires the email and share buttons. The click handlers
 * read qrString later from the field.
 */
package ru.norrorex.norrorex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.WriterException;

import ru.norrorex.norrorex.utils.CreateQrCode;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonSpinner;
import ru.norrorex.norrorex.view.DialogEmailQrSbp;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class AddMoneyShowQrForPay
extends Fragment {

	@BindView(R.id.toolbar)
	Toolbar toolbarBind;
	@BindView(R.id.title)
	TextView titleBind;

	@BindView(R.id.progressBar)
	ProgressBar progressBarBind;

	@BindView(R.id.qrImage)
	ImageView qrImageBind;
	@BindView(R.id.sbpIcon)
	ImageView sbpIconBind;

	@BindView(R.id.emailFormType)
	CommonSpinner emailFormTypeBind;

	@BindView(R.id.share)
	ImageView onShareBind;
	@BindView(R.id.onEmail)
	ImageView onEmailBind;

	private Unbinder unbinder;

	/**
	 * Read once from the arguments under the key "qrString"; both the email dialog and the share
	 * intent use it.
	 */
	private String qrString;

//---------------------------------------------------------------------------------------------------

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dbo_fragment_3_show_qr, container,false);
		unbinder = ButterKnife.bind(this, view);

		showToolbar();

		// The arguments must carry this key; an empty value leads to the failure screen below.
		qrString = getArguments().getString("qrString");

		if (StrUtil.empty(qrString)) {
			((WebViewActivity) getActivity()).showUnSuccessFragment("Что то пошло не так");
			// Returning early leaves the QR, the spinner and the buttons unset.
			return view;
		}

		showProgress(false);
		showQrAndSbpIcons(true);
		showQrCode();
		showEmailFormType();
		showButtons();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

//---------------------------------------------------------------------------------------------------

	private void showQrAndSbpIcons(boolean show){
		// INVISIBLE, unlike GONE, keeps the space of the QR and icon in the layout. Any error here
		// is ignored.
		try {
			if (show) {
				qrImageBind.setVisibility(View.VISIBLE);
				sbpIconBind.setVisibility(View.VISIBLE);
			} else {
				qrImageBind.setVisibility(View.INVISIBLE);
				sbpIconBind.setVisibility(View.INVISIBLE);
			}
		} catch(Throwable t){}
	}

	private void showToolbar(){
		titleBind.setText(R.string.back);
		((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
		((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private void showProgress(boolean show){
		try {
			// Hidden with GONE, so the progress bar takes no space once the QR is shown.
			if (show) progressBarBind.setVisibility(View.VISIBLE);
			else progressBarBind.setVisibility(View.GONE);
		} catch(Throwable t){}
	}

	/**
	 * A WriterException from encoding sends the host to its failure screen with the exception
	 * text. Other exceptions are not caught here.
	 */
	private void showQrCode(){
		try {
			CreateQrCode createQrCode = new CreateQrCode();
			// The bitmap width is taken from the image view's current width, so the QR is sized to
			// that view.
			createQrCode.setWidth(qrImageBind.getWidth());
			Bitmap qrBitmap = createQrCode.encodeAsBitmap(qrString);
			qrImageBind.setImageBitmap(qrBitmap);
		} catch (WriterException ex) {
			((WebViewActivity) getActivity()).showUnSuccessFragment(ex.toString());
		}
	}

	private void showEmailFormType(){
		try {
			// Position 0 is the A4 format and position 1 is the badge format. showButtons maps
			// position 1 to the second email type.
			String[] groups = {"Формат А4","В виде Бейджа"};
			emailFormTypeBind.setSelectArray(groups);
		} catch(Throwable t){}
	}

	private void showButtons(){
		try {
			onEmailBind.setVisibility(View.VISIBLE);
			onEmailBind.setOnClickListener((v) -> {
				DialogEmailQrSbp dialog = new DialogEmailQrSbp();
				dialog.setQrString(qrString);
				String type = "emailSendSbpQr";
				// Only position 1 selects "emailSendSbpQr2"; no selection or position 0 keeps
				// "emailSendSbpQr".
				if (emailFormTypeBind.getSelectedPosition() != null && emailFormTypeBind.getSelectedPosition() == 1)
					type = "emailSendSbpQr2";
				dialog.setType(type);
				// The dialog is shown only while a fragment manager is available.
				if (getFragmentManager() != null) dialog.show(getFragmentManager(), "dialogEmailQrSbp");
			});

			onShareBind.setVisibility(View.VISIBLE);
			onShareBind.setOnClickListener((v) -> {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The QR string itself is shared as plain text through the system chooser.
				sendIntent.putExtra(Intent.EXTRA_TEXT, qrString);
				sendIntent.setType("text/plain");
				Intent shareIntent = Intent.createChooser(sendIntent, "Поделиться платежной ссылкой СБП");
				startActivity(shareIntent);
			});

		} catch(Throwable t){}

	}

}
