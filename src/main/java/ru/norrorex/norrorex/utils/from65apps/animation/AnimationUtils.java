/*
 * Builds a sideways shake for a view, turning the fixed 24 dp offset into pixels with DimenUtils
 * for the view's display.
 */
package ru.norrorex.norrorex.utils.from65apps.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import ru.norrorex.norrorex.utils.from65apps.DimenUtils;

public final class AnimationUtils {

    private static final float SHIFT_DP = 24.0F;

    private AnimationUtils() {
    }

    /**
     * Shakes the view sideways: it is moved left and springs back to its place.
     */
    public static AnimatorSet createSpringAnimation(Interpolator interpolator, View view, int duration) {
        // translationX runs from minus the offset to 0, so the view jumps left at the start; the
        // interpolator decides how it returns, and one that overshoots carries it past its place
        // first.
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                -DimenUtils.getPx(view.getContext(), SHIFT_DP), 0F);
        shake.setInterpolator(interpolator);
        shake.setDuration(duration);

        AnimatorSet animatorSet = new AnimatorSet();
        // The set is returned unstarted; the caller calls start.
        animatorSet.play(shake);
        return animatorSet;
    }
}
