/*
 * Builds the screen from its layout, binds the toolbar, title and four step views with
 * ButterKnife, makes the toolbar the host's action bar with an up button, then gives each step its
 * number and text. Binding happens in onCreateView and is released in onDestroyView, so the bound
 * fields can be used only between those two calls.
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

import ru.norrorex.norrorex.view.CommonNumberPlusText;
import ru.norrorex.norrorex2.R;

/**
 * Static instruction screen for Sberbank clients: four numbered steps for topping up by an SBP
 * transfer from the Sberbank app.
 */
@SuppressLint("NonConstantResourceId")
public class AddMoneySberbankInfoFragment
extends Fragment {

	/**
	 * ButterKnife's generated binder writes these fields directly, which is why none of them is
	 * private.
	 */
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

	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_money_sberbank_info, container, false);
		// Must run before any bound field is read, because until then every bound field is null;
		// the returned Unbinder is kept for onDestroyView.
		unbinder = ButterKnife.bind(this, view);

		// The casts assume the host is an AppCompatActivity, and any other host throws
		// ClassCastException; getSupportActionBar returns an action bar that wraps the toolbar
		// installed just before it, so it is not null here.
		titleBind.setText(R.string.back);
		((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
		((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		step1Bind.setNumber("1");
		step1Bind.setTextForNumberBind("Откройте приложение СберБанк Онлайн");
		step2Bind.setNumber("2");
		step2Bind.setTextForNumberBind("Выберите «Платежи», затем «Перевод по СБП»");
		step3Bind.setNumber("3");
		step3Bind.setTextForNumberBind("Введите номер своего телефона, выберите Банк получателя «ДЕМОБАНК» и введите сумму перевода.");
		step4Bind.setNumber("4");
		step4Bind.setTextForNumberBind("Нажмите «ПЕРЕВЕСТИ»");

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bindings, because the fragment can outlive its view and would otherwise keep
		// references to the old views.
		unbinder.unbind();
	}
}
