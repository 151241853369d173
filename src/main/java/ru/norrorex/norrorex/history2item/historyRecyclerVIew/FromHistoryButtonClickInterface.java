/*
 * Callback fired with a history row's terminal id on a button tap.
 */
package ru.norrorex.norrorex.history2item.historyRecyclerVIew;

public interface FromHistoryButtonClickInterface {
    void onClick(String terminalId);
}
