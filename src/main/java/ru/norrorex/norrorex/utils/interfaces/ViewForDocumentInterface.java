/*
 * Click callback carrying a document's id, file hash and file name.
 */
package ru.norrorex.norrorex.utils.interfaces;

public interface ViewForDocumentInterface {
    void onClick(String id, String fileHash, String fileName);
}
