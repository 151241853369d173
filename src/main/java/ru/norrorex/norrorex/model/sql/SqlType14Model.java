/*
 * Keeps a local copy of supplier search results (SearchPostavshik14Response) in table type14Cache
 * of the "cache" database. The list field is the exchange point: setSearchPostavshik14Responses
 * followed by insertAll writes the list out row by row, and selectAll replaces it with every
 * stored row for getSearchPostavshik14Responses to return. cleanTable drops and recreates the
 * table, and onUpgrade does the same on a version change.
 */
package ru.norrorex.norrorex.model.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex.jsons.searchPostavshik14.SearchPostavshik14Response;

public class SqlType14Model extends SQLiteOpenHelper {

    private final String table = "`type14Cache`";
    private SQLiteDatabase db;

    /**
     * Shared by insertAll and selectAll. It stays null until it is set or selected, so insertAll
     * needs one of those calls first.
     */
    private List<SearchPostavshik14Response> searchPostavshik14Responses;

    public void setSearchPostavshik14Responses(List<SearchPostavshik14Response> searchPostavshik14Responses) {
        this.searchPostavshik14Responses = searchPostavshik14Responses;
    }

    public SqlType14Model(Context context) {
        super(context, "cache", null, 1);

    }

    public List<SearchPostavshik14Response> getSearchPostavshik14Responses() {
        return searchPostavshik14Responses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.db = db;
        try {
            // A version change discards every cached row, and any error during the rebuild is
            // swallowed.
            db.execSQL("DROP TABLE IF EXISTS " + table);
            createTable();
        } catch (Throwable ignored) {
        }
    }

    public void cleanTable() {
        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        createTable();
        db.close();
    }

    private void createTable() {
        // guid is the integer primary key, so a second row with the same guid is rejected on
        // insert rather than replacing the first.
        String sql = "CREATE TABLE " + table
                + " (  `guid` INTEGER PRIMARY KEY,"
                + "  `name` TEXT,"
                + "   `inn` TEXT,"
                + "  `icon` TEXT)";
        db.execSQL(sql);
    }

    public void selectAll() {
        // The list is replaced before querying, so an empty table yields an empty list rather than
        // the previous contents.
        searchPostavshik14Responses = new ArrayList<>();

        db = this.getReadableDatabase();

        String sql = "SELECT * FROM " + table;

        Cursor cursor = db.rawQuery(sql, null);
        if(cursor == null) {
            return;
        }

        while (cursor.moveToNext()) {
            SearchPostavshik14Response searchPostavshik14Response = new SearchPostavshik14Response();
            // guid is stored in an INTEGER column but read back with getString, which gives its
            // decimal text.
            searchPostavshik14Response.setGuid(cursor.getString(cursor.getColumnIndex("guid")));
            searchPostavshik14Response.setName(cursor.getString(cursor.getColumnIndex("name")));
            searchPostavshik14Response.setInn(cursor.getString(cursor.getColumnIndex("inn")));
            searchPostavshik14Response.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
            searchPostavshik14Responses.add(searchPostavshik14Response);
        }

        cursor.close();
    }

    /**
     * insert all object in sql db.
     */
    public void insertAll() {
        // An empty list writes nothing and does not open the database.
        if(searchPostavshik14Responses.isEmpty()) {
            return;
        }

        db = this.getWritableDatabase();

        for(SearchPostavshik14Response item : searchPostavshik14Responses){
            ContentValues cv = new ContentValues();
            cv.put("guid", item.getGuid());
            cv.put("name", item.getName());
            cv.put("inn", item.getInn());
            cv.put("icon", item.getIcon());

            try{
                // Each row is inserted on its own. A rejected row, such as a duplicate guid, is
                // skipped and the loop carries on with the rest.
                db.insert(table, null, cv);
            } catch (Throwable ignore) {
            }
        }
    }

}
