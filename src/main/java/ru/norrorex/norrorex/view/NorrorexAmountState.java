package ru.norrorex.norrorex.view;

/**
 * What NorrorexAmount2 shows: the wallet balance, the cashback points or the cashback in rubles.
 */
public enum NorrorexAmountState {
    AMOUNT,
    CASHBACK_BALLS,
    CASHBACK_RUBLE
}
