/*
 * Callback pair through which an edit text reports a filled or empty state.
 */
package ru.norrorex.norrorex.utils.interfaces;

public interface CommonEditTextInterface {
    void stateSuccess();
    void stateEmpty();
}
