/*
 * Label and icon choices for ToolbarButton.setPreset; EDIT and DEFAULT look identical.
 */
package ru.norrorex.norrorex.view;

public enum ToolbarButtonPreset {
    DEFAULT,
    SAVE,
    DELETE,
    EDIT,
    RELOAD,
    CLOSE,
    APPLY,
    EDIT_REKVIZITY,
    SEND_EMAIL,
    SHOW_KVITANCE,
    REPEAT,
    SELECT,
    ADD_PHOTO
}
