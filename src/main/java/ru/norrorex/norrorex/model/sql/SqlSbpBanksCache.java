/*
 * Keeps a small SQLite cache of banks keyed by memberId, with a Russian display name for each.
 * select fills norrorexSbpBanks from the table, all rows or one id, and insert writes whatever
 * list that field holds. A caller therefore either calls select or passes a list to
 * setNorrorexSbpBanks before calling insert. cleanTable empties the cache.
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

import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexSbpBanks;

public class SqlSbpBanksCache extends SQLiteOpenHelper {

    private SQLiteDatabase db;
    private List<NorrorexSbpBanks> norrorexSbpBanks;
    private final String table = "`banks`";

    public List<NorrorexSbpBanks> getNorrorexSbpBanks() {
        return norrorexSbpBanks;
    }

    public void setNorrorexSbpBanks(List<NorrorexSbpBanks> norrorexSbpBanks) {
        this.norrorexSbpBanks = norrorexSbpBanks;
    }

    public SqlSbpBanksCache(Context context) {
        super(context, "cacheBanks", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        createTable();
    }

    /**
     * Swallows failures, so an upgrade always completes even if the table could not be rebuilt.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.db = db;
        try {
            db.execSQL("DROP TABLE IF EXISTS " + table);
            createTable();
        } catch (Throwable ignored) {
        }
    }

    public void cleanTable() {
        db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        createTable();
        db.close();
    }

    private void createTable() {
        db.execSQL("CREATE TABLE " + table +
                " ( " +
                " `memberId` TEXT PRIMARY KEY, " +
                " `memberNameRus` TEXT" +
                ")");
    }

    /**
     * Results are not returned but stored in norrorexSbpBanks, replaced by a fresh list on every
     * call. A null argument loads every bank; otherwise only the exact memberId match is loaded,
     * giving at most one row because memberId is the key.
     */
    @SuppressLint("Range")
    public void select(String searchBanks) {
        String select;
        Cursor cursor;
        norrorexSbpBanks = new ArrayList<>();

        db = getReadableDatabase();

        if (searchBanks == null) {
            select = "SELECT * FROM " + table;
            cursor = db.rawQuery(select, null);
        } else {
            select = "SELECT * FROM " + table + " WHERE `memberId`= ?";
            cursor = db.rawQuery(select, new String[]{searchBanks});
        }

        if (cursor == null) {
            return;
        }

        while (cursor.moveToNext()) {
            NorrorexSbpBanks norrorexSbpBanks = new NorrorexSbpBanks();
            norrorexSbpBanks.setMemberId(cursor.getString(cursor.getColumnIndex("memberId")));
            norrorexSbpBanks.setMemberNameRus(cursor.getString(cursor.getColumnIndex("memberNameRus")));
            this.norrorexSbpBanks.add(norrorexSbpBanks);
        }
        cursor.close();
    }

    /**
     * Requires norrorexSbpBanks to be non-null; does nothing when the list is empty.
     */
    public void insert() {
        if (norrorexSbpBanks.isEmpty()) {
            return;
        }

        db = getWritableDatabase();

        for (NorrorexSbpBanks sbpBanks : norrorexSbpBanks) {
            ContentValues cv = new ContentValues();
            cv.put("memberId", sbpBanks.getMemberId());
            cv.put("memberNameRus", sbpBanks.getMemberNameRus());

            try {
                // A memberId already in the table makes insert return -1, so the existing name is
                // kept rather than updated.
                db.insert(table, null, cv);
            } catch (Throwable ignored) {
            }
        }
    }
}
