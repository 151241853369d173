/*
 * Completion callbacks that DownLoader calls on the main thread after its background download.
 */
package ru.norrorex.norrorex.utils;

public interface DownLoaderInterface {
    void onFinish();
    void onErrors();
}
