/*
 * Visual states CommonButton3 applies in switchState; initToPay picks DEFAULT or DEFAULT_EMPTY
 * automatically.
 */
package ru.norrorex.norrorex.view;

public enum CommonButton3State {
    DEFAULT,
    DEFAULT_EMPTY,
    NO_DOCUMENT,
    IN_PROCESS,
    CASHBACK,
    DocsEmpty,
    BALLS
}
