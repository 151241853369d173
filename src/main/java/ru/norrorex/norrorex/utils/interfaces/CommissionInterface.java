/*
 * Callback pair reporting whether a commission update succeeded or failed.
 */
package ru.norrorex.norrorex.utils.interfaces;

public interface CommissionInterface {

    void successUpdate();

    void failureUpdate();

}
