/*
 * Builds a catalog request of type "screen" for the given guid, copying phone and sessionId from
 * SessionVariables at construction; nothing is signed.
 */
package ru.norrorex.norrorex.jsons.catalog;

import ru.norrorex.norrorex.model.SessionVariables;

public class CatalogRequest {
    private final String type;
    private String sessionId;
    private String phone;
    private String guid;
    public CatalogRequest(String guid) {
        type = "screen";
        this.guid = guid;

        phone = SessionVariables.phone;
        sessionId = SessionVariables.sessionId;
    }
}
