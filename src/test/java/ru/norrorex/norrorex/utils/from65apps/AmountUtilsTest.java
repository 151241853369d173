/*
 * Pins the text forms of kopeck amounts. These are grouped rubles with a comma and an optional
 * currency letter, ruble and kopeck parts split for two views, grouped typed input with a dot, and
 * the conversions from shown text back to kopecks or a plain number. The long overload is checked
 * on its own because it gives ungrouped dot text.
 */
package ru.norrorex.norrorex.utils.from65apps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigDecimal;

/**
 * Kopeck amounts as the screens show them: grouped by spaces, comma before the kopecks.
 */
public class AmountUtilsTest {

    @Test
    public void kopecksAreShownAsGroupedRublesWithComma() {
        assertEquals("1 234 567,89", AmountUtils.formatAmountWithKop("123456789"));
        // 5 kopecks pad to two digits after the comma, with a zero ruble part.
        assertEquals("0,05", AmountUtils.formatAmountWithKop("5"));
        assertEquals("-300,00", AmountUtils.formatAmountWithKop("-30000"));
        // The cast selects the String overload; null gives zero text.
        assertEquals("0,00", AmountUtils.formatAmountWithKop((String) null));
        assertEquals("1 500,00 ₽", AmountUtils.formatAmountWithKopWithRubleLetter("150000"));
        assertEquals("1 500,00 ₽", AmountUtils.formatAmountWithKopWithRubleLetter(150000));
        // The String, int and boxed Integer calls all give identical text.
        assertEquals("1 500,00 ₽", AmountUtils.formatAmountWithKopWithRubleLetter(Integer.valueOf(150000)));
        assertEquals("12 345,67 Б", AmountUtils.formatAmountWithKopWithBallsLetter("1234567"));
        assertEquals("12 345,67 Б", AmountUtils.formatAmountWithKopWithBallsLetter(1234567));
    }

    @Test
    public void longKopecksGiveTextThatParsesAsDouble() {
        // SqlFnsOperationsModel stores this text through Double.parseDouble.
        assertEquals("1234567.89", AmountUtils.formatAmountWithKop(123456789L));
        // The text parses to 12.5, and 12.5 × 100 casts back to 1250.
        assertEquals(1250, (int) (Double.parseDouble(AmountUtils.formatAmountWithKop(1250L)) * 100));
    }

    @Test
    public void rublesAndKopecksSplitForTwoViewsWithoutSign() {
        assertEquals("1 234", AmountUtils.toViewRubl("123456"));
        assertEquals(",56 ₽", AmountUtils.toViewKopWithRubleLetter("123456"));
        assertEquals(",56 Б", AmountUtils.toViewKopWithBallsLetter("123456"));
        // Both parts drop the sign of -123406, and the kopeck part keeps its leading zero, ",06".
        assertEquals("1 234", AmountUtils.toViewRubl("-123406"));
        assertEquals(",06 ₽", AmountUtils.toViewKopWithRubleLetter("-123406"));
        assertEquals("0", AmountUtils.toViewRubl("0"));
    }

    @Test
    public void typedAmountIsGroupedWithDotAndReadBack() {
        assertEquals("1 234 567", AmountUtils.formatAmount("1234567"));
        assertEquals("0", AmountUtils.formatAmount("0"));
        // A fractional BigDecimal shows two decimals after a dot, yet 10000.0 / 100 = 100.0 shows
        // as plain 100.
        assertEquals("1 234.50", AmountUtils.formatAmount(new BigDecimal("1234.5")));
        assertEquals("100", AmountUtils.formatAmount(BigDecimal.valueOf(10000.0 / 100)));
        // compareTo is used because BigDecimal.equals also compares scale.
        assertEquals(0, new BigDecimal("1234.5").compareTo(AmountUtils.parse("1234.5")));
        assertEquals(BigDecimal.ZERO, AmountUtils.parse(""));
    }

    @Test
    public void shownAmountGoesBackToKopecks() {
        // Comma and dot both act as the decimal mark: "1 234.5" pads to 50 kopecks, and "12." with
        // nothing after the mark gives 1200.
        assertEquals(Long.valueOf(123456), AmountUtils.cleanFormatAmountInKop("1 234,56"));
        assertEquals(Long.valueOf(123450), AmountUtils.cleanFormatAmountInKop("1 234.5"));
        assertEquals(Long.valueOf(1200), AmountUtils.cleanFormatAmountInKop("12."));
        assertEquals(Long.valueOf(0), AmountUtils.cleanFormatAmountInKop(AmountUtils.formatAmountWithKop("0")));
        // onlyAmount strips group spaces and the ruble letter and turns the comma into a dot, so
        // "1 500"-style text becomes "152.50"; plain digits pass unchanged.
        assertEquals("152.50", AmountUtils.onlyAmount(AmountUtils.formatAmountWithKopWithRubleLetter("15250")));
        assertEquals("12345", AmountUtils.onlyAmount("12345"));
    }
}
