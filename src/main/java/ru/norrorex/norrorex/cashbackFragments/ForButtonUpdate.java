/*
 * Callback that passes a chosen operation's id and amount, both as strings.
 */
package ru.norrorex.norrorex.cashbackFragments;

public interface ForButtonUpdate {
    void Update(String id, String amount);
}
