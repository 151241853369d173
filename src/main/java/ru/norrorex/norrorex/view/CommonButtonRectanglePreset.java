/*
 * Click and activation modes applied by CommonButtonRectangle.setState.
 */
package ru.norrorex.norrorex.view;

public enum CommonButtonRectanglePreset {
    DISABLED,
    ENABLED,
    INACTIVE
}
