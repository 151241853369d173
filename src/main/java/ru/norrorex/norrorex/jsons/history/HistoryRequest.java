/*
 * Builds a history request for a from/to range, with the session id and phone copied from
 * SessionVariables as each instance is created.
 */
package ru.norrorex.norrorex.jsons.history;

import ru.norrorex.norrorex.model.SessionVariables;

public class HistoryRequest {
    private String type = "history";
    private String sessionId = SessionVariables.sessionId;
    private String phone = SessionVariables.phone;
    private String from;
    private String to;

    public HistoryRequest(String from, String to) {
        this.from = from;
        this.to = to;
    }
}
