/*
 * Single-method callback, loadNachislenieComplete, signalling that a load has finished.
 */
package ru.norrorex.norrorex.utils.interfaces;

public interface CommonButton3Interface {
    void loadNachislenieComplete();
}
