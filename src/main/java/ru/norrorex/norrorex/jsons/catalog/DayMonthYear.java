/*
 * Holder with public fields: a format String plus int current and int elems, which default to
 * zero.
 */
package ru.norrorex.norrorex.jsons.catalog;

public class DayMonthYear {
    public String format;
    public int current;
    public int elems;
}
