/*
 * Gson maps the "content" and "filename" keys onto two Strings that the getters return unchanged;
 * decoding the content is left to the caller.
 */
package ru.norrorex.norrorex.jsons.fns.fnsSprav;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A certificate file: content is Base64 of the PDF.
 */
public class FnsSpravData {

    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("filename")
    @Expose
    private String filename;

    public String getContent() {
        return content;
    }

    public String getFilename() {
        return filename;
    }
}
