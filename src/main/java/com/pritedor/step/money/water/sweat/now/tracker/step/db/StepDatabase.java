/*
 * SQLite helper that keeps one row per date in table_step. Each row holds the day's step total, 24
 * hour columns, time and boot-counter values, and the user's weight, height and target.
 * getInstance builds a single instance on the application context. Its constructor loads profile
 * values from preferences and upserts today's row. Every query and write method synchronizes on
 * lock and opens the writable database, and the three write methods close it afterwards.
 * queryRecords turns each row into a StepData, using readHourlySteps to convert the stored hour
 * values into per-hour increments.
 */
package com.pritedor.step.money.water.sweat.now.tracker.step.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.pritedor.step.money.water.sweat.now.tracker.step.PrefsUtil;
import com.pritedor.step.money.water.sweat.now.tracker.step.RunService;
import com.pritedor.step.money.water.sweat.now.tracker.step.StepCalculator;
import com.pritedor.step.money.water.sweat.now.tracker.step.StepData;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DateConstants;

import java.util.ArrayList;
import java.util.List;

public class StepDatabase extends SQLiteOpenHelper {
    /**
     * Step length for a 170 height, computed once at class load; getStepLength falls back to it
     * when no preference is stored.
     */
    public static final float DEFAULT_STEP_LENGTH = StepCalculator.getStepLengthByHeight(170);
    public static final String TAG = StepDatabase.class.getSimpleName();
    public float weight = -1;
    public float height = -1;
    public int target = -1;
    public final Context context;
    public float stepLength = -1;

    /**
     * Field order matters here. weight and height re-read preferences through their getters.
     * target and stepLength are still -1 at this point, so their getters return the preference
     * values, which are then cached. getWritableDatabase inside saveOrUpdateDay triggers onCreate
     * on first run, so today's row always has a table to go into.
     */
    public StepDatabase(Context context) {
        super(context, "com_example_stepcount.db", null, 1);
        this.context = context;
        weight = getWeight();
        height = getHeight();
        target = getTarget();
        stepLength = getStepLength();
        saveOrUpdateDay(RunService.getTodayDate(), weight, height, target);
    }

    /**
     * Double-checked locking: volatile makes a fully constructed instance visible to threads that
     * skip the synchronized block.
     */
    public static volatile StepDatabase instance = null;
    public final Object lock = new Object();

    public static StepDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (StepDatabase.class) {
                if (instance == null) {
                    // The application context is stored, so the singleton never keeps an activity
                    // alive.
                    instance = new StepDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are id, a UNIQUE date, step, hour_0 to hour_23, time, stepofboot, hasreboot,
        // weight, height and target. Because date is unique, a second insert for the same date
        // fails.
        StringBuilder createSql = new StringBuilder();
        createSql.append("CREATE TABLE ");

        createSql.append("table_step").append("(id INTEGER PRIMARY KEY AUTOINCREMENT,");//id
        createSql.append("date").append(" INTEGER UNIQUE,");//日期
        createSql.append("step").append(" INTEGER,");
        for (int i = 0; i < 24; i++) {
            String column = hourColumn(i);
            createSql.append(column).append(" INTEGER,");
        }
        createSql.append("time").append(" INTEGER,");
        createSql.append("stepofboot").append(" INTEGER,");
        createSql.append("hasreboot").append(" INTEGER,");
        createSql.append("weight").append(" FLOAT,");
        createSql.append("height").append(" FLOAT,");
        createSql.append("target").append(" INTEGER)");
        db.execSQL(createSql.toString());
    }

    /**
     * Only schema version 1 exists, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 插入一条步数记录,当前小时的列写入step
    public long insertRecord(int date, int step, int time, int stepofboot, int hasreboot) {
        // The day total is also written into the current hour's column; the other hour columns are
        // left empty. db.insert returns the new row id, or -1 if the row already exists for that
        // date because of the unique constraint.
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("date", date);
            values.put("step", step);
            values.put("time", time);
            values.put("stepofboot", stepofboot);
            values.put("hasreboot", hasreboot);
            String hourColumn = hourColumn(DateConstants.getCurrentHour());//当前小时
            values.put(hourColumn, step);
            long i = db.insert("table_step", null, values);
            db.close();
            return i;
        }
    }

    public boolean isMale() {
        return TextUtils.equals("male", PrefsUtil.getString(context, "sp_current_gender", "male"));
    }

    public boolean isStepLengthAuto() {
        return PrefsUtil.getBoolean(context, "is_steplength_auto_cul", true);
    }

    /**
     * Upsert that touches only weight, height, target and date, so any step columns already saved
     * for that day are kept. It returns 1 for an update, the row id or -1 for an insert, and 0 if
     * an exception was thrown.
     */
    public final long saveOrUpdateDay(int date, float weight, float height, int target) {
        synchronized (lock) {
            long i;
            SQLiteDatabase db = getWritableDatabase();
            //表中有没有date=当前日期的
            Cursor cursor = db.query("table_step", new String[]{"date"}, "date = ?", new String[]{String.valueOf(date)}, null, null, null);
            //用于储存需要插入的新bean
            ContentValues values = new ContentValues();
            values.put("weight", weight);
            values.put("height", height);
            values.put("target", target);
            values.put("date", date);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    i = db.update("table_step", values, "date=?", new String[]{String.valueOf(date)});
                } else {
                    i = db.insert("table_step", null, values);
                }
            } catch (Exception ex) {
                i = 0;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
            return i;
        }
    }

