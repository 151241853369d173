package ru.norrorex.norrorex.jsons.payment;

/**
 * Parsed from the "actionForType" object of a pay reply; no member is read.
 */
public class ActionForType {

}
