/*
 * Builds a login-flow screen from fragment_login_block_debit, binding three views with ButterKnife
 * and choosing which controls to show from the shared SessionVariables.cProfile flag. Both buttons
 * hand navigation back to the host by casting getActivity() to LoginFragmentActivity, so the
 * fragment only works when attached to that activity type.
 */
package ru.norrorex.norrorex.loginFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class LoginBlockDebitFragment extends Fragment {
	private Unbinder unbinder;
	@BindView(R.id.authViaEpgu)
	CommonButton authViaEpgu;
	@BindView(R.id.provide)
	CommonButton provide;
	@BindView(R.id.if1success)
	TextView if1success;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login_block_debit, container, false);
		unbinder = ButterKnife.bind(this, view);

		// With cProfile set, the re-authorization button is hidden and the success text is left as
		// the layout has it; otherwise the button is set up and the success text is hidden.
		if (SessionVariables.cProfile) {
			authViaEpgu.setVisibility(View.GONE);
		} else {
			setAuthViaEpgu();
			if1success.setVisibility(View.GONE);
		}

		setProvide();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields once the view is gone; a second unbind on the same binder
		// throws IllegalStateException.
		unbinder.unbind();
	}

	private void setAuthViaEpgu() {
		authViaEpgu.setTitle("Переавторизоваться");
		authViaEpgu.setState(CommonButtonState.DEFAULT);
		authViaEpgu.setOnClickListener(v -> {
			// Session data is cleared before the registration fragment is shown, so that screen
			// starts only after the clear has run.
			SessionVariables.clearImportantDataOnFinish();
			((LoginFragmentActivity) getActivity()).showCprofileRegistrationFragment();
		});
	}

	/**
	 * Unlike the other button, this one is set up in both branches of onCreateView.
	 */
	private void setProvide() {
		provide.setTitle("Предоставить");
		provide.setState(CommonButtonState.DEFAULT);
		provide.setOnClickListener(v -> ((LoginFragmentActivity) getActivity()).showProvideDocuments());
	}
}
