package ru.norrorex.norrorex.view.keyboard;

/**
 * Key presses of KeyboardView.
 */
public interface KeyboardListener {
    /**
     * value is the digit pressed, "0" to "9".
     */
    void onKeyClicked(String value);

    void onBackspaceClicked();

    void onFingerClicked();
}
