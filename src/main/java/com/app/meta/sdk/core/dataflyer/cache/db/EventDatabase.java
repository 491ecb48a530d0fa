/*
 * Stores event strings for one Product in its own SQLite table and hands them back in batches, to
 * be deleted by id after use. open must run first, since it builds the EventDbHelper and resolves
 * the table name that every other method uses. Each operation catches any throwable, prints it and
 * returns an empty list or 0 instead of failing.
 */
package com.app.meta.sdk.core.dataflyer.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.meta.sdk.core.dataflyer.api.Product;
import com.app.meta.sdk.core.dataflyer.cache.EventCache;
import com.app.meta.sdk.core.dataflyer.util.ProductLogger;

import java.util.ArrayList;
import java.util.List;

public class EventDatabase {

    public final String TAG = "EventDao";

    public Product product;

    public EventDbHelper dbHelper;
    public String tableName;

    public EventDatabase(Product product) {
        this.product = product;
    }

    public void open(Context context) {
        String dbFileName = EventDbHelper.dbFileName(context, product);
        ProductLogger.getInstance(product).debug(TAG, "DataBase: " + dbFileName);
        dbHelper = new EventDbHelper(context, dbFileName, product);
        tableName = ProductTable.tableName(context, product);
    }

    public long insert(String event) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("event", event);
            // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails without
            // throwing.
            return db.insert(tableName, null, values);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return 0;
    }

    public List<EventCache.EventEntry> queryEvents(int batchCount) {
        List<EventCache.EventEntry> events = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String limit = String.valueOf(batchCount);
            // There is no ORDER BY, so the batch holds at most batchCount rows in whatever order
            // SQLite returns them.
            cursor = db.query(tableName, null, null, null, null, null, null, limit);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    EventCache.EventEntry eventEntry = new EventCache.EventEntry();
                    // These ids are the keys that delete later matches.
                    int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                    eventEntry.setId(_id);
                    String event = cursor.getString(cursor.getColumnIndex("event"));
                    eventEntry.setData(event);
                    events.add(eventEntry);
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    public int delete(List<EventCache.EventEntry> entries) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            int size = entries.size();
            // One placeholder per entry, e.g. three entries give "_id IN (?,?,?)"; an empty list
            // makes placeholders throw on its negative capacity, and the catch returns 0 with the
            // table untouched.
            String whereClause = "_id IN (" + placeholders(size) + ")";
            String[] whereArgs = new String[size];
            for (int i = 0; i < size; i++) {
                EventCache.EventEntry entry = entries.get(i);
                whereArgs[i] = String.valueOf(entry.getId());
            }
            return db.delete(tableName, whereClause, whereArgs);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final String placeholders(int count) {
        // The capacity count*2-1 is the exact length: one "?" plus ",?" for each further id.
        StringBuilder builder = new StringBuilder(count * 2 - 1);
        builder.append("?");
        for (int i = 1; i < count; i++) {
            builder.append(",?");
        }
        return builder.toString();
    }

    public int count() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(tableName, null, null, null, null, null, null);
            // The count comes from a full-table query, and the finally block closes the cursor
            // after the return value has been read.
            return cursor.getCount();
        } catch (Exception | Error e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }
}
