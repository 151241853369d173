/*
 * Callback through which ProvideDocuments passes its add-photo tap to the caller.
 */
package ru.norrorex.norrorex.profile4item;

public interface ProvideInterface {
    void onClick();
}
