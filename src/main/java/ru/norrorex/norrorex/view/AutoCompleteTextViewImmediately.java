/*
 * Auto-complete field that filters on any input length, even empty text, because enoughToFilter
 * always returns true instead of waiting for the threshold number of characters.
 */
package ru.norrorex.norrorex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AutoCompleteTextViewImmediately extends AppCompatAutoCompleteTextView {
    public AutoCompleteTextViewImmediately(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean enoughToFilter () {
        return true;
    }
}
