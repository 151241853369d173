package ru.norrorex.norrorex.utils.from65apps;

import android.widget.TextView;

public final class UiUtils {

    private UiUtils() {
    }

    /**
     * Width in pixels of the view's current text drawn with its paint.
     */
    public static float calculateTextWidth(TextView textView) {
        return textView.getPaint().measureText(textView.getText().toString());
    }
}
