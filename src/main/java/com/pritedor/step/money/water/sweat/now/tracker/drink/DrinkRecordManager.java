/*
 * Stores drink entries in the SQLite table defined by DrinkDbHelper and reads them back. A
 * singleton, created lazily, holds one helper. init must be called with a Context before any other
 * method, because all of them use dbHelper. insert splits the timestamp into year, month and day
 * columns. Both queries turn matching rows into DrinkRecord objects, newest first. Errors in the
 * insert, delete and query calls are caught and printed: delete then returns false, the list
 * queries return null and the count returns 0.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;

import java.util.ArrayList;
import java.util.List;

public class DrinkRecordManager {
  public DrinkDbHelper dbHelper;
  public static DrinkRecordManager instance;

  /**
   * Created on first use; the second null check inside the lock stops two threads that both saw
   * null from each building an instance.
   */
  public static DrinkRecordManager getInstance() {
    if (instance == null) {
      synchronized (DrinkRecordManager.class) {
        if (instance == null) {
          instance = new DrinkRecordManager();
        }
      }
    }
    return instance;
  }

  /**
   * Only the first Context is kept; later calls do nothing.
   */
  public void init(Context context) {
    if (dbHelper == null) {
      dbHelper = new DrinkDbHelper(context);
    }
  }

  /**
   * The volume is stored in the capacity column, and the date columns are derived from the same
   * timestamp.
   */
  public void insert(long timeInMillis, int cupCount) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("time", timeInMillis);
    values.put("year", TimeUtil2.getYear(timeInMillis));
    values.put("month", TimeUtil2.getMonth(timeInMillis));
    values.put("day", TimeUtil2.getDayOfMonth(timeInMillis));
    values.put("capacity", cupCount);
    try {
      db.insert(DrinkDbHelper.tableName, null, values);
    } catch (Exception | java.lang.Error e) {
      e.printStackTrace();
    }
  }

  public boolean delete(DrinkRecord record) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    int recordId = record.recordId;
    try {
      // True means the statement ran without error; it does not show that a row with this id
      // existed.
      db.delete(DrinkDbHelper.tableName, "_id = ?", new String[]{String.valueOf(recordId)});
      return true;
    } catch (Exception | java.lang.Error e) {
      e.printStackTrace();
      return false;
    }
  }

  public List<DrinkRecord> queryToday() {
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    // The window runs from the start of today to the value TimeUtil2 returns for -1 days ago, and
    // both bounds are inclusive.
    long select = TimeUtil2.getTodayStartMillis();
    long end = TimeUtil2.getMillisDaysAgo(-1);
    Cursor cursor = null;
    // Stays null, not empty, when no row matches, so callers must handle null.
    List<DrinkRecord> records = null;
    try {
        cursor = db.query(DrinkDbHelper.tableName, null,
          "time>= ? and time<= ?",
          new String[]{String.valueOf(select), String.valueOf(end)},
          null, null, "time desc");
        if (cursor != null && cursor.getCount() > 0) {
          records = new ArrayList<>();
          // The count check guarantees a first row, so the do-while reads it before advancing.
          cursor.moveToFirst();
          do {
            DrinkRecord record = new DrinkRecord();
            record.recordId = cursor.getInt(cursor.getColumnIndex("_id"));
            record.timestamp = cursor.getLong(cursor.getColumnIndex("time"));
            record.year = cursor.getInt(cursor.getColumnIndex("year"));
            record.month = cursor.getInt(cursor.getColumnIndex("month"));
            record.day = cursor.getInt(cursor.getColumnIndex("day"));
            record.capacity = cursor.getInt(cursor.getColumnIndex("capacity"));
            records.add(record);
          } while (cursor.moveToNext());
        }
    } catch (Exception | java.lang.Error e) {
      e.printStackTrace();
      records = null;
    } finally {
        cursor.close();
    }
    return records;
  }

  /**
   * Both bounds are inclusive: with start 1000 and end 2000, rows timed exactly 1000 or 2000 are
   * returned. No match gives null, as in queryToday.
   */
  public List<DrinkRecord> queryRange(long start, long end) {
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    Cursor cursor = null;
    List<DrinkRecord> records = null;
    try {
      cursor = db.query(DrinkDbHelper.tableName, null,
          "time>= ? and time<= ?",
          new String[]{String.valueOf(start), String.valueOf(end)},
          null, null, "time desc");
      if (cursor != null && cursor.getCount() > 0) {
        records = new ArrayList<>();
        cursor.moveToFirst();
        do {
          DrinkRecord record = new DrinkRecord();
          record.recordId = cursor.getInt(cursor.getColumnIndex("_id"));
          record.timestamp = cursor.getLong(cursor.getColumnIndex("time"));
          record.year = cursor.getInt(cursor.getColumnIndex("year"));
          record.month = cursor.getInt(cursor.getColumnIndex("month"));
          record.day = cursor.getInt(cursor.getColumnIndex("day"));
          record.capacity = cursor.getInt(cursor.getColumnIndex("capacity"));
          records.add(record);
        } while (cursor.moveToNext());
      }
    } catch (Exception | java.lang.Error e) {
      e.printStackTrace();
      records = null;
    } finally {
      cursor.close();
    }
    return records;
  }
  
  public int getRecordCount() {
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    Cursor cursor = null;
    try {
      // count(*) returns a single row with a single column, read at index 0.
      cursor = db.rawQuery("select count(*) from " + DrinkDbHelper.tableName, null);
      cursor.moveToFirst();
      return cursor.getInt(0);
    } catch (Exception | java.lang.Error e) {
      e.printStackTrace();
    } finally {
      cursor.close();
    }
    // Reached only after an error, because the try block returns directly.
    return 0;
  }
}
