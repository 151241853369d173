/*
 * Stores notifications (UvedomlenieResponse) in table uvedomleniyaCache of the "uvedomleniya"
 * database. insert writes a batch. select reads every row, highest id first, into the list that
 * getDataUvedomleniyaList returns. getLastSendDateTime gives the send time of the highest-id row.
 * Both readers keep their query in the shared cursor field and close it before returning.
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

import ru.norrorex.norrorex.jsons.uvedomleniya.UvedomlenieResponse;

public class SqlUvedomleniyaModel extends SQLiteOpenHelper {

    private final String table = "`uvedomleniyaCache`";
    private SQLiteDatabase db;
    /**
     * Cursor of the current query, shared by select and getLastSendDateTime; each of them closes
     * it before returning.
     */
    private Cursor cursor;

    /**
     * Filled only by a select that finds rows. An empty table leaves the previous list, or null.
     */
    private ArrayList<UvedomlenieResponse> dataUvedomleniyaList;

    public ArrayList<UvedomlenieResponse> getDataUvedomleniyaList() {
        return dataUvedomleniyaList;
    }

    public SqlUvedomleniyaModel(Context context) {
        super(context, "uvedomleniya", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.db = db;
        // Upgrading drops and recreates the table through cleanTable, so stored notifications are
        // lost.
        cleanTable();
    }

    public void cleanTable() {
        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        createTable();
        db.close();
    }

    private void createTable() {
        // id is the integer primary key, so a notification whose id is already stored is rejected
        // on insert and the old row is kept.
        String sql = "CREATE TABLE " + table
                + " (  `id` INTEGER PRIMARY KEY,"
                + "  `sendDateTime` TEXT,"
                + "   `typeMessage` TEXT,"
                + "  `messageText` TEXT)";
        db.execSQL(sql);
    }

    @SuppressLint("Range")
    public boolean select() {
        db = this.getReadableDatabase();

        // Descending id order puts the highest id first: ids 7, 5 and 3 come back in that order.
        String sql = "SELECT * FROM " + table + " order by id desc";

        cursor = db.rawQuery(sql, new String[]{});

        int count = cursor.getCount();
        if(count == 0) {
            cursor.close();
            return false;
        }

        int i = 0;
        dataUvedomleniyaList = new ArrayList<>();
        try{
            while(cursor.moveToNext()) {
                UvedomlenieResponse data = new UvedomlenieResponse();
                data.setId(cursor.getString(cursor.getColumnIndex("id")));
                data.setSendDateTime(cursor.getString(cursor.getColumnIndex("sendDateTime")));
                data.setTypeMessage(cursor.getString(cursor.getColumnIndex("typeMessage")));
                data.setMessageText(cursor.getString(cursor.getColumnIndex("messageText")));

                // i always equals the list size at this point, so add(i, data) appends in cursor
                // order.
                dataUvedomleniyaList.add(i, data);
                i++;
            }
        } finally {
            cursor.close();
        }

        return true;
    }

    /**
     * last sendDate
     */
    @SuppressLint("Range")
    public String getLastSendDateTime() {
        db = this.getReadableDatabase();

        // Takes the row with the highest id, not the row with the greatest sendDateTime.
        String sql = "SELECT * FROM " + table + " order by id desc limit 1";
        cursor = db.rawQuery(sql, new String[]{});

        int count = cursor.getCount();
        if(count == 0) {
            cursor.close();
            // Fallback string returned when the table has no rows; it is also the starting value
            // below.
            return "0000-00-00 00:00:00";
        }

        String res = "0000-00-00 00:00:00";
        while(cursor.moveToNext()) {
            res = cursor.getString(cursor.getColumnIndex("sendDateTime"));
        }
        cursor.close();

        return res;
    }

    public boolean insert(List<UvedomlenieResponse> data) {
        boolean res = false;
        if(data == null  || data.isEmpty()) {
            return res;
        }

        db = this.getWritableDatabase();

        for(int i = 0; i< data.size(); i++){
            ContentValues cv = new ContentValues();
            cv.put("id", data.get(i).getId());
            cv.put("sendDateTime", data.get(i).getSendDateTime());
            cv.put("typeMessage", data.get(i).getTypeMessage());
            cv.put("messageText", data.get(i).getMessageText());

            try{
                db.insert(table, null, cv);
            } catch (Throwable ignore) {
            }
        }

        // true only means the list was non-empty. It does not say how many rows were stored,
        // because failed inserts are skipped.
        res = true;

        return res;
    }

}
