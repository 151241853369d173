/*
 * Caches income operations (receipts) in SQLite, one row per ReceiptId because of a unique index.
 * Money values arrive as decimal strings and are stored as integer kopecks by
 * transformStringFloatToKop. select builds a filtered query ordered by OperationTime descending
 * and leaves the cursor in the shared field. setFnsOpertaionsDataList then turns it into a list
 * with a date-divider entry before each new day, while summing TotalAmount into howPlus for rows
 * without a cancellation and howMinus for cancelled ones. insert updates by ReceiptId and inserts
 * only when no row changed. setCheckIsAnu stamps a cancellation time. selectTotalbyPeriod sums
 * uncancelled amounts over a date range.
 */
package ru.norrorex.norrorex.model.sql;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsData;
import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsServices;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.FnsPostIncomeCheckRequest;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.Services;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;

public class SqlFnsOperationsModel extends SQLiteOpenHelper {

    private SQLiteDatabase db;
    private final String table;

    public SqlFnsOperationsModel(Context context) {
        // Version 4. Raising it runs onUpgrade, which drops the cached operations.
        super(context, "fnsOperations", null, 4);
        table = "`operationsFnsCache`";
    }

    private Cursor cursor;

    public String getHowPlus() {
        // The totals are integer kopecks rendered as text, e.g. "1250" for 12.50, and are "0"
        // before any select.
        return howPlus + "";
    }

    public String getHowMinus() {
        return howMinus + "";
    }

    /**
     * Both totals are reset only by a select that reaches setFnsOpertaionsDataList.
     */
    private int howPlus, howMinus;

    /**
     * Null until the first select that returns rows. A select with no rows leaves the previous
     * list in place, even though the totals are reset to zero.
     */
    private List<FnsOperationsData> fnsOperationsDataList;

    public List<FnsOperationsData> getFnsOperationsData() {
        return fnsOperationsDataList;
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
        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        createTable();
        db.close();
    }

    private void createTable() {
        String sql = "CREATE TABLE " + table + " (" +
                "  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  `Link` TEXT," +
                "  `TotalAmount` INTEGER," +
                "  `ReceiptId` TEXT," +
                "  `IncomeType` TEXT," +
                "  `RequestTime` datetime," +
                "  `OperationTime` datetime," +
                "  `TaxPeriodId` TEXT," +
                "  `TaxToPay` INTEGER," +
                "  `PartnerCode` TEXT," +
                "  `CancelationTime` datetime," +
                "  `Services` TEXT" +
                "" +
                ")";
        db.execSQL(sql);

        sql = "CREATE INDEX IF NOT EXISTS `OperationTime` ON " + table + "(`OperationTime`)";
        db.execSQL(sql);

        sql = "CREATE INDEX IF NOT EXISTS `CancelationTime` ON " + table + "(`CancelationTime`)";
        db.execSQL(sql);

        // The unique index makes a second row with an existing ReceiptId fail, which is why insert
        // tries an update before inserting.
        sql = "CREATE UNIQUE INDEX IF NOT EXISTS `ReceiptId` ON " + table + "(`ReceiptId`)";
        db.execSQL(sql);

        sql = "CREATE INDEX IF NOT EXISTS `PartnerCode` ON " + table + "(`PartnerCode`)";
        db.execSQL(sql);

        sql = "CREATE INDEX IF NOT EXISTS `TaxToPay` ON " + table + "(`TaxToPay`)";
        db.execSQL(sql);
    }

    @SuppressLint("Range")
    private boolean setFnsOpertaionsDataList() {

        //  income without cancel. plus
        howPlus = 0;

        //  income with cancel. minus
        howMinus = 0;

        // Works on the cursor that select just stored in the field. When there are no rows the
        // totals are zero and the list is left unchanged.
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }

        fnsOperationsDataList = new ArrayList<>();
        Gson gson = new Gson();
        // A value no real date equals, so the first row always gets a divider.
        String datePrevious = "0000-00-00";
        String date;
        boolean dateNew;
        String servicesJson;

