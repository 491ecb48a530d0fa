package com.pritedor.step.money.water.sweat.now.tracker.step;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pritedor.step.money.water.sweat.now.tracker.step.db.StepDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// Job: step counting. RunService turns the step counter sensor's since-boot value into today's steps
// in StepDatabase; ReportStepActivity turns them into distance and calories with StepCalculator.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepCountingTest {

    private Application app;
    private final List<ServiceController<RunService>> services = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StepDatabase.instance = null; // the app's singleton would keep the last test's context
        RunService.currentStep = 0;
    }

    @After
    public void tearDown() {
        for (ServiceController<RunService> service : services) {
            service.destroy();
        }
        StepDatabase.instance = null;
    }

    private RunService startService() {
        ServiceController<RunService> controller = Robolectric.buildService(RunService.class).create();
        services.add(controller);
        return controller.get();
    }

    private StepData day(int date) {
        return StepDatabase.getInstance(app).queryRecords(date, date).get(0);
    }

    @Test
    public void sensorValuesBecomeTodaysStepsSavedAndSentToTheScreens() {
        RunService service = startService();
        int[] told = {-1};
        service.registerStepCallback("screen", (first, second) -> told[0] = first);

        service.onSensorSteps(10_000); // the counter's value since boot: today starts here
        service.onSensorSteps(10_250);

        assertEquals(250, service.getStepCount());
        assertEquals(250, told[0]);
        StepData today = day(RunService.getTodayDate());
        assertEquals(250, today.getSteps());
        assertEquals(10_000, today.getStepOfBoot());
        assertEquals(0, today.getHasReboot());
    }

    @Test
    public void aRestartedServiceCountsTheStepsMeanwhileAndARebootKeepsTheDaysSteps() {
        RunService first = startService();
        first.onSensorSteps(5_000);
        first.onSensorSteps(5_300);
        services.remove(0).destroy();

        // the service starts again (same boot): the counter went on meanwhile, so those steps count too
        RunService again = startService();
        assertEquals(300, again.getStepCount());
        again.onSensorSteps(6_000);
        assertEquals(1_000, again.getStepCount());

        // the phone reboots: the counter starts from 0 again, and the day's 1000 steps stay
        again.onSensorSteps(30);
        assertEquals(1_000, again.getStepCount());
        again.onSensorSteps(80);
        assertEquals(1_050, again.getStepCount());
        StepData today = day(RunService.getTodayDate());
        assertEquals(1_050, today.getSteps());
        assertEquals(1, today.getHasReboot());
    }

    @Test
    public void atMidnightTodayStartsFromZeroAndYesterdayKeepsItsSteps() {
        StepDatabase db = StepDatabase.getInstance(app);
        int yesterday = RunService.toDateInt(System.currentTimeMillis() - 24 * 3600 * 1000L);
        db.saveOrUpdateDay(yesterday, 60, 170, 6000);
        RunService service = startService();
        // the service counted 700 steps yesterday (counter 1000 -> 1700) and is still running after midnight
        db.updateStepRecord(yesterday, 700, 0, 1_000, 0, false);
        service.today = yesterday;
        service.currentStep = 700;
        service.stepOfBoot = 1_000;
        service.lastSensorValue = 1_700;

        service.onSensorSteps(1_750);
        assertEquals(0, service.getStepCount());
        service.onSensorSteps(1_800);

        assertEquals(50, service.getStepCount());
        assertEquals(50, day(RunService.getTodayDate()).getSteps());
        assertEquals(700, day(yesterday).getSteps());
    }

    @Test
    public void hourColumnsHoldRunningTotalsThatTheChartsReadAsStepsPerHour() {
        StepDatabase db = StepDatabase.getInstance(app);
        int date = 20240105;
        db.saveOrUpdateDay(date, 60, 170, 6000);
        ContentValues values = new ContentValues();
        values.put("hour_8", 100);
        values.put("hour_9", 350);
        // hour 10: nothing walked, the column stays 0
        values.put("hour_11", 500);
        SQLiteDatabase sql = db.getWritableDatabase();
        sql.update("table_step", values, "date=?", new String[]{String.valueOf(date)});

        Object[] hours = day(date).getHourlySteps();

        Object[] expected = new Object[24];
        for (int i = 0; i < 24; i++) {
            expected[i] = 0;
        }
        expected[8] = 100;
        expected[9] = 250;
        expected[11] = 150;
        assertArrayEquals(expected, hours);
    }

    @Test
    public void distanceAndCaloriesComeFromTheUsersHeightAndWeight() {
        // as ReportStepActivity: automatic step length from the height; the settings' defaults for a woman
        PrefsUtil.getPrefs(app).edit().putString("sp_current_gender", "female").commit();
        StepDatabase db = StepDatabase.getInstance(app);
        assertEquals(160f, db.getHeight(), 0f);
        assertEquals(50f, db.getWeight(), 0f);
        assertEquals(6000, db.getTarget());

        PrefsUtil.getPrefs(app).edit().putFloat("cur_height", 180f).putFloat("cur_weight", 70f).commit();
        float stepLength = db.isStepLengthAuto() ? db.getHeightPx() : db.getStepLength();
        assertEquals(74.7f, stepLength, 0.001f);

        assertEquals(0.747f, StepCalculator.calcDistanceKm(1000 * stepLength), 0.0001f);
        assertEquals(54.17f, StepCalculator.round(StepCalculator.calcCalories(db.getWeight(), stepLength, 1000)), 0.001f);
        assertEquals("1h 1m", StepCalculator.formatDuration(3_661_000));
        assertEquals("2m 5s", StepCalculator.formatDuration(125_000));
    }
}
