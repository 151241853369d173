/*
 * Caches, per document, a row for the current date in SQLite, and separately keeps a list of UIN
 * values that have already been shown. insert stores a row stamped with currentDate.
 * selectByDocument looks up that document's row for the same date and copies data, amount, toPay
 * and count into fields, so the getters only reflect the most recent lookup. showBeforeUin and
 * insertShowUin read and write the shown-UIN table. onCreate, onUpgrade and cleanTable all rebuild
 * both tables through createTable, which uses the db field, so that field must be assigned before
 * the call.
 */
package ru.norrorex.norrorex.model.sql;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;

public class SqlEveryDayNachisleniyaModel extends SQLiteOpenHelper {

    private SQLiteDatabase db;

    public SqlEveryDayNachisleniyaModel(Context context) {
        // Version 2. Raising it runs onUpgrade, which drops both tables and loses every cached row
        // and shown UIN.
        super(context, "everyDayNachisleniya", null, 2);
    }

    private String table = "`nachisleniya`";
    private String tableShowCache = "`showcache`";


    /**
     * Captured once when the helper is constructed, so a helper kept past midnight keeps writing
     * and matching the earlier date.
     */
    private String currentDate = DateTimeUtils.getCurrentDate(null);

    private Cursor cursor;
    private String data, amount, toPay, count;

    public String getData() {
        return data;
    }

    public String getAmount() {
        return amount;
    }

    public String getToPay() {
        return toPay;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // createTable works through the db field, so the field must hold the database passed in
        // before the call.
        this.db = db;

        createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.db = db;

        // Any failure while dropping or recreating is swallowed, so the upgrade can finish with a
        // table missing.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + table);
            this.db.execSQL("DROP TABLE IF EXISTS " + tableShowCache);
            createTable();
        } catch (Throwable ignored) {
        }
    }

    public void closeDb() {
        db.close();
    }

    public void cleanTable() {
        // Opens its own writable handle and closes it at the end; later methods reopen through
        // getWritableDatabase or getReadableDatabase.
        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        db.execSQL("DROP TABLE IF EXISTS " + tableShowCache);
        createTable();
        db.close();
    }

    private void createTable() {
        createTableNachisleniya();
        createTableShowCache();
    }

    /**
     * UIN, которые уже показывали
     */
    private void createTableShowCache() {
        String sql = "CREATE TABLE " + tableShowCache + " (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `uin` TEXT" +
                ")";
        // There is no unique constraint on uin, so storing the same UIN twice gives two rows;
        // showBeforeUin still just reports a match.
        db.execSQL(sql);
    }

    private void createTableNachisleniya() {
        String sql = "CREATE TABLE " + table + " (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `date` TEXT," +
                "  `document` TEXT,  " +
                "  `amount` TEXT,  " +
                "  `toPay` TEXT,  " +// to_pay
                "  `count` TEXT,  " +// count
                "  `data` TEXT" +
                ")";
        db.execSQL(sql);
    }

    @SuppressLint("Range")
    public boolean selectByDocument(String document) {

        // On an empty document the method returns before the reset below, so the getters keep the
        // values from the previous lookup.
        if (StrUtil.empty(document))
            return false;

        // Cleared before the query so that a miss leaves all four getters returning null rather
        // than stale values.
        count = null;
        toPay = null;
        amount = null;
        data = null;

        db = this.getReadableDatabase();
        // Only rows stamped with currentDate match. When several rows match, only the first one
        // returned is read.
        cursor = db.rawQuery("SELECT * FROM " + table + " WHERE `document`= ? AND `date` = ?", new String[]{document, currentDate});
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return false;
        }

        // первая строка результата запроса
        if (cursor.moveToFirst()) {
            data = cursor.getString(cursor.getColumnIndex("data"));
            amount = cursor.getString(cursor.getColumnIndex("amount"));
            toPay = cursor.getString(cursor.getColumnIndex("toPay"));
            count = cursor.getString(cursor.getColumnIndex("count"));
        }

        cursor.close();
        db.close();

        return true;
    }

    public long insert(String document, String amount, String toPay, String count, String data) {
        // data and document are checked with empty, and amount and count with emptyPhp; toPay is
        // not checked and may be stored as null. A return of 0 means the input was rejected.
        if (StrUtil.empty(data))
            return 0;

        if (StrUtil.empty(document))
            return 0;

        if (StrUtil.emptyPhp(amount))
            return 0;

        if (StrUtil.emptyPhp(count))
            return 0;

        db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("date", currentDate);
        cv.put("document", document);
        cv.put("amount", amount);
        cv.put("toPay", toPay);
        cv.put("count", count);
        cv.put("data", data);

        // No existing row is checked, so inserting the same document twice on one date stores two
        // rows. Returns the new row id, or -1 if the insert fails.
        return db.insert(table, null, cv);
    }

    public boolean showBeforeUin(String uin) {

        if (StrUtil.empty(uin))
            return false;

        db = this.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + tableShowCache + " WHERE `uin`= ?", new String[]{uin});
        // Any stored row counts, whatever date it was shown on.
        boolean shown = cursor.getCount() != 0;
        cursor.close();
        return shown;
    }

    public long insertShowUin(String uin) {
        if (StrUtil.empty(uin))
            return 0;

        db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("uin", uin);

        // Does not consult showBeforeUin, so callers that want one row per UIN must check first.
        return db.insert(tableShowCache, null, cv);
    }
}
