package ru.norrorex.norrorex.model.sql;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaData;
import ru.norrorex.norrorex.utils.StrUtil;

/**
 * Local cache of notifications in the "fnsNews" database. select() does not return rows: it fills
 * fnsUvedomleniyaDataList, which callers read through the getter.
 */
public class SqlFnsUvedomleniyaModel extends SQLiteOpenHelper {

    private Cursor cursor;
    private SQLiteDatabase db;
    private final String table = "news";

    private List<FnsUvedomleniyaData> fnsUvedomleniyaDataList;

    public List<FnsUvedomleniyaData> getFnsUvedomleniyaDataList() {
        return fnsUvedomleniyaDataList;
    }

    public SqlFnsUvedomleniyaModel(Context context) {
        super(context, "fnsNews", null, 1);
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
                " ( `id` INTEGER PRIMARY KEY AUTOINCREMENT, `notif_id` INTEGER, `notif_title` TEXT, " +
                " `notif_message` TEXT, " +
                " `notif_createAt` DATETIME, " +
                " `new_message` INTEGER" +
                ")");

        db.execSQL("CREATE INDEX IF NOT EXISTS `notif_createAt` on " + table + " (`notif_createAt`)");
        // notif_id is unique, so inserting a notification that is already stored is rejected. The
        // existing row and its read flag are kept.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `notif_id` on " + table + " (`notif_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `new_message` on " + table + " (`new_message`)");
    }

    @SuppressLint("Range")
    private boolean setFnsUvedmoleniya() {
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }
        fnsUvedomleniyaDataList = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                FnsUvedomleniyaData fnsUvedomleniyaData = new FnsUvedomleniyaData();
                fnsUvedomleniyaData.setId(cursor.getString(cursor.getColumnIndex("id")));
                fnsUvedomleniyaData.setNotif_id(cursor.getString(cursor.getColumnIndex("notif_id")));
                fnsUvedomleniyaData.setNotif_createAt(cursor.getString(cursor.getColumnIndex("notif_createAt")));
                fnsUvedomleniyaData.setNotif_title(cursor.getString(cursor.getColumnIndex("notif_title")));
                fnsUvedomleniyaData.setNotif_message(cursor.getString(cursor.getColumnIndex("notif_message")));
                fnsUvedomleniyaDataList.add(fnsUvedomleniyaData);

            }
        } finally {
            cursor.close();
        }
        return true;
    }

    @SuppressLint("Range")
    public int selectNewMessage() {
        int newMessage = 0;
        db = getReadableDatabase();

        // new_message is 0 for unread and 1 for read. The text '0' still matches because the
        // column's INTEGER affinity turns it into a number.
        String select = "SELECT count(id) as cnt FROM " + table + " WHERE `new_message` = '0'";
        cursor = db.rawQuery(select, null);

        try {
            while (cursor.moveToNext()) {
                newMessage = cursor.getInt(cursor.getColumnIndex("cnt"));
            }
        } finally {
            cursor.close();
        }

        return newMessage;
    }

    /**
     * The ids are notif_id values, not row ids. An id with no matching row updates nothing.
     */
    public void setReadStatus(List<Integer> idList) {
        db = getWritableDatabase();

        for (int i = 0; i < idList.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put("new_message", "1");
            db.update(table, cv, "notif_id = ?", new String[]{idList.get(i).toString()});
        }
    }

    public boolean select(Map<String, String> filter) {
        String select;

        if (filter == null) {
            filter = new HashMap<>();
        }

        String where = "", limit = "";
        // filter values are passed as bound arguments
        List<String> args = new ArrayList<>();

        if (!StrUtil.empty(filter.get("dateFrom"))) {
            where += " AND `notif_createAt`>= ?";
            args.add(filter.get("dateFrom") + " 00:00:00");
        }

        if (!StrUtil.empty(filter.get("dateTo"))) {
            where += " AND `notif_createAt`<= ?";
            args.add(filter.get("dateTo") + " 23:59:59");
        }

        if (!StrUtil.empty(filter.get("new_message"))) {
            where += " AND `new_message` = ?";
            args.add(filter.get("new_message"));
        }

        // WHERE 1 = 1 lets every optional filter start with AND. The date bounds compare text, so
        // they only work if notif_createAt is stored as "YYYY-MM-DD HH:MM:SS".
        select = "SELECT * FROM " + table + " WHERE 1 = 1" + where + " order by `notif_createAt` desc";

        // LIMIT must come after ORDER BY, so it is appended last.
        if (!StrUtil.empty(filter.get("limit"))) {
            limit += " limit " + filter.get("limit");
            select += limit;
        }

        db = getReadableDatabase();
        cursor = db.rawQuery(select, args.toArray(new String[0]));
        return setFnsUvedmoleniya();
    }

    /**
     * Every row is stored as unread. Returns true whenever the list is non-empty, even if every
     * insert was rejected as a duplicate.
     */
    public boolean insert(List<FnsUvedomleniyaData> fnsUvedomleniyaDataList) {
        if (fnsUvedomleniyaDataList.isEmpty()) {
            return false;
        }

        db = getWritableDatabase();

        for (FnsUvedomleniyaData chooseFnsUvedomleniyaData : fnsUvedomleniyaDataList) {
            ContentValues cv = new ContentValues();
            cv.put("notif_id", chooseFnsUvedomleniyaData.getNotif_id());
            cv.put("notif_title", chooseFnsUvedomleniyaData.getNotif_title());
            cv.put("notif_message", chooseFnsUvedomleniyaData.getNotif_message());
            cv.put("notif_createAt", chooseFnsUvedomleniyaData.getNotif_createAt());
            cv.put("new_message", "0");
            try {
                db.insert(table, null, cv);
            } catch (Throwable ignored) {
            }
        }
        return true;
    }
}
