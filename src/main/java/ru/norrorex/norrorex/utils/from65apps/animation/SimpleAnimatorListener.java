/*
 * Because every method has a default, an implementation can override only onAnimationEnd, for
 * example; with no abstract method left, it cannot be written as a lambda.
 */
package ru.norrorex.norrorex.utils.from65apps.animation;

import android.animation.Animator;

/**
 * AnimatorListener whose callbacks do nothing unless overridden.
 */
public interface SimpleAnimatorListener extends Animator.AnimatorListener {

    @Override
    default void onAnimationStart(Animator animation) {
    }

    @Override
    default void onAnimationEnd(Animator animation) {
    }

    @Override
    default void onAnimationCancel(Animator animation) {
    }

    @Override
    default void onAnimationRepeat(Animator animation) {
    }
}
