/*
 * Converts dp sizes to pixels with the display metrics of the given context, for code that sets
 * sizes or offsets in code.
 */
package ru.norrorex.norrorex.utils.from65apps;

import android.content.Context;
import android.util.TypedValue;

public final class DimenUtils {

    private DimenUtils() {
    }

    /**
     * Density-independent pixels to pixels for the context's display.
     */
    public static float getPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
