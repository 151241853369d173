/*
 * Caches text values entered under a name in the "inputCache" SQLite database (version 2), where
 * one name can hold many values. insert stores a name/value pair with the value uppercased.
 * selectByName loads every value for a name into an array that getResult returns. Each public
 * method reopens the database through the helper and keeps it in the shared db field, which
 * createTable and closeDb also use.
 */
package ru.norrorex.norrorex.model.sql;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.norrorex.norrorex.utils.StrUtil;

public class SqlTextCacheModel extends SQLiteOpenHelper {

    private final String table = "`inputCache`";
    private SQLiteDatabase db;

    /**
     * Holds the values from the last selectByName that found rows. A later call that finds
     * nothing, or gets an empty name, leaves it unchanged, and it is null before any successful
     * call.
     */
    private String[] result;

    public String[] getResult() {
        return result;
    }

    public SqlTextCacheModel(Context context) {
        super(context, "inputCache", null, 2);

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
            // Any version change drops the table and recreates it, so all cached pairs are lost,
            // and errors here are swallowed.
            db.execSQL("DROP TABLE IF EXISTS " + table);
            createTable();
        } catch (Throwable ignored) {
        }
    }

    /**
     * закрытие соединения с БД
     */
    public void closeDb() {
        try {
            db.close();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Empties the cache by dropping and recreating the table, then closes the connection it
     * opened; later calls reopen it through the helper.
     */
    public void cleanTable() {
        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        createTable();
        db.close();
    }

    private void createTable() {
        String sql = "CREATE TABLE " + table
                + " (  `id` INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "  `name` TEXT,"
                + "   `value` TEXT)";
        db.execSQL(sql);

        // Values are uppercased on insert, so "abc" and "ABC" under one name become the same pair,
        // and this unique index rejects the second insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `nameValue` ON "+ table +"(`name`, `value`)");
    }


    /**
     * ищет строки по имени, храняющиеся в кеше; найденные доступны через getResult()
     * @param name String
     * @return boolean
     */
    @SuppressLint("Range")
    public boolean selectByName(String name) {
        if(StrUtil.empty(name)) {
            return false;
        }

        db = this.getReadableDatabase();
        String sql = "SELECT `value` FROM " + table
                + " WHERE `name`= ?";
        String name2 = name;
        Cursor cursor = db.rawQuery(sql, new String[] {name2});

        int count = cursor.getCount();
        if(count == 0) {
            cursor.close();
            return false;
        }

        // The array is sized from the cursor count, so two stored values for "city" give an array
        // of length 2, filled in cursor order.
        result = new String[count];
        int i = 0;
        try{
            while(cursor.moveToNext()) {
                result[i] = cursor.getString(cursor.getColumnIndex("value"));
                i++;
            }
        } finally {
            cursor.close();
        }

        return true;
    }

    /**
     * сохранение данных в кеш
     * @param name String
     * @param value String
     * @return long
     */
    public long insert(String name, String value) {
        db = this.getWritableDatabase();

        if(StrUtil.empty(name)) {
            return 0;
        }

        // Returns 0 when either string is empty. Otherwise it returns the new row id, or -1 when
        // SQLiteDatabase.insert fails, for example on a pair already in the unique index.
        if(StrUtil.empty(value)) {
            return 0;
        }

        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("value", value.toUpperCase());

        return db.insert(table, null, cv);
    }

}
