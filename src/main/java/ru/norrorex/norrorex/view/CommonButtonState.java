/*
 * Enum of four button state constants with no fields or behaviour of its own.
 */
package ru.norrorex.norrorex.view;

public enum CommonButtonState {
    DEFAULT,
    DISABLE,
    LOADING,
    DEFAULT_WITH_IMAGE
}
