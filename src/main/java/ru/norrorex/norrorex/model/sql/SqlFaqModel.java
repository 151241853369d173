/*
 * Caches an FAQ list in SQLite as a single Gson JSON string, together with an expiry time in epoch
 * milliseconds. insert serializes the list and stores it with an expiry 24 hours ahead. select
 * reads the first row; if the current time is past its expiry it wipes the table and returns
 * false, otherwise it parses the JSON into dataFaqList for getDataFaqList.
 */
package ru.norrorex.norrorex.model.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import ru.norrorex.norrorex.jsons.faq.DataFaq;
import ru.norrorex.norrorex.utils.DateTimeUtils;

public class SqlFaqModel extends SQLiteOpenHelper {

    private SQLiteDatabase db;

    public SqlFaqModel(Context context) {
        super(context, "faq", null, 1);
    }

    private String table = "`faqCache`";

    private Cursor cursor;
    private Gson gson = new Gson();
    private List<DataFaq> dataFaqList;

    public List<DataFaq> getDataFaqList() {
        return dataFaqList;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;

        createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.db = db;

        // An upgrade discards the cached FAQ by dropping and recreating the table.
        cleanTable();
    }

    public void cleanTable() {
        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        createTable();
        db.close();
    }

    private void createTable() {
        String sql = "CREATE TABLE " + table + " (" +
                "  `id` INTEGER PRIMARY KEY," +
                "  `data` TEXT," +// values json
                "  `dateTimeExpired` TEXT" +
                ")";
        db.execSQL(sql);
    }

    public boolean select() {

        db = this.getReadableDatabase();
        // insert never removes earlier rows and the query has no ORDER BY, so with several cached
        // rows only the first one returned is used.
        cursor = db.rawQuery("SELECT * FROM " + table, new String[]{});
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }

        // первая строка результата запроса
        if (cursor.moveToFirst()) {

            String dateTimeExpired = cursor.getString(cursor.getColumnIndex("dateTimeExpired"));
            // The expiry is stored as text and parsed back to a long. Example: a row stored at
            // 1,000,000 ms carries "87400000", so any call after 87,400,000 ms drops the table and
            // reports a miss.
            if (DateTimeUtils.getCurrentDateTimeMS() > Long.valueOf(dateTimeExpired)) {
                cursor.close();
                cleanTable();
                return false;
            }

            String data = cursor.getString(cursor.getColumnIndex("data"));
            // Arrays.asList gives a fixed-size list, so adding to or removing from the returned
            // list throws UnsupportedOperationException.
            dataFaqList = Arrays.asList(gson.fromJson(data, DataFaq[].class));

        }

        cursor.close();
        return true;
    }

    public boolean insert(List<DataFaq> dataFaqList) {
        // An empty list stores nothing and returns false; a null list throws NullPointerException
        // here.
        if (dataFaqList.isEmpty())
            return false;

        String json = gson.toJson(dataFaqList);

        long ttlCacheSeconds = 86400;// 24 hours

        // Example: now = 1,000,000 ms gives 1,000,000 + 1000 × 86400 = 87,400,000, stored as the
        // string "87400000".
        String dateTimeExpired = DateTimeUtils.getCurrentDateTimeMS() + (1000 * Long.valueOf(ttlCacheSeconds)) + "";

        ContentValues cv = new ContentValues();
        cv.put("data", json);
        cv.put("dateTimeExpired", dateTimeExpired);

        // Write failures are ignored, so true means only that the list was non-empty.
        try {
            db = this.getWritableDatabase();
            db.insert(table, null, cv);
        } catch (Throwable ignored){}

        return true;
    }
}
