/*
 * Joins all of array a with the first len bytes of b into a new array of length a.length + len.
 */
package ru.norrorex.norrorex.utils;

public class ArrayUtils {

    public static byte[] concatenateArrays(byte[] a, byte[] b, int len) {
        // For a of 1024 bytes and len 300 the result has 1324 bytes, and len must lie between 0
        // and b.length.
        int resLength = a.length + len;
        byte[] result = new byte[resLength];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, len);
        return result;
    }
}
