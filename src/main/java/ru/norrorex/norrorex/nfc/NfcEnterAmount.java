/*
 * First page of the card flow. It inflates the amount layout, binds the amount input and Next
 * button, and sets up Next to store the entered amount on the host activity and move on to the
 * tap-your-card page.
 */
package ru.norrorex.norrorex.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex2.R;

public class NfcEnterAmount extends Fragment {
    @BindView(R.id.amount)
    AmountEditTextView amountBind;
    @BindView(R.id.next)
    CommonButton nextBind;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.nfc_enter_amount, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views. The fragment object may
        // outlive its view, and the fields must not keep the old views.
        unbinder = ButterKnife.bind(this, view);
        initAmount();
        initNext();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void initAmount() {
    }

    private void initNext(){
        nextBind.setState(CommonButtonState.DEFAULT);
        nextBind.setTitle("Далее");
        // The click handler casts getActivity to NfcActivity, so this page works only inside that
        // activity. The amount is read at click time, in kopecks, as getAmountInKop returns it.
        nextBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NfcActivity)getActivity()).setAmount(amountBind.getAmountInKop());
                ((NfcActivity)getActivity()).showNfcTapYourCard();
            }
        });
    }
}
