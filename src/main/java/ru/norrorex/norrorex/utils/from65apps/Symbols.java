/*
 * Holds a shared space-character constant; the class cannot be instantiated.
 */
package ru.norrorex.norrorex.utils.from65apps;

public final class Symbols {

    public static final Character SPACE_CHAR = ' ';

    private Symbols() {
    }
}