    // 更新某个日期的表数据
    public long updateStepRecord(int date, int systemStep, int time, int stepofboot, int hasreboot, boolean isupdate) {
        // Updates by date only and returns the number of rows changed, which is 0 when no row
        // exists for that date. Call saveOrUpdateDay or insertRecord first.
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("date", date);
            values.put("step", systemStep);
            values.put("time", time);
            values.put("stepofboot", stepofboot);
            values.put("hasreboot", hasreboot);
            // true resets all 24 hour columns to 0. false writes systemStep into the current
            // hour's column only.
            if (isupdate) {
                //isupdate为true时各小时步数清零
                values.put("hour_0", 0);
                values.put("hour_1", 0);
                values.put("hour_2", 0);
                values.put("hour_3", 0);
                values.put("hour_4", 0);
                values.put("hour_5", 0);
                values.put("hour_6", 0);
                values.put("hour_7", 0);
                values.put("hour_8", 0);
                values.put("hour_9", 0);
                values.put("hour_10", 0);
                values.put("hour_11", 0);
                values.put("hour_12", 0);
                values.put("hour_13", 0);
                values.put("hour_14", 0);
                values.put("hour_15", 0);
                values.put("hour_16", 0);
                values.put("hour_17", 0);
                values.put("hour_18", 0);
                values.put("hour_19", 0);
                values.put("hour_20", 0);
                values.put("hour_21", 0);
                values.put("hour_22", 0);
                values.put("hour_23", 0);
            } else {
                //只更新当前小时
                String hourColumn = hourColumn(DateConstants.getCurrentHour());//当前小时
                values.put(hourColumn, systemStep);
            }
            long i = db.update("table_step", values, "date=?", new String[]{String.valueOf(date)});
            db.close();
            return i;
        }
    }

    /**
     * Converts the stored running totals into per-hour increments, clamping drops to 0, and
     * expects the cursor to be on a row. Example: stored 100, 250, 0, 300 gives 100, 150, 0, 50.
     * At hour 2 the value is 0-250, which is clamped to 0, so laststep stays 250 and hour 3 yields
     * 300-250=50.
     */
    public final Object[] readHourlySteps(Cursor cursor) {
        Object[] item = new Object[24];
        int laststep = 0;
        int currentstep = 0;
        for (int i = 0; i < 24; i++) {
            String column = hourColumn(i);
            int indexOfColumn = cursor.getColumnIndex(column);
            int rawData = cursor.getInt(indexOfColumn);//保存的数据

            // 负数用0处理
            currentstep = rawData - laststep;
            if (currentstep < 0) {
                currentstep = 0;
            }
            laststep = laststep + currentstep;
            item[i] = currentstep;
        }
        return item;
    }

    /**
     * Re-reads preferences on every call and overwrites the field. The default is 170 for male and
     * 160 otherwise.
     */
    public float getHeight() {
        height = PrefsUtil.getFloat(context, "cur_height", isMale() ? 170 : 160);
        return height;
    }

    /**
     * Once the field holds a non-negative value, later preference changes are not seen here.
     */
    public float getStepLength() {
        if (stepLength < 0) {
            return PrefsUtil.getFloat(context, "cur_step_length", DEFAULT_STEP_LENGTH);
        }
        return stepLength;
    }

    /**
     * Returns the step length derived from the current height, using the same formula as
     * DEFAULT_STEP_LENGTH.
     */
    public float getHeightPx() {
        return StepCalculator.getStepLengthByHeight(getHeight());
    }

    /**
     * Like getStepLength, this reads the preference (default 6000) only while the cached field is
     * negative.
     */
    public int getTarget() {
        if (target < 0) {
            return PrefsUtil.getInt(context, "cur_target", 6000);
        }
        return target;
    }

    /**
     * Re-reads preferences on every call. The default is 60 for male and 50 otherwise.
     */
    public float getWeight() {
        weight = PrefsUtil.getFloat(context, "cur_weight", isMale() ? 60 : 50);
        return weight;
    }

    /**
     * For example, 5 gives "hour_5". There is no range check; onCreate only creates columns 0 to
     * 23.
     */
    public final String hourColumn(int index) {
        return "hour_".concat(String.valueOf(index));
    }

    // date区间(按照日期降序查询)
    public synchronized int[] queryDateBounds() {
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query("table_step", null, null, null, null, null,
                    "date desc");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int date2 = cursor.getInt(cursor.getColumnIndex("date"));
                cursor.moveToLast();
                int date1 = cursor.getInt(cursor.getColumnIndex("date"));
                cursor.close();
                return new int[]{date1, date2};
            } else {
                if (null != cursor) {
                    cursor.close();
                }
                return null;
            }
        }
    }

    /**
     * Same bounds as queryDateBounds, but written into the caller's array as [0]=min and [1]=max.
     * The array needs at least two slots and is left unchanged when the table is empty.
     */
    public void queryDateRange(int[] array) {
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            List<Integer> dates = new ArrayList<>();
            Cursor cursor = db.query("table_step", null, null, null, null, null, "date desc");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int max = cursor.getInt(cursor.getColumnIndex("date"));
                cursor.moveToLast();
                int min = cursor.getInt(cursor.getColumnIndex("date"));
                array[0] = min;
                array[1] = max;
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Both ends of the range are inclusive and results come newest first. The method returns null,
     * not an empty list, when no row matches.
     */
    public List<StepData> queryRecords(int startDate, int endDate) {
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            List<StepData> array = new ArrayList<>();
            Cursor cursor = db.query("table_step", null, "date>= ? and date<= ?", new String[]{String.valueOf(startDate), String.valueOf(endDate)}, null, null, "date desc");
            if (cursor != null && cursor.getCount() > 0) {
                int indexOfDate;
                StepData itemStepData;
                cursor.moveToFirst();
                do {
                    itemStepData = new StepData();
                    indexOfDate = cursor.getColumnIndex("date");
                    int date = cursor.getInt(indexOfDate);
                    itemStepData.setDate(date);
                    itemStepData.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                    itemStepData.setTime(cursor.getInt(cursor.getColumnIndex("time")));
                    itemStepData.setStepOfBoot(cursor.getInt(cursor.getColumnIndex("stepofboot")));
                    itemStepData.setHasReboot(cursor.getInt(cursor.getColumnIndex("hasreboot")));
                    itemStepData.setWeight(cursor.getFloat(cursor.getColumnIndex("weight")));
                    itemStepData.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
                    itemStepData.setTarget(cursor.getInt(cursor.getColumnIndex("target")));
                    // Hour values are converted to increments here, so StepData never sees the
                    // stored running totals.
                    itemStepData.setHourSteps(readHourlySteps(cursor));
                    array.add(itemStepData);
                } while (cursor.moveToNext());
                cursor.close();
            } else {
                if (null != cursor) {
                    cursor.close();
                }
                return null;
            }
            return array;
        }
    }

}
