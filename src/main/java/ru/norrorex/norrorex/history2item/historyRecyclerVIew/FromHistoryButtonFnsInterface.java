/*
 * Callbacks for a row's FNS button: request a check or open its link.
 */
package ru.norrorex.norrorex.history2item.historyRecyclerVIew;

public interface FromHistoryButtonFnsInterface {
    void toFnsCheck(String terminalId, String createDateTime);

    void showWebCheck(String fnsNpdLink);
}
