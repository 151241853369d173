package ru.norrorex.norrorex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;

/**
 * Wallet balance (SessionVariables.amount, in kopecks) with the ESP number under it. The ESP
 * number is the session phone, as in the espNumber request field.
 */
public class NorrorexAmount extends LinearLayout {

    final TextView amountText;
    final TextView numberText;

    public NorrorexAmount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        amountText = new TextView(context);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        numberText = new TextView(context);
        addView(amountText);
        addView(numberText);
        showSessionAmount();
    }

    /**
     * Without a session (amount is null) nothing is shown; the host screen logs off in that case.
     */
    void showSessionAmount() {
        if (SessionVariables.amount == null) return;
        amountText.setText(AmountUtils.formatAmountWithKopWithRubleLetter(SessionVariables.amount));
        numberText.setText("Номер ЭСП: " + SessionVariables.phone);
    }
}
