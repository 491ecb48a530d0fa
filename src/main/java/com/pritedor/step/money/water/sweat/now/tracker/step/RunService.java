package com.pritedor.step.money.water.sweat.now.tracker.step;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.pritedor.step.money.water.sweat.now.tracker.step.db.StepDatabase;
import com.pritedor.step.money.water.sweat.now.tracker.step.interfaces.IntPairCallback;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts the day's steps from the step counter sensor into {@link StepDatabase}, and tells the
 * bound screens each new count.
 * <p>
 * The sensor gives the steps since boot: the day's steps are that value less the value at the
 * start of the day (stepOfBoot). After a reboot the sensor starts again from 0, and the steps
 * counted before it are kept.
 */
public class RunService extends Service implements SensorEventListener {

    public static final String TAG = "RunService";

    /**
     * a pause between two counts longer than this is not walking time
     */
    public static final long MAX_STEP_INTERVAL_MILLIS = 10 * 1000L;

    public static int currentStep;

    public final LocalBinder binder = new LocalBinder();

    public final Map<String, IntPairCallback> stepCallbacks = new HashMap<>();

    public SensorManager sensorManager;

    public int today;

    public int stepOfBoot = -1;

    public int hasReboot;

    public int lastSensorValue = -1;

    public long elapsedMillis;

    public long lastStepTime;

    public class LocalBinder extends Binder {
        public RunService getService() {
            return RunService.this;
        }
    }

    /**
     * yyyyMMdd of today
     */
    public static int getTodayDate() {
        return toDateInt(System.currentTimeMillis());
    }

    /**
     * yyyyMMdd of the given time
     */
    public static int toDateInt(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int toDayKey(long timeMillis) {
        return toDateInt(timeMillis);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadToday();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            LogUtil2.error(TAG, "no step counter sensor");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        stepCallbacks.clear();
        super.onDestroy();
    }

    /**
     * Today's count from the database (its row is made by StepDatabase).
     */
    public final void loadToday() {
        today = getTodayDate();
        StepDatabase database = StepDatabase.getInstance(this);
        database.saveOrUpdateDay(today, database.getWeight(), database.getHeight(), database.getTarget());
        List<StepData> records = database.queryRecords(today, today);
        if (records != null && !records.isEmpty()) {
            StepData data = records.get(0);
            currentStep = data.getSteps();
            elapsedMillis = data.getDuration() * 1000L;
            hasReboot = data.getHasReboot();
            stepOfBoot = data.getSteps() > 0 ? data.getStepOfBoot() : -1;
        } else {
            currentStep = 0;
            elapsedMillis = 0;
            hasReboot = 0;
            stepOfBoot = -1;
        }
        lastSensorValue = -1;
        lastStepTime = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            return;
        }
        onSensorSteps((int) event.values[0]);
    }

    public synchronized void onSensorSteps(int sensorValue) {
        boolean newDay = today != getTodayDate();
        if (newDay) {
            loadToday();
            stepOfBoot = sensorValue;
        }
        if (stepOfBoot < 0 && lastSensorValue < 0) {
            // first count of the day in this run: go on from the steps already saved
            stepOfBoot = sensorValue - currentStep;
        } else if (lastSensorValue >= 0 ? sensorValue < lastSensorValue : sensorValue < stepOfBoot) {
            // rebooted: the counter starts again from 0
            stepOfBoot = sensorValue - currentStep;
            hasReboot = 1;
        }
        lastSensorValue = sensorValue;

        int steps = sensorValue - stepOfBoot;
        if (steps == currentStep && !newDay) {
            return;
        }
        long now = System.currentTimeMillis();
        if (lastStepTime > 0 && now - lastStepTime <= MAX_STEP_INTERVAL_MILLIS) {
            elapsedMillis += now - lastStepTime;
        }
        lastStepTime = now;
        currentStep = steps;

        StepDatabase.getInstance(this).updateStepRecord(today, currentStep, (int) (elapsedMillis / 1000),
                stepOfBoot, hasReboot, newDay);
        notifyStepChanged();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public int getStepCount() {
        return currentStep;
    }

    /**
     * today's walking time
     */
    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public synchronized void registerStepCallback(String key, IntPairCallback callback) {
        if (callback == null) {
            stepCallbacks.remove(key);
        } else {
            stepCallbacks.put(key, callback);
        }
    }

    public void setStepCallback(String key, IntPairCallback callback) {
        registerStepCallback(key, callback);
    }

    public final void notifyStepChanged() {
        for (IntPairCallback callback : stepCallbacks.values()) {
            callback.onPair(currentStep, 0);
        }
    }
}
