package ru.norrorex.norrorex.utils.from65apps.animation;

import android.view.animation.Interpolator;

/**
 * Overshoots the end value and swings around it with shrinking amplitude. A smaller factor gives
 * faster swings.
 */
public final class SpringInterpolator implements Interpolator {

    private final float factor;

    public SpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input)
                * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
