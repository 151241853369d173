package ru.norrorex.norrorex.utils.from65apps;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ru.norrorex.norrorex.utils.StrUtil;

/**
 * Amounts arrive in kopecks as integer strings or numbers. Shown amounts are rubles with a space
 * between thousands and a comma before the kopecks: "123456" gives "1 234,56".
 */
public final class AmountUtils {

    private static final String RUBLE_LETTER = " \u20BD";
    private static final String BALLS_LETTER = " Б";

    private AmountUtils() {
    }

    /**
     * Kopecks as text, e.g. "123456" gives "1 234,56". Empty text counts as 0.
     */
    public static String formatAmountWithKop(String amountInKop) {
        return format(rubles(amountInKop), ',');
    }

    /**
     * Kopecks as a plain decimal with a dot and no grouping, e.g. 123456 gives "1234.56", so
     * Double.parseDouble can read it back.
     */
    public static String formatAmountWithKop(long amountInKop) {
        return BigDecimal.valueOf(amountInKop, 2).toPlainString();
    }

    public static String formatAmountWithKopWithRubleLetter(String amountInKop) {
        return formatAmountWithKop(amountInKop) + RUBLE_LETTER;
    }

    public static String formatAmountWithKopWithRubleLetter(long amountInKop) {
        return format(BigDecimal.valueOf(amountInKop, 2), ',') + RUBLE_LETTER;
    }

    public static String formatAmountWithKopWithBallsLetter(String amountInKop) {
        return formatAmountWithKop(amountInKop) + BALLS_LETTER;
    }

    public static String formatAmountWithKopWithBallsLetter(long amountInKop) {
        return format(BigDecimal.valueOf(amountInKop, 2), ',') + BALLS_LETTER;
    }

    /**
     * Whole rubles of a kopeck amount, grouped and without sign: "-123456" gives "1 234".
     */
    public static String toViewRubl(String amountInKop) {
        return group(rubles(amountInKop).abs().setScale(0, RoundingMode.DOWN));
    }

    /**
     * The kopeck part after the rubles of toViewRubl: "-123456" gives ",56 ₽".
     */
    public static String toViewKopWithRubleLetter(String amountInKop) {
        return kopecks(amountInKop) + RUBLE_LETTER;
    }

    public static String toViewKopWithBallsLetter(String amountInKop) {
        return kopecks(amountInKop) + BALLS_LETTER;
    }

    /**
     * Rubles as typed in the amount field: grouped, a dot before the kopecks, which are left out
     * when zero. 1234.5 gives "1 234.50", 100 gives "100".
     */
    public static String formatAmount(BigDecimal amount) {
        BigDecimal value = amount.setScale(2, RoundingMode.HALF_UP);
        if (value.signum() == 0 || value.stripTrailingZeros().scale() <= 0) {
            return group(value.setScale(0, RoundingMode.DOWN));
        }
        return format(value, '.');
    }

    /**
     * Groups a typed number: "1234567" gives "1 234 567".
     */
    public static String formatAmount(String amount) {
        return formatAmount(new BigDecimal(amount));
    }

    /**
     * Rubles without grouping spaces, "" gives 0.
     */
    public static BigDecimal parse(String amount) {
        if (StrUtil.empty(amount)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(amount.replace(',', '.'));
    }

    /**
     * Shown rubles back to kopecks: "1 234,56" and "1 234.56 ₽" both give 123456.
     */
    public static Long cleanFormatAmountInKop(String amount) {
        return parse(onlyAmount(amount)).movePointRight(2).longValue();
    }

    /**
     * Keeps the digits and the decimal separator, as a dot: "1 234,56 ₽" gives "1234.56".
     */
    public static String onlyAmount(String amount) {
        return amount.replace(',', '.').replaceAll("[^0-9.-]", "");
    }

    private static BigDecimal rubles(String amountInKop) {
        if (StrUtil.empty(amountInKop)) {
            return BigDecimal.ZERO.setScale(2);
        }
        return new BigDecimal(amountInKop.trim()).movePointLeft(2);
    }

    private static String kopecks(String amountInKop) {
        String value = format(rubles(amountInKop).abs(), ',');
        return value.substring(value.length() - 3);
    }

    private static String group(BigDecimal value) {
        return pattern("#,##0", ',').format(value);
    }

    private static String format(BigDecimal value, char decimalSeparator) {
        return pattern("#,##0.00", decimalSeparator).format(value);
    }

    private static DecimalFormat pattern(String pattern, char decimalSeparator) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator(decimalSeparator);
        DecimalFormat format = new DecimalFormat(pattern, symbols);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }
}
