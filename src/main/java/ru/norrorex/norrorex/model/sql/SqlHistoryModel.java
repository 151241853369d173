/*
 * Caches payment-history rows in a local SQLite table and turns query results into a display list
 * with per-day dividers and running totals. The writer methods (insert, setFnsNpdLink, cleanTable)
 * and the readers share one database handle and one cursor field. selectNew builds a filtered
 * query and hands its cursor to setHistoryListResponses, which consumes and closes it. Only after
 * selectNew returns true do getHistoryListResponses and the three HowMany getters reflect that
 * query. Before that the list is null and the totals are 0. The aggregate selectors return single
 * values straight away and leave the list untouched.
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

import ru.norrorex.norrorex.jsons.history.HistoryListResponse;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;

public class SqlHistoryModel extends SQLiteOpenHelper {

    /**
     * Shared across methods: each reader assigns it before use, and selectNew leaves it open for
     * setHistoryListResponses to consume and close.
     */
    private Cursor cursor;
    private SQLiteDatabase db;
    private final String table = "`historyCache`";

    /**
     * Totals from the last successful selectNew: income amounts, outgoing amounts plus bank
     * commission, and cashback across all matched rows.
     */
    private int HowManyAmountPlus;
    private int HowManyAmountMinus;
    private int HowManyCashback;

    private final Context context;
    private List<HistoryListResponse> historyListResponses;

    public int getHowManyAmountPlus() {
        return HowManyAmountPlus;
    }

    public int getHowManyAmountMinus() {
        return HowManyAmountMinus;
    }

    public int getHowManyCashback() {
        return HowManyCashback;
    }

    public List<HistoryListResponse> getHistoryListResponses() {
        return historyListResponses;
    }

    public SqlHistoryModel(Context context) {
        // Schema version 10; raising it makes SQLiteOpenHelper call onUpgrade, which discards
        // every cached row.
        super(context, "history", null, 10);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // createTable works on the db field, so it must be set to the helper-supplied handle
        // first.
        this.db = db;

        // Errors while dropping or recreating are swallowed, so an upgrade never fails, but the
        // table may then be absent.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + table);
            createTable();
        } catch (Throwable ignored) {
        }

        // The "historyUpdateNeed" preference is removed after the cache is rebuilt, whether or not
        // the rebuild succeeded.
        PreferencesModel preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);
        preferencesModel.delete("historyUpdateNeed");
    }

    /**
     * Empties the cache by dropping and recreating the table, which also rebuilds the indexes;
     * closing the handle afterwards is harmless because later calls reopen it through
     * getWritableDatabase or getReadableDatabase.
     */
    public void cleanTable() {
        db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        createTable();
        db.close();
    }

    /**
     * Uses plain CREATE TABLE, so callers must drop the table first; terminalId is the primary
     * key, so a second row with the same id cannot be inserted.
     */
    private void createTable() {
        db.execSQL("CREATE TABLE " + table +
                " ( `terminalId` INTEGER PRIMARY KEY, `terminal` TEXT, " +
                " `createDateTime` datetime, " +
                " `type` INTEGER, `typeDescr` TEXT, `receiver` TEXT, `amountIsPlus` INTEGER, " +
                " `amount` INTEGER, `komissiyaBanka` INTEGER," +
                " `cashback` INTEGER, `uin` TEXT," +
                " `param` TEXT, `param2` TEXT, `param3` TEXT, " +
                " `param4` TEXT, `ground` TEXT, `payUntil` TEXT, `icon` TEXT, " +
                " `fnsNpdLink` TEXT" +
                ")");

        db.execSQL("CREATE INDEX IF NOT EXISTS `payUntilIndex` on " + table + " (`payUntil`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `createDateTime` on " + table + " (`createDateTime`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `uin` on " + table + " (`uin`)");

        db.execSQL("CREATE INDEX IF NOT EXISTS `amountIsPlus` on " + table + " (`amountIsPlus`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `terminal` on " + table + " (`terminal`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `param2` on " + table + " (`param2`)");
    }

    /**
     * Changes only the row whose terminalId matches; an unknown id updates nothing and raises no
     * error.
     */
    public void setFnsNpdLink(String terminalId, String fnsNpdLink) {
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("fnsNpdLink", fnsNpdLink);
        db.update(table, cv, "terminalId = ?", new String[]{terminalId});
    }

    /**
     * Sums positive cashback for rows whose createDateTime text starts with the current year and
     * month, e.g. pattern "YYYY-MM%" built from DateTimeUtils.
     */
    public int selectCashback() {
        int amountCashbackSum = 0;
        String date = DateTimeUtils.getYearCurrent() + "-" + DateTimeUtils.getMonthCurrentString() + "%";
        db = getReadableDatabase();

        String sql = "SELECT SUM(cashback) AS cashback FROM " + table + " WHERE cashback > 0 and createDateTime like '" + date + "'";
        cursor = db.rawQuery(sql, new String[]{});

        if (cursor == null) {
            return amountCashbackSum;
        }

        // SUM yields one row; it is NULL when nothing matches, so the result then stays 0, which
        // is why the value is assigned rather than added.
        while (cursor.moveToNext()) {
            String amountCashback = cursor.getString(cursor.getColumnIndex("cashback"));
            if (amountCashback != null) {
                amountCashbackSum = Integer.parseInt(amountCashback);
            }
        }

        cursor.close();
        return amountCashbackSum;
    }

    /**
     * Returns the total amount of all cached rows with this uin, or 0 when none match, since SUM
     * is then NULL.
     */
    public int selectAmountTotalByUin(String uin) {
        int amountTotal = 0;
        db = getReadableDatabase();

        String sql = "SELECT SUM(amount) AS amount FROM " + table + " WHERE uin = ?";
        cursor = db.rawQuery(sql, new String[]{uin});

        if (cursor == null) {
            return amountTotal;
        }

        while (cursor.moveToNext()) {
            String amount = cursor.getString(cursor.getColumnIndex("amount"));
            if (amount != null) {
                amountTotal = Integer.parseInt(amount);
            }
        }

        cursor.close();
        return amountTotal;
    }

    @SuppressLint("Range")
    private boolean setHistoryListResponses() {
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }

        historyListResponses = new ArrayList<>();

        HowManyAmountMinus = 0;
        HowManyAmountPlus = 0;
        HowManyCashback = 0;

        // The placeholder never equals a real date, so the first row always gets a divider.
        String lastDate = "0000-00-00";

        try {
            while (cursor.moveToNext()) {

                // The first 10 characters are the "YYYY-MM-DD" part; since rows arrive newest
                // first, a new divider appears each time the day changes.
                String createDateOne = cursor.getString(cursor.getColumnIndex("createDateTime")).substring(0, 10);

                // a divider entry starts each new day
                if (!createDateOne.equals(lastDate)) {
                    lastDate = createDateOne;
                    HistoryListResponse historyListResponsesDivider = new HistoryListResponse();
                    historyListResponsesDivider.setDateDivider(lastDate);
                    historyListResponses.add(historyListResponsesDivider);
                }

                HistoryListResponse historyListResponses = new HistoryListResponse();

                // insert stores the flag as 1 or 0, so only "1" counts as income.
                boolean amountIsPlus = "1".equals(cursor.getString(cursor.getColumnIndex("amountIsPlus")));
                historyListResponses.setAmountIsPlus(amountIsPlus);

                historyListResponses.setTerminalId(cursor.getString(cursor.getColumnIndex("terminalId")));
                historyListResponses.setTerminal(cursor.getString(cursor.getColumnIndex("terminal")));
                historyListResponses.setCreateDateTime(cursor.getString(cursor.getColumnIndex("createDateTime")));
                historyListResponses.setType(cursor.getString(cursor.getColumnIndex("type")));
                historyListResponses.setTypeDescr(cursor.getString(cursor.getColumnIndex("typeDescr")));

                historyListResponses.setReceiver(cursor.getString(cursor.getColumnIndex("receiver")));
                historyListResponses.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
                historyListResponses.setKomissiyaBanka(cursor.getString(cursor.getColumnIndex("komissiyaBanka")));
                historyListResponses.setCashback(cursor.getString(cursor.getColumnIndex("cashback")));
                historyListResponses.setUin(cursor.getString(cursor.getColumnIndex("uin")));
                historyListResponses.setGround(cursor.getString(cursor.getColumnIndex("ground")));
                historyListResponses.setPayUntil(cursor.getString(cursor.getColumnIndex("payUntil")));
                historyListResponses.setParam(cursor.getString(cursor.getColumnIndex("param")));
                historyListResponses.setParam2(cursor.getString(cursor.getColumnIndex("param2")));
                historyListResponses.setParam3(cursor.getString(cursor.getColumnIndex("param3")));
                historyListResponses.setParam4(cursor.getString(cursor.getColumnIndex("param4")));
                historyListResponses.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                historyListResponses.setFnsNpdLink(cursor.getString(cursor.getColumnIndex("fnsNpdLink")));

                // Income adds only its amount; an outgoing row adds amount plus komissiyaBanka,
                // e.g. amount 300 and commission 10 raise HowManyAmountMinus by 310, while an
                // income row of 500 raises HowManyAmountPlus by 500.
                if (amountIsPlus) {
                    HowManyAmountPlus = HowManyAmountPlus + Integer.parseInt(cursor.getString(cursor.getColumnIndex("amount")));
                } else {
                    HowManyAmountMinus = HowManyAmountMinus + Integer.parseInt(cursor.getString(cursor.getColumnIndex("amount")));
                    HowManyAmountMinus = HowManyAmountMinus + Integer.parseInt(cursor.getString(cursor.getColumnIndex("komissiyaBanka")));
                }

                HowManyCashback = HowManyCashback + Integer.parseInt(cursor.getString(cursor.getColumnIndex("cashback")));

                // The local variable shadows the field, so this.historyListResponses is the list
                // being built.
                this.historyListResponses.add(historyListResponses);
            }
        } finally {
            cursor.close();
        }
        return true;
    }

    @SuppressLint("Range")
    public String selectCountRecordsInTable() {
        String count = "0";
        db = getReadableDatabase();

        String select = "SELECT count(terminalId) as cnt FROM " + table;
        cursor = db.rawQuery(select, null);

        if (cursor.getCount() == 0) {
            cursor.close();
            return count;
        }

        if (cursor.moveToFirst()) {
            count = cursor.getString(cursor.getColumnIndex("cnt"));
        }

        cursor.close();
        return count;
    }

    /**
     * Builds the query from optional filter keys: any non-empty value for cashbackYes, plusYes or
     * minusYes adds its condition, and only the date values are bound.
     */
    public boolean selectNew(Map<String, String> filter) {
        String select = "SELECT * FROM " + table + " WHERE 1 = 1";
        // filter values are passed as bound arguments
        List<String> args = new ArrayList<>();

        if (filter != null) {
            if (!StrUtil.empty(filter.get("dateFrom"))) {
                select = "SELECT * FROM " + table + " WHERE 1 = 1" + " AND `createDateTime`>= ?";
                // Date bounds are widened to whole days, so dateTo includes every time up to
                // 23:59:59 of that day.
                args.add(filter.get("dateFrom") + " 00:00:00");
            }

            if (!StrUtil.empty(filter.get("dateTo"))) {
                select += " AND `createDateTime`<= ?";
                args.add(filter.get("dateTo") + " 23:59:59");
            }

            if (!StrUtil.empty(filter.get("cashbackYes"))) {
                select += " AND cashback > 0";
            }
            if (!StrUtil.empty(filter.get("plusYes"))) {
                select += " AND `amountIsPlus` = 1";
            }
            if (!StrUtil.empty(filter.get("minusYes"))) {
                select += " AND `amountIsPlus` = 0";
            }
        }

        select += " order by `createDateTime` desc";

        db = getReadableDatabase();
        cursor = db.rawQuery(select, args.toArray(new String[0]));
        return setHistoryListResponses();
    }


    /**
     * Returns false only for an empty list; otherwise true even if some rows were not stored.
     */
    public boolean insert(List<HistoryListResponse> responsesList) {
        if (responsesList.isEmpty()) {
            return false;
        }

        db = getWritableDatabase();

        for (HistoryListResponse chooseHistoryListResponse : responsesList) {
            // these operation types are incoming payments
            boolean amountIsPlus = false;
            if (chooseHistoryListResponse.getType() != null) {
                switch (chooseHistoryListResponse.getType()) {
                    case "78":
                    case "62":
                    case "15":
                    case "64":
                        amountIsPlus = true;
                }
            }

            ContentValues cv = new ContentValues();
            cv.put("terminalId", chooseHistoryListResponse.getTerminalId());
            cv.put("terminal", chooseHistoryListResponse.getTerminal());
            cv.put("createDateTime", chooseHistoryListResponse.getCreateDateTime());
            cv.put("type", chooseHistoryListResponse.getType());
            cv.put("typeDescr", chooseHistoryListResponse.getTypeDescr());

            cv.put("receiver", chooseHistoryListResponse.getReceiver());
            cv.put("amountIsPlus", amountIsPlus);

            cv.put("amount", chooseHistoryListResponse.getAmount());
            cv.put("komissiyaBanka", chooseHistoryListResponse.getKomissiyaBanka());
            cv.put("cashback", chooseHistoryListResponse.getCashback());
            cv.put("uin", chooseHistoryListResponse.getUin());
            cv.put("param", chooseHistoryListResponse.getParam());
            cv.put("param2", chooseHistoryListResponse.getParam2());
            cv.put("param3", chooseHistoryListResponse.getParam3());

            cv.put("param4", chooseHistoryListResponse.getParam4());
            cv.put("ground", chooseHistoryListResponse.getGround());
            cv.put("payUntil", chooseHistoryListResponse.getPayUntil());
            cv.put("icon", chooseHistoryListResponse.getIcon());
            cv.put("fnsNpdLink", chooseHistoryListResponse.getFnsNpdLink());

            try {
                // SQLiteDatabase.insert returns -1 instead of throwing on a constraint conflict,
                // so a row with an existing terminalId is skipped and the cached row is kept.
                db.insert(table, null, cv);
            } catch (Throwable ignored) {
            }
        }
        return true;
    }

    @SuppressLint("Range")
    public List<String> getBanks(String filter2) {
        // Collects distinct non-empty param2 values from rows with terminal '99988' and type '63'.
        String select = "SELECT terminalId, param2, count(terminalId) as cnt FROM " + table + " WHERE terminal='99988' and type='63' AND param2 != ''";

        // A non-null filter2 restricts matches to rows whose param3 equals it.
        if (filter2 != null) {
            select += " AND param3= ?";
        }

        select += " group by param2 order by terminalId limit 10";

        db = getReadableDatabase();
        cursor = db.rawQuery(select, filter2 != null ? new String[]{filter2} : null);

        List<String> responses = new ArrayList<>();

        try {
            while (cursor.moveToNext()) {
                responses.add(cursor.getString(cursor.getColumnIndex("param2")));
            }
        } finally {
            cursor.close();
        }
        return responses;
    }
}
