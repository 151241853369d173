package ru.norrorex.norrorex.view.indicator;

/**
 * Слушатель для отслеживания событий анимации.
 */
public interface IndicatorAnimationDelegate {

    /**
     * Событие начала анимации
     */
    void onIndicatorAnimationStart();

    /**
     * Событие конца анимации
     */
    void onIndicatorAnimationEnd();
}
