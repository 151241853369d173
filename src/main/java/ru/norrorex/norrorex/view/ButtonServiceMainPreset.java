/*
 * Chooses the fixed look that ButtonServiceMainFragment.setPreset applies.
 */
package ru.norrorex.norrorex.view;

public enum ButtonServiceMainPreset {
    Osago, Fns
}
