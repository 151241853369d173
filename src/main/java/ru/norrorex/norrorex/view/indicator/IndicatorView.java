/*
 * Row of round dots used as a progress indicator. Each child View is one dot, whose background is
 * either the unfilled or the filled Drawable. currentFillsIndicator counts how many dots, from the
 * left, are filled. The constructor reads the dot count, initial fill, size and spacing from
 * attributes, builds the dots and applies the initial fill. When the fill reaches the last dot,
 * each IndicatorDelegate gets onFillComplete. showFillWrongState plays a spring animation that
 * freezes layout and paints every dot with the error drawable, and the previous fill is repainted
 * when it ends.
 */
package ru.norrorex.norrorex.view.indicator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex.utils.from65apps.DimenUtils;
import ru.norrorex.norrorex.utils.from65apps.animation.AnimationUtils;
import ru.norrorex.norrorex.utils.from65apps.animation.SimpleAnimatorListener;
import ru.norrorex.norrorex.utils.from65apps.animation.SpringInterpolator;
import ru.norrorex.norrorex.utils.from65apps.animation.VibrationUtils;
import ru.norrorex.norrorex2.R;

public final class IndicatorView extends LinearLayout implements SimpleAnimatorListener {

    /**
     * Количество отображаемых индикаторов.
     */
    private int count;

    /**
     * Количество индикаторов, которые надо заполнить изначально
     */
    private int initFillCount;

    /**
     * Заполнено индикаторов.
     */
    private int currentFillsIndicator;

    /**
     * Размер индикатора.
     */
    private int sizeIndicator;

    /**
     * Дистанция между индикаторами.
     */
    private int marginIndicator;

    /**
     * Drawable который отображается в незаполненном состояние.
     */
    private Drawable background;

