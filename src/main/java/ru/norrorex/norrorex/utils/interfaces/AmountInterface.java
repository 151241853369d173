/*
 * AmountEditTextView calls updateAmount after each finished edit; setAmount takes a long.
 */
package ru.norrorex.norrorex.utils.interfaces;

public interface AmountInterface {

    void updateAmount();

    void setAmount(long amount);
}
