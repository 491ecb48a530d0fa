/*
 * Creates the SQLite database that holds one row per logged drink, at schema version 1.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DrinkDbHelper extends SQLiteOpenHelper {

  public static String dbName = "drink_record.db";
  public static String tableName = "record";

  public DrinkDbHelper(Context context) {
    super(context, dbName, null, 1);
  }

  /**
   * Columns are the row id, the time in epoch milliseconds, that time's year, month and day, and
   * the volume; DrinkRecordManager writes and reads them by these names.
   */
  public final String getCreateTableSql() {
    return "CREATE TABLE "
        + tableName
        + " (_id INTEGER PRIMARY KEY,"
        + "time Long, year INTEGER, month INTEGER, day INTEGER, capacity INTEGER)";
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Runs only when the database file is first created.
    db.execSQL(getCreateTableSql());
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
