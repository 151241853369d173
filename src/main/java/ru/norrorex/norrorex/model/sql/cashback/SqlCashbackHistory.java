/*
 * Caches cashback transactions (CashbackTransactionObject) in table history of the
 * "cashbackHistory" database. insert writes a batch keyed by createDateTime. select runs a
 * newest-first query with an optional limit into the shared cursor field, and setList turns that
 * cursor into the list returned by getCashbackTransactionObjectList before closing it. cleanTable
 * and onUpgrade drop and recreate the table.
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

import ru.norrorex.norrorex.jsons.cashback.cashbackTransaction.CashbackTransactionObject;
import ru.norrorex.norrorex.utils.StrUtil;

public class SqlCashbackHistory extends SQLiteOpenHelper {

    private final String historyTable = "history";
    private SQLiteDatabase db;
    /**
     * Set by select just before setList reads it; setList depends on that order.
     */
    private Cursor cursor;
    private List<CashbackTransactionObject> cashbackTransactionObjectList;

    public List<CashbackTransactionObject> getCashbackTransactionObjectList() {
        return cashbackTransactionObjectList;
    }

    public SqlCashbackHistory(Context context) {
        super(context, "cashbackHistory", null, 1);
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
            // A version change discards all stored transactions, and rebuild errors are swallowed.
            db.execSQL("DROP TABLE IF EXISTS " + historyTable);
            createTable();
        } catch (Throwable ignored) {
        }
    }

    public void cleanTable() {
        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + historyTable);
        createTable();
        // Closes the connection this method opened; later calls reopen it through the helper.
        db.close();
    }

    private void createTable() {
        // createDateTime is the primary key, so when two transactions share the same timestamp
        // text, only the first one inserted is kept.
        String sql = "CREATE TABLE " + historyTable
                + " (  `createDateTime` TEXT PRIMARY KEY,"
                + "  `percent` TEXT,"
                + "  `amount` TEXT,"
                + "  `purpose` TEXT,"
                + "  `status` TEXT)";
        db.execSQL(sql);
    }

    /**
     * fill the list from the cursor
     */
    @SuppressLint("Range")
    private boolean setList() {
        // An empty result closes the cursor and returns false, and the previous list, or null,
        // stays in place.
        int count = cursor.getCount();
        if(count == 0) {
            cursor.close();
            return false;
        }

        cashbackTransactionObjectList = new ArrayList<>();
        try{
            while(cursor.moveToNext()) {
                CashbackTransactionObject cashbackTransactionObject = new CashbackTransactionObject();
                cashbackTransactionObject.setCreateDateTime(cursor.getString(cursor.getColumnIndex("createDateTime")));
                cashbackTransactionObject.setPercent(cursor.getString(cursor.getColumnIndex("percent")));
                cashbackTransactionObject.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
                cashbackTransactionObject.setPurpose(cursor.getString(cursor.getColumnIndex("purpose")));
                cashbackTransactionObject.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                cashbackTransactionObjectList.add(cashbackTransactionObject);
            }
        } finally {
            cursor.close();
        }

        return true;
    }

    public boolean select(Map<String, String> param) {
        // Orders by the text of createDateTime, descending. With a limit of "3", only the three
        // greatest timestamps are loaded.
        String sql = "SELECT * FROM " + historyTable +" ORDER by createDateTime desc";

        // A null map or an empty "limit" value loads every row.
        if (param != null && !StrUtil.empty(param.get("limit"))) {
            sql += " limit " + param.get("limit");
        }

        db = this.getReadableDatabase();

        cursor = db.rawQuery(sql, null);

        return setList();
    }

    public boolean insert(List<CashbackTransactionObject> data) {

        // data must not be null. An empty list returns false without opening the database.
        if(data.isEmpty()) {
            return false;
        }

        db = this.getWritableDatabase();

        for (CashbackTransactionObject item : data) {
            ContentValues cv = new ContentValues();
            cv.put("createDateTime", item.getCreateDateTime());
            cv.put("percent", item.getPercent());
            cv.put("amount", item.getAmount());
            cv.put("purpose", item.getPurpose());
            cv.put("status", item.getStatus());

            try{
                // Each failed insert, for example a duplicate createDateTime, is skipped; any
                // non-empty list still returns true.
                db.insert(historyTable, null, cv);
            } catch (Throwable ignore) {
            }
        }

        return true;
    }

}
