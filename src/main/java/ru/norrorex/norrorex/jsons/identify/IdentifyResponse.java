package ru.norrorex.norrorex.jsons.identify;

/**
 * No member is read: a non-null reply is enough for the caller.
 */
public class IdentifyResponse {

}
