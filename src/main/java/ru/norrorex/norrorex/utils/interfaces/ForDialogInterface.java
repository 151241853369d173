/*
 * Dialog callback pair: onOk for confirmation, onCancel for cancellation.
 */
package ru.norrorex.norrorex.utils.interfaces;

public interface ForDialogInterface {

    void onOk();

    void onCancel();
}
