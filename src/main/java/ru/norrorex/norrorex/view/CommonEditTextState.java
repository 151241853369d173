/*
 * Display states that CommonEditText.setState maps to icon visibility and the enabled flag.
 */
package ru.norrorex.norrorex.view;

public enum CommonEditTextState {
    DEFAULT,
    DEFAULT_EMPTY,
    DISABLE,
    DISABLE_SUCCESS,
    SUCCESS,
    UNSUCCESS
}
