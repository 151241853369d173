/*
 * Shows a read card as a form: the number, expiry and amount come from the hosting NfcActivity,
 * the number and expiry pass through decoro masks, and the holder field gets fixed text.
 * ButterKnife binds the five views in onCreateView before init runs, and onDestroyView releases
 * them, so the fields are usable only between those two calls. The number and expiry fields
 * re-apply their masks on every edit. Each does this through a watcher that detaches itself while
 * it rewrites the text.
 */
package ru.norrorex.norrorex.nfc;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.CommonEditTextState;
import ru.norrorex.norrorex.view.CommonTextView;
import ru.norrorex.norrorex2.R;
import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;

public class NfcShowCard extends Fragment {
    @BindView(R.id.pan)
    CommonEditText panBind;
    @BindView(R.id.expire)
    CommonEditText expireBind;
    @BindView(R.id.holder)
    CommonEditText holderBind;
    @BindView(R.id.cvv)
    CommonEditText cvvBind;
    @BindView(R.id.amount)
    CommonTextView amountBind;

    /**
     * Expiry mask of five slots: two digits, a fixed slash, two digits. For input "1225",
     * formatExpire returns "12/25", and extra or non-digit characters find no slot.
     */
    private static final Slot[] Expire = {PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('/').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit()};
    private Unbinder unbinder;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.nfc_show_card, container, false);
        // Keep the Unbinder, because onDestroyView needs it to clear the bound fields.
        unbinder = ButterKnife.bind(this, view);

        // Must follow bind, because init writes straight into the bound views.
        init();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void init() {

        initCardInput();

        //сроки действия
        initExpire();

        //владелец
        holderBind.setHint("Владелец");
        holderBind.setInputTextBind("NO NAME");
        // The holder is not taken from the activity: it gets a fixed name and is shown in the
        // DISABLE_SUCCESS state.
        holderBind.setState(CommonEditTextState.DISABLE_SUCCESS);

        //cvvBind
        cvvBind.setHint("CVV/CVC");
        cvvBind.setKeyboard(InputType.TYPE_CLASS_NUMBER);
        // Together with the number keyboard, this caps the CVV at three digits.
        cvvBind.setMaxLength(3);

        //amount
        String AmountFormat = "" + ((NfcActivity) getActivity()).getAmount();
        amountBind.setHint("Сумма");
        // AmountFormat is built by concatenating with "", which turns whatever getAmount returns
        // into text for the formatter. The cast needs the fragment to sit in an NfcActivity, or it
        // throws ClassCastException.
        amountBind.setText(AmountUtils.formatAmountWithKop(AmountFormat));

    }

    private void initCardInput() {
        panBind.setHint("Номер карты");
        // The initial number passes through the same mask as typed text, and a null pan gives an
        // empty field.
        panBind.setInputTextBind(formatCard(((NfcActivity) getActivity()).getPan()));

        panBind.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // The watcher detaches during the rewrite, because setting the text would
                // otherwise call afterTextChanged again and recurse without end.
                panBind.removeTextChangedListener(this);
                String formatCard = formatCard(s.toString());
                panBind.setInputTextBind(formatCard);
                // The cursor goes to the trimmed length, so it lands before any trailing
                // whitespace and never past the end.
                panBind.setSelection(formatCard.trim().length());
                panBind.addTextChangedListener(this);
            }
        });
    }

    private void initExpire() {
        // The stored expiry is masked the same way as typed input, so "1225" shows as "12/25".
        String expire = formatExpire(((NfcActivity) getActivity()).getExpire());
        expireBind.setHint("Срок действия");
        expireBind.setInputTextBind(expire);
        expireBind.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                expireBind.removeTextChangedListener(this);
                String formatExpire = formatExpire(s.toString());
                expireBind.setInputTextBind(formatExpire);
                // Unlike the card field, the cursor goes to the full formatted length.
                expireBind.setSelection(formatExpire.length());
                expireBind.addTextChangedListener(this);
            }
        });
    }

    private String formatCard(String s) {
        if (s == null) return "";
        // A new mask is made on each call, so nothing carries over between calls. The standard
        // card mask splits digits into groups of four, e.g. "1234567812345678" becomes "1234 5678
        // 1234 5678".
        final Mask mask = MaskImpl.createTerminated(PredefinedSlots.CARD_NUMBER_STANDARD);
        mask.insertFront(s);
        return mask.toString();
    }

    private String formatExpire(String s) {
        // Null gives an empty string instead of reaching the mask.
        if (s == null) return "";
        final Mask mask = MaskImpl.createTerminated(Expire);
        mask.insertFront(s);
        return mask.toString();
    }
}
