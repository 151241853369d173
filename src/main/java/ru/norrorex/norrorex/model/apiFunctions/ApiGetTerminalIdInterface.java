/*
 * Success gets the reply's info, which may be null; UnSuccess reports failure.
 */
package ru.norrorex.norrorex.model.apiFunctions;

import ru.norrorex.norrorex.jsons.historyTerminalId.HistoryTerminalIdResponse;

public interface ApiGetTerminalIdInterface {
    void Success(HistoryTerminalIdResponse response);
    void UnSuccess();
}
