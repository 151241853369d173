/*
 * Caches history rows in the table historyDboCache of database dboHistory and turns query results
 * into a display list. select builds a filtered query from a map, stores the cursor in the shared
 * cursor field and passes it to setDboHistoryDataList, which groups rows by day with divider items
 * and totals positive and negative amounts. getAmount sums amounts of status "0" rows of one type,
 * getParam1 lists param1 values ordered by row count, and deleteStatus0 removes status "0" rows of
 * one type. terminalId is the primary key, so one row is kept per terminalId.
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
import java.util.Map;

import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryData;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.StrUtil;

public class SqlDboHistoryModel extends SQLiteOpenHelper {
    /**
     * Both totals are returned as text and reflect the last call to setDboHistoryDataList.
     */
    public String getHowPlus() {
        return "" + howPlus;
    }

    public String getHowMinus() {
        return "" + howMinus;
    }

    public List<DboHistoryData> getDboHistoryDataList() {
        return dboHistoryDataList;
    }


    private List<DboHistoryData> dboHistoryDataList;
    /**
     * Reset to zero on each list build; howPlus sums positive amounts and howMinus sums the rest.
     */
    private int howPlus;
    private int howMinus;

    private SQLiteDatabase db;
    /**
     * Shared cursor: the query methods assign it and setDboHistoryDataList reads it, so it must be
     * set just before that call.
     */
    private Cursor cursor;
    private final String table = "`historyDboCache`";


    public SqlDboHistoryModel(Context context) {
        super(context, "dboHistory", null, 4);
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

        } catch (Throwable t) {

        }
    }


    public void cleanTable() {
        db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        createTable();
        db.close();
    }

    private void createTable() {
        // terminalId is the primary key, so inserting an existing terminalId conflicts and the new
        // row is not stored.
        String sqlCreate = "CREATE TABLE " + table + " ("
                + "  `terminalId` INTEGER PRIMARY KEY, "
                + " `terminal` INTEGER, "
                + "  `createDateTime` datetime, "
                + " `type` INTEGER, "
                + " `phone` TEXT, "

                + " `allAmount` INTEGER, "
                + " `komissiyaBanka` INTEGER, "
                + " `cashback` INTEGER, "
                + " `ground` TEXT, "
                + " `bezNalAuth` TEXT, "
                + " `bezNalSleep` TEXT, "
                + " `param1` TEXT, "
                + " `status` TEXT"
                + ")";
        db.execSQL(sqlCreate);

        String sqlCreateIndex = "CREATE INDEX IF NOT EXISTS " +
                "`createDateTime` ON " + table + "(`createDateTime`)";

        db.execSQL(sqlCreateIndex);

        sqlCreateIndex = "CREATE INDEX IF NOT EXISTS " +
                "`type` ON " + table + "(`type`)";
        db.execSQL(sqlCreateIndex);

        sqlCreateIndex = "CREATE INDEX IF NOT EXISTS " +
                "`param1` ON " + table + "(`param1`)";
        db.execSQL(sqlCreateIndex);

        sqlCreateIndex = "CREATE INDEX IF NOT EXISTS " +
                "`status` ON " + table + "(`status`)";
        db.execSQL(sqlCreateIndex);
    }


    /**
     * Needs the cursor already set; on an empty result it returns false with both totals zeroed
     * but leaves dboHistoryDataList as it was.
     */
    @SuppressLint("Range")
    private boolean setDboHistoryDataList() {
        howPlus = 0;
        howMinus = 0;
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }
        // A placeholder that no real date equals, so the first row always gets a divider.
        String datePrev = "0000-00-00";
        String dateTime;
        String date;
        DboHistoryData dataDivider;
        dboHistoryDataList = new ArrayList<>();
        DboHistoryData dataCover;
        try {
            while (cursor.moveToNext()) {
                dateTime = cursor.getString(cursor.getColumnIndex("createDateTime"));
                // Takes the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss value; rows come sorted by
                // createDateTime, so each day's rows are contiguous and get one divider. The value
                // needs at least ten characters.
                date = dateTime.substring(0, 10);
                // a divider item precedes the first entry of each day
                if (!date.equals(datePrev)) {
                    datePrev = date;
                    dataDivider = new DboHistoryData();
                    dataDivider.setDateDivider(date);
                    dboHistoryDataList.add(dataDivider);
                }

                dataCover = new DboHistoryData();
                dataCover.setTerminal(cursor.getString(cursor.getColumnIndex("terminal")));
                dataCover.setTerminalId(cursor.getString(cursor.getColumnIndex("terminalId")));
                dataCover.setCreateDateTime(cursor.getString(cursor.getColumnIndex("createDateTime")));

                dataCover.setType(cursor.getString(cursor.getColumnIndex("type")));
                dataCover.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                dataCover.setAllAmount(cursor.getString(cursor.getColumnIndex("allAmount")));
                dataCover.setKomissiyaBanka(cursor.getString(cursor.getColumnIndex("komissiyaBanka")));
                dataCover.setCashback(cursor.getString(cursor.getColumnIndex("cashback")));
                dataCover.setGround(cursor.getString(cursor.getColumnIndex("ground")));

                dataCover.setBezNalAuth(cursor.getString(cursor.getColumnIndex("bezNalAuth")));
                dataCover.setBezNalSleep(cursor.getString(cursor.getColumnIndex("bezNalSleep")));
                dataCover.setParam1(cursor.getString(cursor.getColumnIndex("param1")));
                dataCover.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                dboHistoryDataList.add(dataCover);

                // Example: amounts "500", "-200" and "0" give howPlus 500 and howMinus -200, since
                // zero falls into the minus branch and adds nothing; amounts must be integer text
                // for parseInt.
                if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("allAmount"))) > 0)
                    howPlus += Integer.parseInt(cursor.getString(cursor.getColumnIndex("allAmount")));
                else
                    howMinus += Integer.parseInt(cursor.getString(cursor.getColumnIndex("allAmount")));

            }
        } finally {
            cursor.close();
        }
        return true;
    }


    /**
     * An empty type returns "0"; an aggregate query returns one row even when nothing matches,
     * with a null sum, which the null check below turns into "0".
     */
    @SuppressLint("Range")
    public String getAmount(String type) {
        if (StrUtil.emptyPhp(type)) return "0";
        String amount = "0";

        String sql = "SELECT sum(allAmount) as amount FROM " + table + " WHERE type=? AND `status`= '0'";

        db = getReadableDatabase();
        cursor = db.rawQuery(sql, new String[]{type});
        if (cursor.getCount() == 0) return "0";
        try {
            while (cursor.moveToNext()) {
                amount = cursor.getString(cursor.getColumnIndex("amount"));
            }
        } finally {
            cursor.close();
        }
        if (amount == null) {
            amount = "0";
        }
        return amount;
    }


    @SuppressLint("Range")
    public String[] getParam1() {

        String sql = "SELECT param1, count(terminalId) as cnt FROM " + table + " WHERE `type` = ? GROUP BY param1 ORDER BY cnt DESC";
        db = getReadableDatabase();
        // Filtered by SessionVariables.dboOrganizationTypeCurrent; param1 values come out ordered
        // from most rows to fewest.
        cursor = db.rawQuery(sql, new String[]{String.valueOf(SessionVariables.dboOrganizationTypeCurrent)});
        int count = cursor.getCount();
        // Slot 0 holds a fixed label and the query values start at index 1; three groups give an
        // array of four.
        String[] terminals = new String[count + 1];
        terminals[0] = "Все терминалы";
        if (count == 0) {
            cursor.close();
            return terminals;
        }
        int i = 1;
        try {
            while (cursor.moveToNext()) {
                terminals[i] = cursor.getString(cursor.getColumnIndex("param1"));
                i++;
            }
        } finally {
            cursor.close();
        }
        return terminals;

    }

    public void deleteStatus0(String type) {
        db = getWritableDatabase();
        db.delete(table, "status = ? AND `type` = ?", new String[]{"0", type});
    }

    /**
     * A null map returns false; "1 = 1" lets each filter be appended with AND. Example: dateFrom
     * A, dateTo B and limit 20 give "... AND createDateTime>= ? AND createDateTime<= ? order by
     * createDateTime desc limit ?" with arguments A 00:00:00, B 23:59:59 and 20.
     */
    public boolean select(Map<String, String> where) {
        if (where == null) return false;
        List<String> args = new ArrayList<>();
        String sql = "SELECT * FROM " + table + " WHERE 1 = 1";
        if (!StrUtil.empty(where.get("dateFrom"))) {
            // Dates are compared as text, which orders correctly because the yyyy-MM-dd HH:mm:ss
            // format sorts the same as time.
            sql = "SELECT * FROM " + table + " WHERE 1 = 1 AND `createDateTime`>= ?";
            args.add(where.get("dateFrom") + " 00:00:00");
        }
        if (!StrUtil.empty(where.get("dateTo"))) {
            sql += " AND `createDateTime`<= ?";
            args.add(where.get("dateTo") + " 23:59:59");
        }
        if (!StrUtil.empty(where.get("type"))) {
            sql += " AND `type` = ?";
            args.add(where.get("type"));
        }
        if (!StrUtil.empty(where.get("param1"))) {
            sql += " AND `param1` = ?";
            args.add(where.get("param1"));
        }

        sql += " order by `createDateTime` desc";
        if (!StrUtil.empty(where.get("limit"))) {
            sql += " limit ?";
            args.add(where.get("limit"));
        }

        db = getReadableDatabase();
        cursor = db.rawQuery(sql, args.toArray(new String[0]));
        return setDboHistoryDataList();

    }


    /**
     * An empty list returns false; otherwise true, even if some rows were rejected, since each
     * insert's failure is caught.
     */
    public boolean insert(List<DboHistoryData> dboHistoryData) {
        if (dboHistoryData.isEmpty()) return false;
        db = getWritableDatabase();
        for (DboHistoryData item : dboHistoryData) {
            ContentValues cv = new ContentValues();
            cv.put("terminal", item.getTerminal());
            cv.put("terminalId", item.getTerminalId());
            cv.put("createDateTime", item.getCreateDateTime());
            cv.put("type", item.getType());
            cv.put("phone", item.getPhone());
            cv.put("allAmount", item.getAllAmount());
            cv.put("komissiyaBanka", item.getKomissiyaBanka());
            cv.put("cashback", item.getCashback());
            cv.put("ground", item.getGround());
            cv.put("bezNalAuth", item.getBezNalAuth());
            cv.put("bezNalSleep", item.getBezNalSleep());
            cv.put("param1", item.getParam1());
            cv.put("status", item.getStatus());
            try {
                db.insert(table, null, cv);
            } catch (Throwable t) {

            }

        }
        return true;

    }


}
