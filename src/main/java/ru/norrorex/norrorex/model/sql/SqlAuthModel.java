/*
 * Keeps identity documents for the session phone in a local SQLite table named documents, in
 * database myDB, and mirrors that phone's rows in an in-memory list. The phone is read once in the
 * constructor, so list loading, adding and full replacement all use the phone known at that
 * moment. Callers fill the list with select(); addDocument and removeDocument run the same query
 * after writing so the list stays current. updateAccount swaps the phone's stored rows for the
 * account's document list. Most public methods put the opened database in the shared db field,
 * which the private helpers then write through, so that field must be set first.
 */
package ru.norrorex.norrorex.model.sql;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.authEspNew.AccountDto;
import ru.norrorex.norrorex.jsons.authEspNew.Document;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.StrUtil;

public class SqlAuthModel extends SQLiteOpenHelper {
    public List<Document> getDocumentList() {
        return documentList;
    }

    /**
     * Filled by selectDocuments and null until select, addDocument or removeDocument has run; each
     * query builds a new list instead of clearing the old one.
     */
    private List<Document> documentList;
    private SQLiteDatabase db;
    private final String authDocumentTable = "documents";

    /**
     * Taken from SessionVariables.phone only at construction; when StrUtil.empty reports it empty,
     * the empty string is bound instead, so later changes to the session phone do not reach this
     * instance.
     */
    private String defaultPhone = "";

    public SqlAuthModel(Context context) {
        // Version 5: raising it makes onUpgrade drop and recreate the table, discarding every
        // stored document.
        super(context, "myDB", null, 5);
        defaultPhone = (StrUtil.empty(SessionVariables.phone)) ? "" : SessionVariables.phone;

    }

    /**
     * Returns param1 of the first row matching both type and number, with no phone filter, so a
     * row saved under any phone can match; returns "" when nothing matches.
     */
    @SuppressLint("Range")
    public String searchParam1ByDocument(String documentType, String documentNum) {
        db = getReadableDatabase();
        String param1 = "";

        String sql = "SELECT * FROM `documents` WHERE `typeDocument` =? AND `document`= ? LIMIT 1";
        Cursor cursor = db.rawQuery(sql, new String[]{documentType, documentNum});
        if (cursor.getCount() == 0) {
            cursor.close();
            return param1;
        }

        if (cursor.moveToFirst()) {
            param1 = cursor.getString(cursor.getColumnIndex("param1"));
        }
        cursor.close();
        return param1;
    }


    public boolean select() {
        selectDocuments();
        return true;
    }

    @SuppressLint("Range")
    private void selectDocuments() {
        db = getReadableDatabase();
        documentList = new ArrayList<>();

        Cursor cursor = db.rawQuery("SELECT * FROM `" + authDocumentTable + "` WHERE `phone`= ?", new String[]{defaultPhone});
        // An empty result leaves documentList as a new empty list rather than null.
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }
        while (cursor.moveToNext()) {
            String typeDocument = cursor.getString(cursor.getColumnIndex("typeDocument"));
            String document = cursor.getString(cursor.getColumnIndex("document"));
            String param1 = cursor.getString(cursor.getColumnIndex("param1"));

            Document documentItem = new Document();
            documentItem.setTypeDocument(typeDocument);
            documentItem.setDocument(document);
            documentItem.setParam1(param1);

            documentList.add(documentItem);
        }
        cursor.close();
    }

    /**
     * A null document list leaves the table untouched, while an empty list deletes all of the
     * phone's rows; documentList is not reloaded here.
     */
    public void updateAccount(AccountDto data) {

        // The db field has to be set before insertAuthDocumentTable, which only uses the field.
        db = getWritableDatabase();
        if (data.getDocuments() == null) {
            return;
        }
        insertAuthDocumentTable(data.getDocuments());
    }

    public void addDocument(Map<String, String> newDocument) {
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("phone", defaultPhone);

        // a single row is inserted; the last key present in the map wins
        String keys[] = {"jkh", "vu", "sor"};
        // Example: {"jkh":"1","sor":"2","param1":"x"} gives one row with typeDocument "sor",
        // document "2" and param1 "x"; a map holding only "jkh" leaves param1 unset, and a map
        // with none of the keys inserts a row carrying only the phone.
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (newDocument.get(key) != null) {
                cv.put("typeDocument", key);
                cv.put("document", newDocument.get(key));
                if (key.equals("sor")) {
                    cv.put("param1", newDocument.get("param1"));
                }
            }
        }
        db.insert(authDocumentTable, null, cv);
        selectDocuments();
    }

    /**
     * Returns the count of deleted rows; matching is by number and type only, so rows under any
     * phone are removed.
     */
    public int removeDocument(String document, String typeDocument) {
        int result;
        db = getWritableDatabase();

        result = db.delete(authDocumentTable, "document = ?" + " AND " + "typeDocument = ?", new String[]{document, typeDocument});
        selectDocuments();
        return result;
    }

    private void insertAuthDocumentTable(List<Document> documents) {
        // Deleting before inserting makes this a full replacement of the phone's rows, not a
        // merge.
        db.delete(authDocumentTable, "`phone`= ? ", new String[]{defaultPhone});
        for (int i = 0; i < documents.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put("phone", defaultPhone);
            cv.put("typeDocument", documents.get(i).getTypeDocument());
            cv.put("document", documents.get(i).getDocument());
            cv.put("param1", documents.get(i).getParam1());
            db.insert(authDocumentTable, null, cv);
        }
    }

    /**
     * Uses the db field and CREATE TABLE without IF NOT EXISTS, so callers drop the table first or
     * call it from onCreate.
     */
    private void createAuthDocumentTable() {
        String sqlCreateTable = "CREATE TABLE `" + authDocumentTable + "` ("
                + "  `id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " `phone` TEXT, "
                + " `typeDocument` TEXT, "
                + " `document` TEXT, "
                + " `param1` TEXT)";
        db.execSQL(sqlCreateTable);

        String sqlCreateIndex = "CREATE INDEX IF NOT EXISTS " +
                "`phone` ON " + authDocumentTable + "(`phone`)";
        db.execSQL(sqlCreateIndex);
        String sqlCreateIndex1 = "CREATE INDEX IF NOT EXISTS " +
                "`typeDocument` ON " + authDocumentTable + "(`typeDocument`)";
        db.execSQL(sqlCreateIndex1);
    }

    /**
     * The connection is closed afterwards; the next method that calls getReadableDatabase or
     * getWritableDatabase sets the db field again.
     */
    public void cleanTable() {
        db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + authDocumentTable);
        createAuthDocumentTable();
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The helper writes through this.db, so it must point at the database being created before
        // the table is built.
        this.db = db;
        createAuthDocumentTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.db = db;
        // Any failure while rebuilding is caught and ignored.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + authDocumentTable);
            createAuthDocumentTable();
        } catch (Throwable t) {

        }
    }

    public void closeDb() {
        try {
            db.close();
        } catch (Throwable t) {

        }
    }


}
