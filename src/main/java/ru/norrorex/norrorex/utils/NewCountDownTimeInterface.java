/*
 * Two callbacks: onTick takes a long named millisUntilFinished, and onFinish takes no arguments.
 */
package ru.norrorex.norrorex.utils;

public interface NewCountDownTimeInterface {
    void onFinish();
    void onTick(long millisUntilFinished);
}
