/*
 * Shows a fixed four-step instruction screen for topping up by SBP transfer. onCreateView inflates
 * the layout, binds the views with ButterKnife, sets up the toolbar and fills each numbered step.
 * onDestroyView releases the bindings. Nothing is loaded or sent.
 */
package ru.norrorex.norrorex;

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

import ru.norrorex.norrorex.view.CommonNumberPlusText;
import ru.norrorex.norrorex2.R;

public class AddMoneySbpFragment
extends Fragment {

	@BindView(R.id.toolbar)
	Toolbar toolbarBind;
	@BindView(R.id.title)
	TextView titleBind;

	@BindView(R.id.step1)
	CommonNumberPlusText step1Bind;
	@BindView(R.id.step2)
	CommonNumberPlusText step2Bind;
	@BindView(R.id.step3)
	CommonNumberPlusText step3Bind;
	@BindView(R.id.step4)
	CommonNumberPlusText step4Bind;

	/**
	 * Set in onCreateView and used in onDestroyView; the bound fields above are null before
	 * binding and after unbinding.
	 */
	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_money_sbp, container,false);

		// Binding must come before the init calls, because each of them writes to the bound
		// fields.
		unbinder = ButterKnife.bind(this, view);

		initToolBar();

		initStep1();
		initStep2();
		initStep3();
		initStep4();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields so the fragment holds no views after its view is destroyed.
		unbinder.unbind();
	}

	/**
	 * Casts the host to AppCompatActivity, so this fragment works only inside one. The toolbar
	 * becomes the action bar with an up arrow and an empty title.
	 */
	private void initToolBar(){
		titleBind.setText("");
		((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
		((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}


	/**
	 * Each step sets its visible number as a string and its instruction text on a
	 * CommonNumberPlusText.
	 */
	private void initStep1() {
		step1Bind.setNumber("1");
		step1Bind.setTextForNumberBind("Откройте мобильное приложение своего Банка");
	}

	private void initStep2() {
		step2Bind.setNumber("2");
		step2Bind.setTextForNumberBind("выберите в меню «Переводы» (как вариант, «Переводы людям», «Переводы СБП», «Переводы по номеру телефона») операцию «Переводы в другой банк по номеру телефона»");
	}

	private void initStep3() {
		step3Bind.setNumber("3");
		step3Bind.setTextForNumberBind("В открывшемся окне введите номер своего телефона,  выберите Банк получателя «ДЕМОБАНК», введите сумму перевода.");
	}

	private void initStep4() {
		step4Bind.setNumber("4");
		step4Bind.setTextForNumberBind("Нажмите «ПЕРЕВЕСТИ»");
	}

}
