/*
 * Replaces every comma in inserted text with a period, so decimal entries use a period separator.
 */
package ru.norrorex.norrorex.view.InputFilters;

import android.text.InputFilter;
import android.text.Spanned;

public final class DecimalInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return source.toString().replaceAll(",", ".");
    }
}
