/*
 * Lets the user pick a four-digit access code by typing it twice into two CommonEditText fields.
 * Both fields share one listener whose success callback runs checkAndSaveCode, which saves the
 * code only when both entries have four characters and match. After saving, first-run cache setup
 * runs and the host activity switches to the PIN entry screen.
 */
package ru.norrorex.norrorex.loginFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.model.InitModel;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.utils.interfaces.CommonEditTextInterface;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class LoginCreateCodeAuthFragment extends Fragment {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.create_code_make)
	CommonEditText code1;
	@BindView(R.id.create_code_retry)
	CommonEditText code2;
	@BindView(R.id.create_code_not_coincidence)
	TextView not_coincidence;

	private PreferencesModel preferencesModel;

	private Unbinder unbinder;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_create_code, container, false);
		unbinder = ButterKnife.bind(this, view);
		context = getContext();
		preferencesModel = new PreferencesModel();
		preferencesModel.setContext(context);
		toolbar.setTitle("Создание кода доступа");
		init();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	private void init() {
		CommonEditTextInterface interFace = new CommonEditTextInterface() {
			@Override
			public void stateSuccess() {
				checkAndSaveCode();
			}

			@Override
			public void stateEmpty() {
			}
		};
		// Both fields take at most four characters and get the same setup; the value 4 is passed
		// to setKeyboard as is.
		code1.setMaxLength(4);
		code1.setHint("Придумайте код доступа");
		code1.setPlaceholder("4 цифры");
		code1.setKeyboard(4);
		code1.setCommonEditTextInterface(interFace);
		code2.setMaxLength(4);
		code2.setHint("Повторите ввод кода доступа");
		code2.setPlaceholder("4 цифры");
		code2.setKeyboard(4);
		code2.setCommonEditTextInterface(interFace);
		not_coincidence.setVisibility(View.INVISIBLE);
	}

	private void checkAndSaveCode() {
		String c1 = code1.getText();
		String c2 = code2.getText();

		// Either field can trigger this while the other is still short; returning quietly lets the
		// user finish typing.
		if (c1.length() != 4) return;
		if (c2.length() != 4) return;

		// Example: "1234" and "1243" show the mismatch notice and nothing is saved.
		if (!c1.equals(c2)) {
			not_coincidence.setVisibility(View.VISIBLE);
			return;
		}

		// Saved under "codeAuth", the same key LoginCodeAuthFragment reads as the PIN to compare
		// with.
		preferencesModel.save("codeAuth", c1);
		InitModel.createCacheFirstTime(context);
		((LoginFragmentActivity) getActivity()).showCodeAuthFragment();
	}

}
