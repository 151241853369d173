/*
 * Caches catalog entries in the table catalog of database cacheMenu, passing them through one
 * shared list in both directions. To store, callers set the list and call insertAll; to read, they
 * call selectByGuid, which refills the list with one level of the tree, and then use the getter.
 * Entries form a tree through guid and parentguid, and top-level entries carry level 1. Raising
 * the database version drops and recreates the table.
 */
package ru.norrorex.norrorex.model.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;

public class SqlCatalogCacheAllModel extends SQLiteOpenHelper {
    public List<CatalogJsonResponse> getCatalogJsonResponses() {
        return catalogJsonResponses;
    }

    public void setCatalogJsonResponses(List<CatalogJsonResponse> catalogJsonResponses) {
        this.catalogJsonResponses = catalogJsonResponses;
    }

    /**
     * Shared buffer: selectByGuid replaces it and insertAll reads it, so it must be set before
     * insertAll, which calls isEmpty on it.
     */
    private List<CatalogJsonResponse> catalogJsonResponses;
    private SQLiteDatabase db;
    /**
     * The backticks are part of the value, so every SQL string built from it quotes the name.
     */
    private final String table = "`catalog`";

    public SqlCatalogCacheAllModel(Context context) {
        // Version 2: a higher version makes onUpgrade drop and rebuild the table, emptying the
        // cache.
        super(context, "cacheMenu", null, 2);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // createTable writes through the field, so it is pointed at the database being created
        // first.
        this.db = db;

        createTable();
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.db = db;
        // Any failure while rebuilding is caught and ignored.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + table);
            createTable();

        } catch (Throwable t) {

        }
    }


    /**
     * Drops and recreates the table, then closes the connection; later methods reopen it through
     * getReadableDatabase or getWritableDatabase.
     */
    public void cleanTable() {
        db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + table);
        createTable();
        db.close();
    }

    /**
     * Values arrive as strings from the items; SQLite stores numeric-looking text in INTEGER
     * columns as numbers, and getString reads them back as text.
     */
    private void createTable() {
        String sqlCreate = "CREATE TABLE " + table + " ("
                + "  `id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " `noactive` INTEGER, "
                + " `level` INTEGER, "

                + "  `requestField` TEXT, "

                + " `name` TEXT, "
                + " `inn` TEXT, "
                + " `type` INTEGER, "
                + " `length` TEXT, "
                + " `regexp` TEXT, "
                + " `selectVariants` TEXT, "
                + " `guid` INTEGER, "
                + " `parentguid` INTEGER, "
                + " `placeholder` TEXT, "
                + " `link` TEXT, "
                + " `main` INTEGER, "
                + " `req` INTEGER"
                + ")";
        db.execSQL(sqlCreate);

        // The level and parentguid indexes serve the two lookups in selectByGuid.
        String sqlCreateIndex = "CREATE INDEX IF NOT EXISTS " +
                "`level` ON " + table + "(`level`)";

        db.execSQL(sqlCreateIndex);

        sqlCreateIndex = "CREATE INDEX IF NOT EXISTS " +
                "`parentguid` ON " + table + "(`parentguid`)";

        db.execSQL(sqlCreateIndex);

    }


    /**
     * The list is replaced before querying, so an empty result leaves it empty rather than holding
     * the previous level; null parentguid selects rows with level 1, and a value such as "42"
     * selects rows whose parentguid is 42.
     */
    public void selectByGuid(String parentguid) {
        catalogJsonResponses = new ArrayList<>();

        Cursor cursor = null;
        db = getReadableDatabase();
        // without a parent guid the top level of the catalog is loaded
        if (parentguid == null) {
            cursor = db.rawQuery("SELECT * FROM " + table
                            + "WHERE `level` = ?",
                    new String[]{"1"});
        } else {
            cursor = db.rawQuery("SELECT * FROM " + table
                            + "WHERE `parentguid` = ?",
                    new String[]{parentguid});
        }

        if (cursor == null) {
            return;
        }
        CatalogJsonResponse catalogItem;
        // Every column, id included, is read as text because the item setters take strings.
        while (cursor.moveToNext()) {
            catalogItem = new CatalogJsonResponse();
            catalogItem.setId(cursor.getString(cursor.getColumnIndex("id")));
            catalogItem.setNoactive(cursor.getString(cursor.getColumnIndex("noactive")));
            catalogItem.setLevel(cursor.getString(cursor.getColumnIndex("level")));

            catalogItem.setRequestField(cursor.getString(cursor.getColumnIndex("requestField")));

            catalogItem.setName(cursor.getString(cursor.getColumnIndex("name")));
            catalogItem.setInn(cursor.getString(cursor.getColumnIndex("inn")));
            catalogItem.setType(cursor.getString(cursor.getColumnIndex("type")));
            catalogItem.setLength(cursor.getString(cursor.getColumnIndex("length")));
            catalogItem.setRegexp(cursor.getString(cursor.getColumnIndex("regexp")));
            catalogItem.setSelectVariants(cursor.getString(cursor.getColumnIndex("selectVariants")));
            catalogItem.setGuid(cursor.getString(cursor.getColumnIndex("guid")));
            catalogItem.setParentguid(cursor.getString(cursor.getColumnIndex("parentguid")));
            catalogItem.setPlaceholder(cursor.getString(cursor.getColumnIndex("placeholder")));
            catalogItem.setLink(cursor.getString(cursor.getColumnIndex("link")));
            catalogItem.setMain(cursor.getString(cursor.getColumnIndex("main")));
            catalogItem.setReq(cursor.getString(cursor.getColumnIndex("req")));
            catalogJsonResponses.add(catalogItem);
        }
        cursor.close();

        return;
    }

    /**
     * Rows are appended to existing ones and the stored id comes from AUTOINCREMENT, not from the
     * item; each insert has its own try, so one failing row is skipped and the rest are still
     * written.
     */
    public void insertAll() {
        if (catalogJsonResponses.isEmpty()) return;
        db = getWritableDatabase();
        for (CatalogJsonResponse item : catalogJsonResponses) {
            ContentValues cv = new ContentValues();
            cv.put("noactive", item.getNoactive());
            cv.put("level", item.getLevel());

            cv.put("requestField", item.getRequestField());

            cv.put("name", item.getName());
            cv.put("inn", item.getInn());
            cv.put("type", item.getType());
            cv.put("length", item.getLength());
            cv.put("regexp", item.getRegexp());
            cv.put("selectVariants", item.getSelectVariants());
            cv.put("guid", item.getGuid());
            cv.put("parentguid", item.getParentguid());
            cv.put("placeholder", item.getPlaceholder());
            cv.put("link", item.getLink());
            cv.put("main", item.getMain());
            cv.put("req", item.getReq());
            try {
                db.insert(table, null, cv);
            } catch (Throwable t) {

            }
        }
    }


}