        try {
            // цикл по результату запроса
            while (cursor.moveToNext()) {
                // The first ten characters give the day (yyyy-MM-dd); a null or shorter
                // OperationTime throws here.
                date = cursor.getString(cursor.getColumnIndex("OperationTime")).substring(0, 10);

                dateNew = !date.equals(datePrevious);
                datePrevious = date;

                // Rows arrive newest first, so equal days are adjacent. Example: days D2, D2, D1
                // give [divider D2, op, op, divider D1, op].
                if (dateNew) {
                    FnsOperationsData dataDate = new FnsOperationsData();
                    dataDate.setDateDivider(date);

                    fnsOperationsDataList.add(dataDate);
                }

                FnsOperationsData dataUin = new FnsOperationsData();
                dataUin.setLink(cursor.getString(cursor.getColumnIndex("Link")));
                // TotalAmount comes back as the stored kopeck integer in text, e.g. "1250", not in
                // the decimal form that insert accepts.
                dataUin.setTotalAmount(cursor.getString(cursor.getColumnIndex("TotalAmount")));
                dataUin.setReceiptId(cursor.getString(cursor.getColumnIndex("ReceiptId")));
                dataUin.setIncomeType(cursor.getString(cursor.getColumnIndex("IncomeType")));
                dataUin.setRequestTime(cursor.getString(cursor.getColumnIndex("RequestTime")));
                dataUin.setOperationTime(cursor.getString(cursor.getColumnIndex("OperationTime")));
                dataUin.setTaxPeriodId(cursor.getString(cursor.getColumnIndex("TaxPeriodId")));
                dataUin.setTaxToPay(cursor.getString(cursor.getColumnIndex("TaxToPay")));
                dataUin.setPartnerCode(cursor.getString(cursor.getColumnIndex("PartnerCode")));
                dataUin.setCancelationTime(cursor.getString(cursor.getColumnIndex("CancelationTime")));

                servicesJson = cursor.getString(cursor.getColumnIndex("Services"));
                // A TypeToken is needed so that Gson rebuilds a list of FnsServices from the JSON
                // text rather than generic maps.
                dataUin.setServices(gson.fromJson(servicesJson, new TypeToken<ArrayList<FnsServices>>() {
                }.getType()));

                fnsOperationsDataList.add(dataUin);

                // for totals
                if (cursor.getString(cursor.getColumnIndex("CancelationTime")) == null) {
                    howPlus += Integer.parseInt(cursor.getString(cursor.getColumnIndex("TotalAmount")));
                } else {
                    howMinus += Integer.parseInt(cursor.getString(cursor.getColumnIndex("TotalAmount")));
                }
            }
        } finally {
            cursor.close();
        }

