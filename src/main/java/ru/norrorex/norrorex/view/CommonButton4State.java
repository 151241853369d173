/*
 * Two toggle states for CommonButton4, flipped by its Toggle method.
 */
package ru.norrorex.norrorex.view;

public enum CommonButton4State {
    OFF,
    ON
}
