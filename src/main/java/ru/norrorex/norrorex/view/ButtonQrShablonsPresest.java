/*
 * Selects which icon ButtonQrShablons.setPresest shows: QR or Shablons.
 */
package ru.norrorex.norrorex.view;

public enum ButtonQrShablonsPresest {
    QR,
    Shablons
}
