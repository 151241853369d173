package ru.norrorex.norrorex.view.indicator;

/**
 * Интерфейс для оповещения о заполнении индикатора.
 */
public interface IndicatorDelegate {
    /**
     * Событие заполнения индикатора целиком.
     *
     * @param currentFilledIndicators - заполненность индикатора.
     */
    void onFillComplete(int currentFilledIndicators);
}
