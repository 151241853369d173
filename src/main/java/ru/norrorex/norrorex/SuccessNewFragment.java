/*
 * Shows the outcome screen of a payment request, built from a string-encoded map passed in the
 * fragment arguments under "hashMap". onCreateView binds the views, sets up the toolbar and
 * decodes the map. It then lets createFragmentInfo pick the status look and fill the texts, while
 * setShowPayBind and showInShop decide on the receipt and shop buttons. The decoded map in hashMap
 * is shared by all these methods, including click handlers that read it again at click time. A
 * success result increments a stored counter and calls back into the host, which the code casts to
 * MainScreenActivity.
 */
package ru.norrorex.norrorex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Map;

import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.utils.HashMapUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonTextView3;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex.view.ToolbarButtonPreset;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class SuccessNewFragment extends Fragment {

	/**
	 * Set in onCreateView and used only to give PreferencesModel a context in successSbpCountSave.
	 */
	private Context context;
	/**
	 * Decoded from the "hashMap" argument and null until then; the methods that read it run only
	 * after decoding returned a non-null map.
	 */
	private Map<String,String> hashMap;
	@BindView(R.id.toolbar)	Toolbar toolbarBind;
	@BindView(R.id.recipient)	TextView recipientBind;
	@BindView(R.id.amount)	TextView amountBind;
	@BindView(R.id.commission)	TextView commissionBind;
	@BindView(R.id.recipientWord)	TextView recipientWordBind;
	@BindView(R.id.successText)	TextView successTextBind;
	@BindView(R.id.successImage)	ImageView successImageBind;
	@BindView(R.id.repeatRequest)	CommonButton repeatRequestBind;
	@BindView(R.id.showPay)	ToolbarButton showPayBind;
	@BindView(R.id.inShop)	CommonButton inShopBind;
	@BindView(R.id.dopInfo)	CommonTextView3 dopInfoBind;
	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_success_new, container, false);
		// The returned binder is kept so onDestroyView can clear the bound view fields.
		unbinder = ButterKnife.bind(this, view);

		context = getContext();

		showToolBar();

		// getArguments() must be non-null here. When the key is missing or the string cannot be
		// decoded, the view is returned with only the toolbar set up, and every other view keeps
		// its layout defaults.
		String str=getArguments().getString("hashMap");
		if( str==null )
			return(view);
		hashMap= HashMapUtils.fromString(str);
		if( null==hashMap )
			return(view);

		// Each of these three writes a separate set of views, so their order does not change what
		// is shown.
		createFragmentInfo();
		setShowPayBind();
		showInShop();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets the bound view fields back to null once the view is gone; a second call throws
		// IllegalStateException.
		unbinder.unbind();
	}

	private void showToolBar() {

		// The host must be an AppCompatActivity, or the casts below throw ClassCastException.
		toolbarBind.setTitle("В главное меню");
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
		((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	}

@SuppressLint("UseCompatLoadingForDrawables")
private void okProcessShow() {

	successImageBind.setImageDrawable(successImageBind.getResources().getDrawable(R.drawable.ic_success));
	successTextBind.setText("УСПЕШНО");
	successTextBind.setTextColor(successTextBind.getResources().getColor(R.color.color_green));
	successSbpCountSave();
	}

	/**
	 * A missing or empty stored value counts as 0, so the first success saves "1", and a stored
	 * "4" becomes "5". A non-numeric stored value makes parseInt throw NumberFormatException.
	 */
	private void successSbpCountSave(){
		PreferencesModel preferencesModel = new PreferencesModel();
		preferencesModel.setContext(context);
		String successSbpCount=preferencesModel.get("successSbpCount");
		int successSbpCountInt=0;
		if(!StrUtil.empty(successSbpCount)){
			successSbpCountInt=Integer.parseInt(successSbpCount);
		}
		successSbpCountInt++;
		preferencesModel.save("successSbpCount",successSbpCountInt+"");

		// The host must be a MainScreenActivity, or this cast throws.
		MainScreenActivity mainScreenActivity=(MainScreenActivity)getActivity();
		mainScreenActivity.priceOurApplication();

	}

	private void setShowPayBind() {
		// Hidden by default; it becomes visible only when param1 is non-empty and answer is
		// exactly "ACWP".
		showPayBind.setVisibility(View.GONE);

		String param1=hashMap.get("param1");

		if(StrUtil.empty(param1)){
			return;
		}

		String answer=hashMap.get("answer");

		if(null==answer){
			return;
		}

		if(!answer.equals("ACWP")){
			return;
		}

		showPayBind.setVisibility(View.VISIBLE);
		showPayBind.setPreset(ToolbarButtonPreset.SHOW_KVITANCE);
		// param1 is read from the shared map when the button is clicked, not when the handler is
		// set.
		showPayBind.setOnClickListener(v -> {
			MainScreenActivity mainScreenActivity = (MainScreenActivity)getActivity();
			mainScreenActivity.showHistoryShowKvitanceFragmentParam1(hashMap.get("param1"));
		});


	}

	private void showInShop() {

		// When StrUtil.empty reports redirectUrl as empty, the shop button is hidden and no
		// handler is set.
		if(StrUtil.empty(hashMap.get("redirectUrl") )){
			inShopBind.setVisibility(View.GONE);
			return;
		}

		inShopBind.setVisibility(View.VISIBLE);
		inShopBind.setState(CommonButtonState.DEFAULT);
		inShopBind.setTitle("В МАГАЗИН");
		inShopBind.setOnClickListener(v -> {

			// Hands the URL to whatever app handles ACTION_VIEW; redirectUrl is read again at
			// click time.
			Intent myIntent = new Intent(Intent.ACTION_VIEW);
			String redirectUrl=hashMap.get("redirectUrl");
			myIntent.setData(Uri.parse(redirectUrl));
			startActivity(myIntent);

		});
	}

	private void inProcessShow() {

		successTextBind.setText(R.string.inProccess);
		successTextBind.setTextColor(successTextBind.getResources().getColor(R.color.color_yellow));

	}

	@SuppressLint("UseCompatLoadingForDrawables")
	private void errorProcessShow() {

		// INVISIBLE keeps the label's space in the layout, so the other views do not shift.
		recipientWordBind.setVisibility(View.INVISIBLE);
		successImageBind.setImageDrawable(successImageBind.getResources().getDrawable(R.drawable.icon_server_error));
		successTextBind.setText("НЕ УСПЕШНО");
		successTextBind.setTextColor(successTextBind.getResources().getColor(R.color.color_red));

	}

	private void createFragmentInfo() {

		// "inProccess" is applied first: "1" gives the in-progress look, "2" the error look, and
		// any other value leaves the layout defaults.
		if( hashMap.get("inProccess")!=null ){
			switch(hashMap.get("inProccess")){
	        case "1":
	        	inProcessShow();
	            break;
	        case "2":
				errorProcessShow();
	            break;
	    	}
		}

		// Applied after inProccess, so a recognized answer overrides the status set above. For
		// example, inProccess "2" with answer "ACWP" ends with the success image and text, while
		// recipientWord stays invisible from the error step.
		String answer=hashMap.get("answer");

		if( answer!=null ){

			switch(answer){

				case "RCVD":
					inProcessShow();
					break;
				case "RJCT":
					errorProcessShow();
					break;
				case "ACWP":
					okProcessShow();
					break;
			}
		}

		String petition=null;
	    boolean reNewButtonShow=false;

		// Only these two codes turn on the refresh button and set the default hint.
		if(!StrUtil.empty(hashMap.get("code")) ){
			switch(hashMap.get("code")){
			case "RQ05022":
			case "RQ05027":
				reNewButtonShow=true;
				petition="Убедитесь, что сотрудник магазина активировал оплату и нажмите ОБНОВИТЬ";
                break;
			}
		}

	    // A non-empty "petition" value replaces the default hint from the code check.
	    if(!StrUtil.empty(hashMap.get("petition")) ){
	    	petition=hashMap.get("petition");
	    }

		// Each non-null part is appended, with a newline only between parts: recipient "A" and
		// recipientPhone "B", with the other keys absent, give "A\nB".
		String recipientText="";

		if(hashMap.get("bankRecepientExt")!=null){
			recipientText+=hashMap.get("bankRecepientExt");
		}
		if(hashMap.get("recipient")!=null){
			recipientText+=(recipientText.isEmpty()?"":"\n")+hashMap.get("recipient");
		}
		if(hashMap.get("recipientPhone")!=null){
			recipientText+=(recipientText.isEmpty()?"":"\n")+hashMap.get("recipientPhone");
		}

		if(hashMap.get("descr")!=null){
			recipientText+=(recipientText.isEmpty()?"":"\n")+hashMap.get("descr");
		}

		String amountText="";
		if( hashMap.get("amount")!=null ){
			amountText=AmountUtils.formatAmountWithKop(hashMap.get("amount"))+" ₽";
		}

		String commissionText="";
		if( hashMap.get("komissiyaBanka")!=null ) {
			// The value must be an integer string, or parseInt throws NumberFormatException. "0"
			// gives the no-commission text; any other value is formatted as an amount followed by
			// the ruble sign.
			int komissiyaBankaInt=Integer.parseInt(hashMap.get("komissiyaBanka"));
			if( komissiyaBankaInt==0 ){
				commissionText+="Комиссия отсутствует";
			}else{
				commissionText+="Комиссия "+AmountUtils.formatAmountWithKop(hashMap.get("komissiyaBanka"))+" ₽";
			}
		}


		recipientBind.setText(recipientText);
		amountBind.setText(amountText);
		commissionBind.setText(commissionText);


	    // The refresh button stays hidden unless one of the two codes matched above.
	    if(!reNewButtonShow)
	    	repeatRequestBind.setVisibility(View.GONE);
	    else
	    	reNewButtonShow();

		// INVISIBLE rather than GONE keeps the hint's space in the layout.
		if( petition==null){
			dopInfoBind.setVisibility(View.INVISIBLE);
		}else{
			dopInfoBind.setVisibility(View.VISIBLE);
			dopInfoBind.setText(petition);
	    }

	}

	private void reNewButtonShow() {

		repeatRequestBind.setVisibility(View.VISIBLE);
		repeatRequestBind.setTitle("ОБНОВИТЬ");
	    repeatRequestBind.setState(CommonButtonState.DEFAULT);
	    repeatRequestBind.setOnClickListener(v -> {

	    // The button is switched to loading and is not reset here. The host activity is then asked
	    // to show the QR pay fragment.
	    repeatRequestBind.setState(CommonButtonState.LOADING);

		MainScreenActivity mainScreenActivity=(MainScreenActivity)getActivity();

		mainScreenActivity.showQrSbpPayFragment();

		});

	}

}
