/*
 * Caches commission values keyed by payment amount and type in the table commissionCache of
 * database commissionBD. Callers look up a pair with selectByAmountType and then read getResult,
 * or store a new value with insert. A unique index on amount and type allows at most one row per
 * pair.
 */
package ru.norrorex.norrorex.model.sql;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlCommissionCacheModel extends SQLiteOpenHelper {
    public String[] getResult() {
        return result;
    }

    /**
     * Holds the values from the last lookup that found rows; a miss returns false and leaves the
     * earlier array in place.
     */
    private String[] result;
    private Cursor cursor;
    private SQLiteDatabase db;

    private String LogD = "CACHE>>";
    private Context context;
    private String table = "`commissionCache`";

    public SqlCommissionCacheModel(Context context) {
        super(context, "commissionBD", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        createTable();
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.db = db;
        cleanTable();
    }


    public void closeDb() {
        db.close();
    }

    public void cleanTable() {
        db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        createTable();
        db.close();
    }

    private void createTable() {
        String sqlCreate = "CREATE TABLE " + table + " ("
                + "  `id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " `amount` INTEGER, "
                + "  `type` INTEGER, "
                + " `commission` INTEGER"
                + ")";

        // Unique on the pair, so a second insert for the same amount and type is rejected and
        // SQLiteDatabase.insert returns -1 instead of adding a row.
        String sqlCreateIndex = "CREATE UNIQUE INDEX IF NOT EXISTS " +
                "`amountType` ON " + table + "(`amount`, `type`)";

        // The table is created before the index, which needs the table to exist.
        db.execSQL(sqlCreate);
        db.execSQL(sqlCreateIndex);
    }


    /**
     * A null type returns false without querying; the array is sized from the row count, which the
     * unique index keeps at one at most.
     */
    @SuppressLint("Range")
    public boolean selectByAmountType(String amount, String type) {

        if (type == null) return false;

        db = getReadableDatabase();
        cursor = db.rawQuery("SELECT `commission` FROM " + table
                        + " WHERE `amount`= ? AND `type` = ?",
                new String[]{amount, type});

        int count = cursor.getCount();
        if (count == 0) {
            cursor.close();
            return false;
        }
        int i = 0;
        result = new String[count];
        try {
            while (cursor.moveToNext()) {

                result[i] = cursor.getString(cursor.getColumnIndex("commission"));
                i++;
            }
        } finally {
            cursor.close();
        }
        return true;

    }


    /**
     * Returns the new row id, or -1 when the insert fails, for example on a duplicate amount and
     * type pair.
     */
    public long insert(String amount, String type, String commission) {
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("amount", amount);
        cv.put("type", type);
        cv.put("commission", commission);

        long response = db.insert(table, null, cv);
        return response;

    }

}
