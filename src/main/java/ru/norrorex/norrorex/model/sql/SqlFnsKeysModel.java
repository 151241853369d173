/*
 * Keeps a local store of keys, each with a sequence number, an expiry time and a Base64 key, and
 * passes one of them to FnsGetReceiptId through its static setters. keysIsPresent first deletes
 * expired rows, then reports whether more than nine remain. setFnsReceiptIdParams clears the
 * FnsGetReceiptId values and then loads the unexpired key with the highest id. deleteById removes
 * a key and clears those values again. Expiry checks compare ExpireTime as text against SQLite's
 * datetime('now'), which is UTC in 'YYYY-MM-DD HH:MM:SS' form.
 */
package ru.norrorex.norrorex.model.sql;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import ru.norrorex.norrorex.jsons.fns.fnsGetKeys.FnsKeysData;
import ru.norrorex.norrorex.services3item.fnsFragments.work.other.FnsGetReceiptId;
import ru.norrorex.norrorex.utils.StrUtil;

public class SqlFnsKeysModel extends SQLiteOpenHelper {

    private SQLiteDatabase db;
    private final String table;

    public SqlFnsKeysModel(Context context) {
        super(context, "fnsKeys", null, 1);
        table = "keysTable";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;

        createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.db = db;

        // An upgrade drops every stored key, so keysIsPresent reports false until new keys are
        // inserted.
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
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `SequenceNumber` TEXT," +
                "  `ExpireTime` DATETIME," +
                "  `Base64Key` TEXT" +
                ")";
        db.execSQL(sql);

        // Indexes ExpireTime because both removeOldKeys and setFnsReceiptIdParams filter on it.
        sql = "CREATE INDEX IF NOT EXISTS `ExpireTime` ON " + table + "(`ExpireTime`)";
        db.execSQL(sql);

    }

    public boolean keysIsPresent() {
        removeOldKeys();
        // Expired keys are purged before counting. Example: 10 unexpired keys gives true, 9 gives
        // false.
        return selectCountKeys() > 9;
    }

    @SuppressLint("Range")
    public void setFnsReceiptIdParams() {
        db = this.getReadableDatabase();
        // Clearing first means that when no unexpired key exists, the FnsGetReceiptId values end
        // up null rather than keeping an older key.
        cleanFnsReceiptIdParams();

        // Ordering by id descending with limit 1 picks the most recently inserted unexpired key,
        // so the loop below runs at most once.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " WHERE ExpireTime > datetime('now') order by id desc limit 1", new String[]{});
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }

        while (cursor.moveToNext()) {
            FnsGetReceiptId.setIdInBase(cursor.getString(cursor.getColumnIndex("id")));
            FnsGetReceiptId.setSequenceNumber(cursor.getString(cursor.getColumnIndex("SequenceNumber")));
            FnsGetReceiptId.setExpireTime(cursor.getString(cursor.getColumnIndex("ExpireTime")));
            FnsGetReceiptId.setBase64Key(cursor.getString(cursor.getColumnIndex("Base64Key")));
        }
        cursor.close();
    }

    public void deleteById(String id) {
        if (StrUtil.empty(id))
            return;

        db = this.getWritableDatabase();
        db.delete(table, "id = ?", new String[]{id});
        // The static values are cleared even when the deleted id is not the key currently loaded,
        // so callers must call setFnsReceiptIdParams again.
        cleanFnsReceiptIdParams();
    }

    private void cleanFnsReceiptIdParams() {
        FnsGetReceiptId.setIdInBase(null);
        FnsGetReceiptId.setSequenceNumber(null);
        FnsGetReceiptId.setExpireTime(null);
        FnsGetReceiptId.setBase64Key(null);
    }

    @SuppressLint("Range")
    private int selectCountKeys() {
        db = this.getReadableDatabase();
        // An aggregate without GROUP BY yields exactly one row, so the loop reads the count once.
        Cursor cursor = db.rawQuery("SELECT count(id) as cnt FROM " + table, new String[]{});
        if (cursor.getCount() == 0) {
            cursor.close();
            return 0;
        }

        int cnt = 0;
        while (cursor.moveToNext()) {
            cnt = cursor.getInt(cursor.getColumnIndex("cnt"));
        }
        cursor.close();

        return cnt;
    }

    private void removeOldKeys() {
        db = this.getWritableDatabase();
        // Rows whose ExpireTime is null never satisfy the comparison and are kept.
        db.delete(table, "ExpireTime < datetime('now')", new String[]{});
    }

    public boolean insert(List<FnsKeysData> fnsKeysDataList) {
        if (fnsKeysDataList == null || fnsKeysDataList.isEmpty())
            return false;

        db = this.getWritableDatabase();
        // Each key is inserted on its own and a failing row is skipped. Nothing prevents
        // duplicates, and true is returned even if every insert failed.
        for (int i = 0; i < fnsKeysDataList.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put("SequenceNumber", fnsKeysDataList.get(i).getSequenceNumber());
            cv.put("ExpireTime", fnsKeysDataList.get(i).getExpireTime());
            cv.put("Base64Key", fnsKeysDataList.get(i).getBase64Key());

            try {
                db.insert(table, null, cv);
            } catch (Throwable ignored) {
            }
        }

        return true;
    }
}
