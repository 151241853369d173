/*
 * Caches cashback accruals (CashbackNachisleniyaObject) in table nachisleniya of the "cashback"
 * database. insert writes a batch keyed by onDate. select reads rows newest onDate first, with an
 * optional limit. deleteStatus0 removes rows whose status is "0", and getAmountStatus0 totals
 * their balls. select and getAmountStatus0 run their query into the shared cursor field; select
 * then passes it to setNachisleniyaObjectList, which builds the list returned by
 * getCashbackNachisleniyaObjectList and closes the cursor.
 */
package ru.norrorex.norrorex.model.sql.cashback;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya.CashbackNachisleniyaObject;
import ru.norrorex.norrorex.utils.StrUtil;

public class SqlCashback extends SQLiteOpenHelper {

    private final String nachisleniyaTable = "nachisleniya";
    private SQLiteDatabase db;
    /**
     * Set by each query method. setNachisleniyaObjectList reads whichever cursor was set last, so
     * select must assign it first.
     */
    private Cursor cursor;
    private List<CashbackNachisleniyaObject> cashbackNachisleniyaObjectList;

    public List<CashbackNachisleniyaObject> getCashbackNachisleniyaObjectList() {
        return cashbackNachisleniyaObjectList;
    }

    public SqlCashback(Context context) {
        super(context, "cashback", null, 1);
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
            // A version change discards all accrual rows, and rebuild errors are swallowed.
            db.execSQL("DROP TABLE IF EXISTS " + nachisleniyaTable);
            createTable();
        } catch (Throwable ignored) {
        }
    }

    public void cleanTable() {
        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + nachisleniyaTable);
        createTable();
        db.close();
    }

    private void createTable() {
        // onDate is the primary key, so a second row with the same onDate is rejected on insert.
        // Every column is TEXT, so ordering compares text.
        String sql = "CREATE TABLE " + nachisleniyaTable
                + " (  `onDate` TEXT PRIMARY KEY,"
                + "  `onEndDate` TEXT,"
                + "  `percent` TEXT,"
                + "  `balls` TEXT,"
                + "  `status` TEXT)";
        db.execSQL(sql);
    }

    /**
     * fill the list from the cursor
     */
    @SuppressLint("Range")
    private boolean setNachisleniyaObjectList() {
        // On an empty result the cursor is closed and false is returned, leaving the previous
        // list, or null, in place.
        int count = cursor.getCount();
        if(count == 0) {
            cursor.close();
            return false;
        }

        cashbackNachisleniyaObjectList = new ArrayList<>();
        try{
            while(cursor.moveToNext()) {
                CashbackNachisleniyaObject cashbackNachisleniyaObject = new CashbackNachisleniyaObject();
                cashbackNachisleniyaObject.setOnDate(cursor.getString(cursor.getColumnIndex("onDate")));
                cashbackNachisleniyaObject.setOnEndDate(cursor.getString(cursor.getColumnIndex("onEndDate")));
                cashbackNachisleniyaObject.setPercent(cursor.getString(cursor.getColumnIndex("percent")));
                cashbackNachisleniyaObject.setBalls(cursor.getString(cursor.getColumnIndex("balls")));
                cashbackNachisleniyaObject.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                cashbackNachisleniyaObjectList.add(cashbackNachisleniyaObject);
            }
        } finally {
            cursor.close();
        }

        return true;
    }

    /**
     * delete item with status = 0
     */
    public void deleteStatus0() {
        db = this.getWritableDatabase();
        String where =  "status = ?";
        // Deletes every row whose status text equals "0", which are the same rows that
        // getAmountStatus0 sums.
        db.delete(nachisleniyaTable, where, new String[]{"0"});
    }

    /**
     * return amount status=0
     */
    @SuppressLint("Range")
    public int getAmountStatus0() {
        // SQLite's sum converts the TEXT balls values to numbers, so two rows with balls "10" and
        // "5" and status "0" give 15. An aggregate with no GROUP BY returns one row even when
        // nothing matches, and amount is then NULL.
        String sql =
                "SELECT sum(balls) as amount FROM " + nachisleniyaTable + " WHERE `status`='0'";

        db = this.getReadableDatabase();
        cursor = db.rawQuery(sql, null);
        int count = cursor.getCount();
        if(count == 0) {
            return 0;
        }

        int res = 0;
        try{
            while(cursor.moveToNext()) {
                res = cursor.getInt(cursor.getColumnIndex("amount"));
            }
        } finally {
            cursor.close();
        }

        return res;
    }

    public boolean select(Map<String, String> param) {
        // Rows are ordered by the text of onDate, descending. This is newest first when dates are
        // written in a sortable form such as yyyy-MM-dd.
        String sql = "SELECT * FROM " + nachisleniyaTable +" ORDER by onDate desc";

        // The "limit" entry is appended as given: {"limit": "5"} produces "... ORDER by onDate
        // desc limit 5". A null map or an empty value returns every row.
        if (param != null && !StrUtil.empty(param.get("limit"))) {
            sql += " limit " + param.get("limit");
        }

        db = this.getReadableDatabase();

        cursor = db.rawQuery(sql, null);

        // true means at least one row was loaded into the list.
        return setNachisleniyaObjectList();
    }

    public boolean insert(List<CashbackNachisleniyaObject> data) {

        // data must not be null. An empty list returns false without opening the database.
        if(data.isEmpty()) {
            return false;
        }

        db = this.getWritableDatabase();

        for (CashbackNachisleniyaObject item : data) {
            ContentValues cv = new ContentValues();
            cv.put("onDate", item.getOnDate());
            cv.put("onEndDate", item.getOnEndDate());
            cv.put("percent", item.getPercent());
            cv.put("balls", item.getBalls());
            cv.put("status", item.getStatus());

            try{
                // Rows rejected by insert, such as a repeated onDate, are skipped, and the method
                // still returns true.
                db.insert(nachisleniyaTable, null, cv);
            } catch (Throwable ignore) {
            }
        }

        return true;
    }

}
