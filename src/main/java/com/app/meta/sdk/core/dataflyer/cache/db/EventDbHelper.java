/*
 * Opens the per-product SQLite file at schema version 1 with write-ahead logging off, and creates
 * the product's single events table when the file is first created.
 */
package com.app.meta.sdk.core.dataflyer.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.meta.sdk.core.dataflyer.api.Product;

public class EventDbHelper extends SQLiteOpenHelper {

    public Context appContext;
    public Product product;

    public EventDbHelper(Context context, String dbName, Product product) {
        super(context, dbName, null, 1);
        appContext = context.getApplicationContext();
        this.product = product;
        setWriteAheadLoggingEnabled(false);
    }

    public static String dbFileName(Context context, Product product) {
        // The context is not used; e.g. PlayWell_Log gives "playwell_log.db".
        return product.name().toLowerCase() + ".db";
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = createTableSql(product);
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * "_id INTEGER PRIMARY KEY" aliases SQLite's rowid, so SQLite assigns the ids that insert
     * returns and delete matches.
     */
    public final String createTableSql(Product product) {
        return "CREATE TABLE " + ProductTable.tableName(appContext, product) + " ("
                + "_id INTEGER PRIMARY KEY,"
                + "event TEXT"
                + ")";
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
