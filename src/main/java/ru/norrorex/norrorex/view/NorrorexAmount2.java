package ru.norrorex.norrorex.view;

import android.content.Context;
import android.util.AttributeSet;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlHistoryModel;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;

/**
 * NorrorexAmount whose value follows setState: the wallet balance, the cashback points from the
 * session, or this month's ruble cashback from the local history.
 */
public class NorrorexAmount2 extends NorrorexAmount {

    public NorrorexAmount2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(NorrorexAmountState state) {
        switch (state) {
            case AMOUNT:
                showSessionAmount();
                break;
            case CASHBACK_BALLS:
                amountText.setText(AmountUtils.formatAmountWithKopWithBallsLetter(SessionVariables.balls));
                numberText.setText("Баллы кэшбэка");
                break;
            case CASHBACK_RUBLE:
                int rubleSum = new SqlHistoryModel(getContext()).selectCashback();
                amountText.setText(AmountUtils.formatAmountWithKopWithRubleLetter(rubleSum));
                numberText.setText("Кэшбэк за текущий месяц");
                break;
        }
    }

    public void hideEspNumber() {
        numberText.setVisibility(GONE);
    }

    /**
     * amount is in kopecks, e.g. "12345" shows 123.45 with the ruble letter.
     */
    public void setAmountInRubles(String amount) {
        amountText.setText(AmountUtils.formatAmountWithKopWithRubleLetter(amount));
    }
}
