package ru.norrorex.norrorex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex2.R;

/**
 * Amount of a history row. Callers pass kopecks, optionally with a leading "+" or "-" that is
 * shown as given: "+12345" becomes "+" and the formatted 123.45. An income ("+") is green.
 */
public class HistoryAmount extends AppCompatTextView {

    private boolean disabled;

    public HistoryAmount(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Greys the amount, e.g. for a cancelled receipt. Applies to the next setAmount call.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setAmountInRubles(String amount) {
        String sign = getSign(amount);
        show(sign, AmountUtils.formatAmountWithKopWithRubleLetter(amount.substring(sign.length())));
    }

    public void setAmountInBalls(String amount) {
        String sign = getSign(amount);
        show(sign, AmountUtils.formatAmountWithKopWithBallsLetter(amount.substring(sign.length())));
    }

    private static String getSign(String amount) {
        if (amount.startsWith("+") || amount.startsWith("-")) return amount.substring(0, 1);
        return "";
    }

    private void show(String sign, String formatted) {
        int color = R.color.primary_black_text;
        if (disabled) color = R.color.disabled_black_text;
        else if (sign.equals("+")) color = R.color.color_green;
        setTextColor(getResources().getColor(color));
        setText(sign + formatted);
    }
}
