/*
 * Shows the cashback-in-rubles screen: a toolbar with a back label, an amount view in its ruble
 * state, and a button that asks CashbackActivity to open a web page. All setup happens in
 * onCreateView after ButterKnife binds the views, and onDestroyView undoes the binding.
 */
package ru.norrorex.norrorex.cashbackFragments;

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

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.view.NorrorexAmount2;
import ru.norrorex.norrorex.view.NorrorexAmountState;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class CashbackRubleFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.amount)
    NorrorexAmount2 amount;
    @BindView(R.id.cashback_rules_site)
    CommonTextView2 cashbackRulesSiteBind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View root = inflater.inflate(R.layout.fragment_cashback_in_ruble, container, false);

        unbinder = ButterKnife.bind(this, root);

        initToolbar();

        // Only the state is set here. The displayed value comes from NorrorexAmount2 for this state,
        // and the fragment passes no number.
        amount.setState(NorrorexAmountState.CASHBACK_RUBLE);

        initButton();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initToolbar() {
        // The title view shows the back label, while the support action bar provides the
        // home-as-up arrow.
        titleBind.setText(R.string.back);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initButton() {
        // The button takes its look from the Site state, and its label and click action are set
        // directly afterwards.
        cashbackRulesSiteBind.setState(CommonTextView2State.Site);
        cashbackRulesSiteBind.setText("Ознакомиться");
        // The click casts the host activity to CashbackActivity and asks it to open the page in
        // its URL screen.
        cashbackRulesSiteBind.setOnClickListener(l -> {
            ((CashbackActivity) getActivity()).showUrlActivity("https://www.payments-service.example/?page=loyalty-program");
        });
    }
}
