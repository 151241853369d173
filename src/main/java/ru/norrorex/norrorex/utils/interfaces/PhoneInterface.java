/*
 * Callback pair signalling whether a phone entry is complete or not.
 */
package ru.norrorex.norrorex.utils.interfaces;

public interface PhoneInterface {
    void PhoneComplete();
    void PhoneUncomplete();
}
