/*
 * The states CommonSpinner.setState accepts; only ERROR clears the selection.
 */
package ru.norrorex.norrorex.view;

public enum CommonSpinnerState {

    DEFAULT,
    DISABLE,
    ERROR
}
