/*
 * Request with the fixed type "faq" and no other fields.
 */
package ru.norrorex.norrorex.jsons.faq;

public class FaqRequest {
    private String type = "faq";
    public FaqRequest() {
    }
}
