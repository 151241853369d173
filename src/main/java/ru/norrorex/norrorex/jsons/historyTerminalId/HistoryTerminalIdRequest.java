/*
 * Builds a historyTerminalId request body. Unlike the other requests, it takes the session id and
 * phone as arguments instead of reading SessionVariables, alongside terminalId and param1.
 */
package ru.norrorex.norrorex.jsons.historyTerminalId;

public class HistoryTerminalIdRequest {
    private String type = "historyTerminalId";
    private String sessionId;
    private String phone;
    private String terminalId;
    private String param1;

    public HistoryTerminalIdRequest(String sessionId, String phone, String terminalId, String param1) {
        this.sessionId = sessionId;
        this.phone = phone;
        this.terminalId = terminalId;
        this.param1 = param1;
    }
}
