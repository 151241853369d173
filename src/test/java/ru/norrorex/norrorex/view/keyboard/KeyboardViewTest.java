/*
 * Inflates the on-screen keyboard under an AppCompat light theme and registers a listener that
 * logs each callback as characters. It then clicks keys to check which callback each key fires and
 * in what order.
 */
package ru.norrorex.norrorex.view.keyboard;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.norrorex.norrorex2.R;

@RunWith(RobolectricTestRunner.class)
public class KeyboardViewTest {

    @Test
    public void reportsDigitsBackspaceAndFingerToListener() {
        // The keys use AppCompat theme attributes, as inside the app's activities.
        KeyboardView keyboardView = new KeyboardView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light), null);
        // Digits log as themselves, backspace as "<" and the finger key as "F", so one string
        // records both the kind and the order of calls.
        StringBuilder log = new StringBuilder();
        keyboardView.addListener(new KeyboardListener() {
            @Override
            public void onKeyClicked(String value) {
                log.append(value);
            }

            @Override
            public void onBackspaceClicked() {
                log.append("<");
            }

            @Override
            public void onFingerClicked() {
                log.append("F");
            }
        });

        // Digit keys are found by a view tag equal to the value they pass to onKeyClicked; the two
        // special keys are found by id.
        keyboardView.findViewWithTag("1").performClick();
        keyboardView.findViewWithTag("0").performClick();
        keyboardView.findViewWithTag("9").performClick();
        keyboardView.findViewById(R.id.keyboard_backspace).performClick();
        keyboardView.findViewById(R.id.keyboard_finger).performClick();

        // The expected log is the three digits in click order, then backspace, then finger; a
        // missing, extra or reordered call changes the string.
        assertEquals("109<F", log.toString());
    }
}