    /**
     * Drawable который отображается в заполненном состояние.
     */
    private Drawable backgroundSelected;

    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext is already
     * set here, and these exist before initAttrs uses them as fallbacks.
     */
    private final Drawable circleGray =
            ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_gray);

    private final Drawable circleError =
            ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_error);

    private final Drawable circleWhite = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_white_with_border);

    private AnimatorSet springAnimatorSet;

    /**
     * While false, onLayout skips positioning the children, so they stay where they were.
     */
    private boolean onLayoutEnabled = true;

    private final List<IndicatorDelegate> listeners = new ArrayList<>();

    private final List<IndicatorAnimationDelegate> animationListeners = new ArrayList<>();

    public IndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray indicatorView = context
                .obtainStyledAttributes(attrs, R.styleable.IndicatorView, 0, 0);

        initAttrs(indicatorView);
        // Must follow initAttrs, because dot size, margin, count and initial fill all come from
        // the attributes.
        init();

        indicatorView.recycle();
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        if (onLayoutEnabled) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    // region INDICATOR WITH ANIMATION

    @Override
    public void onAnimationStart(Animator animation) {
        // For the length of the animation, layout is frozen and every dot shows the error
        // drawable; currentFillsIndicator is left untouched so the fill can be restored.
        enableOnLayout(false);
        showErrorsIndicator();

        for (IndicatorAnimationDelegate listener : animationListeners) {
            listener.onIndicatorAnimationStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        enableOnLayout(true);
        // Repaints the fill saved before the error state; a count of 0 resets every dot, and a
        // full count calls onFillComplete again.
        fillIndicators(currentFillsIndicator);

        for (IndicatorAnimationDelegate listener : animationListeners) {
            listener.onIndicatorAnimationEnd();
        }

        // Drops this view as a listener so a finished set no longer calls back here.
        springAnimatorSet.removeAllListeners();
    }

    private void init() {

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);


        setIndicatorCounts(count);

        fillIndicators(initFillCount);
    }

    private void initAttrs(final TypedArray indicatorView) {
        // Indices are positions within the IndicatorView styleable array, so they must match the
        // order of its attributes.
        background = indicatorView.getDrawable(0);

        if (background == null) {
            background = circleWhite;
        }

        backgroundSelected = indicatorView.getDrawable(1);

        if (backgroundSelected == null) {
            backgroundSelected = circleGray;
        }

        // The defaults of 16 and 12 are passed through DimenUtils.getPx, and the result is
        // truncated to int.
        marginIndicator = (int) indicatorView.getDimension(4,
                DimenUtils.getPx(getContext(), 16.0F));

        sizeIndicator = (int) indicatorView.getDimension(5,
                DimenUtils.getPx(getContext(), 12.0F));

        count = indicatorView.getInteger(2, 4);

        initFillCount = indicatorView.getInteger(3, 0);
    }


    // region PUBLIC METHODS

    /**
     * Заполняет следующий по счету индикатор.
     */
    public void fillNextIndicator() {
        // Already full: nothing is painted, and listeners are only notified again.
        if (currentFillsIndicator == count) {
            callListeners();
            return;
        }

        // The next dot is the child at index currentFillsIndicator; e.g. with 4 dots and 3 filled,
        // child 3 turns filled, the count becomes 4 and listeners fire.
        changeIndicator(getChildAt(currentFillsIndicator), true);
        currentFillsIndicator ++;
        invalidate();

        if (currentFillsIndicator == count) {
            callListeners();
        }
    }

    public void showFillWrongState() {
        VibrationUtils.vibrate(getContext(), 100L);
        // A new AnimatorSet is built on every call, but animateWrong ignores it while an earlier
        // one is still running.
        animateWrong(AnimationUtils.createSpringAnimation(
                new SpringInterpolator(0.4f), this, 600));
    }

    // region STATE INDICATOR

    /**
     * Заполняет индикатор.
     *
     * @param fillsCount - количество заполненых элементов.
     */
    public void fillIndicators(int fillsCount) {
        // Zero takes the reset path, which also requests layout and never notifies listeners.
        if (fillsCount == 0) {
            resetIndicators();
            return;
        }

        final int currentCount = getChildCount();
        // Clamps to the number of dots; e.g. 6 with 4 dots fills all 4 and fires onFillComplete.
        final int filCountElements = (fillsCount >= getChildCount()) ? currentCount : fillsCount;

        currentFillsIndicator = filCountElements;

        for (int i = 0; i < getChildCount(); i++) {
            final View element = getChildAt(i);

            if (i < filCountElements) {
                // Backgrounds are compared by Drawable instance, so only dots whose state actually
                // differs are repainted.
                if (element.getBackground() != backgroundSelected) {
                    changeIndicator(element, true);
                }
            } else {
                if (element.getBackground() != background) {
                    changeIndicator(element, false);
                }
            }
        }

        if (currentFillsIndicator == getChildCount()) {
            callListeners();
        }

        invalidate();
    }

    /**
     * Сбрасывает индикатор.
     */
    public void resetIndicators() {
        for (int i = 0; i < getChildCount(); i++) {
            changeIndicator(getChildAt(i), false);
        }

        currentFillsIndicator = 0;

        requestLayout();
        invalidate();
    }

    // endregion

    // endregion PUBLIC METHODS

    // region PRIVATE METHODS

    // region SCREATION VIEW

    /**
     * Создает индикаторы.
     *
     * @param size - количество индикаторов.
     */
    protected void setIndicatorCounts(final int size) {
        // Returns early when the count already matches, so no layout is requested.
        if (getChildCount() == size) {
            return;
        }

        final int difference = getChildCount() - size;

        if (difference > 0) {
            // Remove

            for (int i = difference; i > 0; i--) {
                // Dots are removed from the end, and each removed filled dot lowers the fill
                // count; e.g. 4 dots with 3 filled, shrunk to 2, leaves 2 filled.
                View child = getChildAt(getChildCount() - 1);

                if (child.getBackground() == backgroundSelected) {
                    currentFillsIndicator --;
                }

                removeView(child);
            }

        } else {
            // Add

            for (int i = difference; i < 0; i++) {
                addView(this.createIndicator());
            }
        }

        requestLayout();
        invalidate();
    }

    /**
     * Создает индикатор.
     *
     * @return индикатор.
     */
    private View createIndicator() {
        final View element = new View(getContext());

        final LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(sizeIndicator, sizeIndicator);

        // Margins sit on both sides of each dot, so neighbouring dots are twice marginIndicator
        // apart.
        params.setMargins(marginIndicator, 0, marginIndicator, 0);

        element.setLayoutParams(params);

        changeIndicator(element, false);

        return element;
    }
    // endregion

    // region CHANGE INDICATOR

    /**
     * Изменяет состояние индикатора.
     *
     * @param view     - индикатор.
     * @param selected - признак указывающий, что индикатор нужно изменить на выделенный или обычный.
     */
    private void changeIndicator(final View view, final boolean selected) {
        view.setBackground(selected ? backgroundSelected : background);
    }

    /**
     * Отображает состояние ошибка для индикатора.
     */
    protected void showErrorsIndicator() {
        for (int i = 0; i < getChildCount(); i++) {
            // Only backgrounds change; currentFillsIndicator keeps the real fill for the restore
            // in onAnimationEnd.
            getChildAt(i).setBackground(circleError);
        }
    }
    // endregion

    // region DELEGATE LISTENERS

    /**
     * Вызывает делегаты.
     */
    private void callListeners() {
        for (IndicatorDelegate listener : listeners) {
            // Each listener receives the current fill count.
            listener.onFillComplete(currentFillsIndicator);
        }
    }
    // endregion

    // endregion

    // region ANIMATION INDICATOR

    /**
     * Отключает/включает измерение позиций для дочерних элементов.
     *
     * @param enable - признак включения/отключения.
     */
    protected void enableOnLayout(boolean enable) {
        onLayoutEnabled = enable;

        if (enable) {
            // Any layout pass skipped while frozen is made up for by requesting a fresh one.
            requestLayout();
        }
    }

    /**
     * Анимация индикатора при вводе неправельных данных.
     */
    private void animateWrong(final AnimatorSet springAnimatorSet) {
        // While a wrong-state animation runs, further requests are dropped rather than queued.
        if (this.springAnimatorSet != null && this.springAnimatorSet.isRunning()) {
            return;
        }

        this.springAnimatorSet = springAnimatorSet;
        // This view becomes the listener, so onAnimationStart and onAnimationEnd drive the error
        // display and its restore.
        this.springAnimatorSet.addListener(this);
        this.springAnimatorSet.start();
    }
}
