/*
 * Carries a document entry with its type, its content and a param1 value; unlike the response
 * types beside it, it has setters, so it can be filled in code as well as by Gson from the
 * typeDocument, document and param1 keys.
 */
package ru.norrorex.norrorex.jsons.authEspNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Document {

    @Expose
    @SerializedName("typeDocument")
    private String typeDocument;
    @Expose
    @SerializedName("document")
    private String document;
    @Expose
    @SerializedName("param1")
    private String param1;

    /**
     * No args constructor for use in serialization
     *
     */
    public Document() {
    }

    public String getTypeDocument() {
        return typeDocument;
    }

    public String getDocument() {
        return document;
    }

    public String getParam1() {
        return param1;
    }

    public void setTypeDocument(String typeDocument) {
        this.typeDocument = typeDocument;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }
}