        return true;
    }

    @SuppressLint("Range")
    public String selectTotalbyPeriod(Map<String, String> parameters) {
        // Only uncancelled operations are summed, in kopecks. SUM over no matching rows yields SQL
        // NULL, not zero.
        String sql = "SELECT sum(TotalAmount) as total FROM " + table + " WHERE `CancelationTime` is null";
        List<String> args = new ArrayList<>();

        if (!StrUtil.empty(parameters.get("dateFrom"))) {
            sql += " AND `OperationTime`>= ?";
            // Bounds are inclusive and padded to whole days, e.g. dateFrom D becomes "D 00:00:00".
            // They compare as text against OperationTime, an ISO time such as
            // "DT10:00:00.000Z", so dateTo D becomes "DT23:59:59.999Z".
            args.add(parameters.get("dateFrom") + " 00:00:00");
        }

        if (!StrUtil.empty(parameters.get("dateTo"))) {
            sql += " AND `OperationTime`<= ?";
            args.add(parameters.get("dateTo") + "T23:59:59.999Z");
        }

        db = this.getReadableDatabase();
        cursor = db.rawQuery(sql, args.toArray(new String[0]));

        String sum = "";

        try {
            // цикл по результату запроса
            while (cursor.moveToNext()) {
                sum = cursor.getString(cursor.getColumnIndex("total"));
            }
        } finally {
            cursor.close();
        }

        return sum;
    }

    public boolean select(Map<String, String> parameters) {

        // A null map returns false without touching the list or the totals.
        if (parameters == null) return false;

        // The always-true condition lets every optional filter be appended with AND.
        String sql = "SELECT * FROM " + table + " WHERE 1 = 1";
        List<String> args = new ArrayList<>();

        if (!StrUtil.empty(parameters.get("dateFrom"))) {
            sql += " AND `OperationTime`>= ?";
            args.add(parameters.get("dateFrom") + " 00:00:00");
        }

        if (!StrUtil.empty(parameters.get("dateTo"))) {
            sql += " AND `OperationTime`<= ?";
            args.add(parameters.get("dateTo") + "T23:59:59.999Z");
        }

        if (!StrUtil.empty(parameters.get("receiptId"))) {
            sql += " AND `ReceiptId` = ?";
            args.add(parameters.get("receiptId"));
        }

        // The descending order is what lets setFnsOpertaionsDataList group rows by day.
        sql += " order by `OperationTime` desc";

        if (!StrUtil.empty(parameters.get("limit"))) {
            // The limit is parsed to an int before being joined into the SQL, so only a number
            // reaches the query; a non-numeric value throws NumberFormatException.
            sql += " limit " + Integer.parseInt(parameters.get("limit").trim());
        }

        db = this.getReadableDatabase();
        cursor = db.rawQuery(sql, args.toArray(new String[0]));

        return setFnsOpertaionsDataList();
    }

    public void setCheckIsAnu(String receiptId) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Any non-null value moves the receipt from howPlus to howMinus and out of
        // selectTotalbyPeriod. If no row has this ReceiptId, nothing changes.
        cv.put("CancelationTime", DateTimeUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        db.update(table, cv, "ReceiptId = ?", new String[]{receiptId});
    }

    public boolean insert(FnsPostIncomeCheckRequest fnsPostIncomeCheckRequest, String qrRequest) {
        List<FnsOperationsData> fnsOperationsDataList = new ArrayList<>();
        FnsOperationsData fnsOperationsData = new FnsOperationsData();
        fnsOperationsData.setLink(qrRequest);
        fnsOperationsData.setReceiptId(fnsPostIncomeCheckRequest.getReceiptId());
        fnsOperationsData.setIncomeType(fnsPostIncomeCheckRequest.getIncomeType());
        fnsOperationsData.setRequestTime(fnsPostIncomeCheckRequest.getRequestTime());

        // The request time is used as the operation time, so the receipt is filed under the day it
        // was requested.
        fnsOperationsData.setOperationTime(fnsPostIncomeCheckRequest.getRequestTime());

        // These fields start empty; TaxToPay null is stored as 0 by transformStringFloatToKop.
        fnsOperationsData.setTaxPeriodId(null);
        fnsOperationsData.setTaxToPay(null);
        fnsOperationsData.setPartnerCode(null);
        fnsOperationsData.setCancelationTime(null);

        Long totalAmount = 0L;
        List<FnsServices> fnsServicesList = new ArrayList<>();
        FnsServices fnsServices;
        for (int i = 0; i < fnsPostIncomeCheckRequest.getServices().size(); i++) {
            Services services = fnsPostIncomeCheckRequest.getServices().get(i);
            // The raw service amounts are summed before formatting, and the formatted strings
            // later pass through Double.parseDouble in transformStringFloatToKop, which throws if
            // they do not parse.
            totalAmount += services.getAmount();

            fnsServices = new FnsServices();
            fnsServices.setAmount(AmountUtils.formatAmountWithKop(services.getAmount().longValue()));
            fnsServices.setName(services.getName());
            fnsServices.setQuantity(services.getQuantity() + "");

            fnsServicesList.add(fnsServices);
        }

        fnsOperationsData.setServices(fnsServicesList);
        fnsOperationsData.setTotalAmount(AmountUtils.formatAmountWithKop(totalAmount.longValue()));
        fnsOperationsDataList.add(fnsOperationsData);

        // Delegates so that a single receipt goes through the same update-or-insert path as a
        // batch.
        return insert(fnsOperationsDataList);
    }

    public boolean insert(List<FnsOperationsData> fnsOperationsDataList) {
        // An empty list returns false; a null list throws NullPointerException.
        if (fnsOperationsDataList.isEmpty()) return false;

        db = this.getWritableDatabase();

        String servicesJson;
        Gson gson = new Gson();
        for (FnsOperationsData fnsOperationsData : fnsOperationsDataList) {

            // The services list is stored as JSON in one TEXT column and read back with a
            // TypeToken in setFnsOpertaionsDataList.
            servicesJson = gson.toJson(fnsOperationsData.getServices());

            ContentValues cv = new ContentValues();
            cv.put("Link", fnsOperationsData.getLink());
            cv.put("TotalAmount", transformStringFloatToKop(fnsOperationsData.getTotalAmount()));
            cv.put("ReceiptId", fnsOperationsData.getReceiptId());
            cv.put("IncomeType", fnsOperationsData.getIncomeType());
            cv.put("RequestTime", fnsOperationsData.getRequestTime());
            cv.put("OperationTime", fnsOperationsData.getOperationTime());
            cv.put("TaxPeriodId", fnsOperationsData.getTaxPeriodId());
            cv.put("TaxToPay", transformStringFloatToKop(fnsOperationsData.getTaxToPay()));
            cv.put("PartnerCode", fnsOperationsData.getPartnerCode());
            cv.put("CancelationTime", fnsOperationsData.getCancelationTime());
            cv.put("Services", servicesJson);
            try {
                // If a row with this ReceiptId exists, every column is overwritten, including
                // CancelationTime, which becomes whatever the incoming data holds. Only when no
                // row was updated is a new row inserted. Failures are ignored and the method still
                // returns true.
                if (db.update(table, cv, "ReceiptId = ?", new String[]{fnsOperationsData.getReceiptId()}) > 0) continue;

                db.insert(table, null, cv);
            } catch (Throwable ignored) {
            }
        }

        return true;
    }

    /**
     * Null gives 0. Example: "12.50" becomes 1250. The product is rounded to the nearest kopeck. A
     * non-numeric string throws NumberFormatException, which escapes insert because the conversion
     * runs outside its try.
     */
    private int transformStringFloatToKop(String stringFloat) {
        if (stringFloat == null) return 0;

        return (int) Math.round(Double.parseDouble(stringFloat) * 100);
    }
}
