/*
 * An input filter that refuses an edit unless the resulting text matches the pattern or could
 * still grow into a match.
 */
package ru.norrorex.norrorex.view.InputFilters;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexInputFilter implements InputFilter {

    private Pattern mPattern;

    public RegexInputFilter(String pattern) {
        // A pattern wrapped in slashes, such as /[0-9]+/, has them stripped before it is compiled.
        if (pattern.indexOf('/') == 0 && pattern.lastIndexOf('/') == pattern.length() - 1) {
            mPattern = Pattern.compile(pattern.substring(pattern.indexOf('/') + 1, pattern.lastIndexOf('/')));
        } else {
            mPattern = Pattern.compile(pattern);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Any input, a paste or a single character, is tested in place of the replaced range of
        // the current text.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());

        Matcher matcher = mPattern.matcher(result);
        // hitEnd means the matcher ran out of input, so partial entries survive: with pattern
        // \d{2}, text 1 passes but a is dropped. Returning an empty string discards the edit, and
        // null keeps it.
        if (!matcher.matches() && !matcher.hitEnd()) {

            return "";
        }
        return null;
    }
}
