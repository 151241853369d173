/*
 * Title presets for CommonButton3, mapped to display texts in its switchPreset.
 */
package ru.norrorex.norrorex.view;

public enum CommonButton3Presest {
    JKH,
    NALOG,
    AvtoSor,
    AvtoVu,
    AVTO,
    EMPTY,
    CASHBACK,
    BALLS,
    PushMe,
    BUDJET
}
