package ru.norrorex.norrorex.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex2.R;

/**
 * PIN pad from view_keyboard: digit keys tagged "0" to "9", a backspace key and a finger key
 * (id keyboard_finger). Every press is reported to all added listeners.
 */
public class KeyboardView extends LinearLayout {

    private final List<KeyboardListener> listeners = new ArrayList<>();

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_keyboard, this);
        for (int i = 0; i <= 9; i++) {
            final String value = String.valueOf(i);
            findViewWithTag(value).setOnClickListener(v -> {
                for (KeyboardListener l : listeners) l.onKeyClicked(value);
            });
        }
        findViewById(R.id.keyboard_backspace).setOnClickListener(v -> {
            for (KeyboardListener l : listeners) l.onBackspaceClicked();
        });
        // A click listener bound to keyboard_finger by the host replaces this one.
        findViewById(R.id.keyboard_finger).setOnClickListener(v -> {
            for (KeyboardListener l : listeners) l.onFingerClicked();
        });
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }
}
