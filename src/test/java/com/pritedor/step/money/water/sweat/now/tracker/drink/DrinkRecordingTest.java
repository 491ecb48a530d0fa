package com.pritedor.step.money.water.sweat.now.tracker.drink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cache.HabitStatusCache;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.daily.HabitConfig;
import com.pritedor.step.money.water.sweat.now.tracker.daily.HabitConfigManager;
import com.pritedor.step.money.water.sweat.now.tracker.daily.HabitLocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

// Job: water drinking. ReportDrinkActivity records a drink through DrinkManager (into DrinkRecordManager's
// table) and shows today's total against the goal; the drink reward's state (cooling down, can claim,
// done for today) comes from DrinkManager.updateStatus. HabitGiftApp's start opens the drink records.
@RunWith(RobolectricTestRunner.class)
public class DrinkRecordingTest {

    private static final long DAY = 24 * 3600 * 1000L;

    private Application app;
    private DrinkManager drink;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.setCurrentActivity(screen);
        drink = DrinkManager.getInstance();
    }

    @After
    public void tearDown() {
        AppContextHolder.setCurrentActivity(null);
        // the app's singletons would keep this test's database and values into the next app's start
        DrinkRecordManager.instance = null;
        DrinkManager.instance = null;
        HabitConfigManager.instance = null;
    }

    @Test
    public void aDrinkAddsToTodaysTotalAndProgressTowardsTheGoal() {
        assertEquals(2000, drink.getGoal());
        assertEquals(400, drink.getCupCount());
        assertNull(drink.getRecords());

        drink.recordDrink(1f, -1, 0);   // a full cup
        drink.recordDrink(0.5f, 50, 1); // half a cup
        ShadowLooper.idleMainLooper();

        assertEquals(600, drink.getTotalAmount());
        assertEquals(0.3f, drink.getProgressLiveData().getValue(), 0.0001f);
        assertEquals(2, drink.records.getValue().size());
    }

    @Test
    public void progressStopsAtTheGoalAndRemovingADrinkTakesItBack() {
        drink.setCupCount(app, 1500);
        ShadowLooper.idleMainLooper();
        drink.recordDrink(1f, -1, 0);
        drink.recordDrink(1f, -1, 1);
        assertEquals(3000, drink.getTotalAmount());
        assertEquals(1f, drink.getProgress(), 0f);

        assertTrue(drink.removeRecord(drink.getRecords().get(0)));
        ShadowLooper.idleMainLooper();
        assertEquals(1500, drink.getTotalAmount());
        assertEquals(0.75f, drink.getProgressLiveData().getValue(), 0.0001f);
    }

    @Test
    public void onlyTodaysDrinksCountAndASixthDrinkWithinAMinuteIsRefused() {
        long now = System.currentTimeMillis();
        DrinkRecordManager.getInstance().insert(now - DAY, 400); // yesterday
        assertEquals(0, drink.getTotalAmount());

        for (int i = 0; i < 5; i++) {
            drink.recordDrink(0.25f, 25, i);
        }
        assertEquals(500, drink.getTotalAmount());
        drink.recordDrink(0.25f, 25, 5); // too much at once: the app warns instead of recording
        assertEquals(500, drink.getTotalAmount());
        assertEquals(5, drink.getRecords().size());
    }

    @Test
    public void rewardStateFollowsTheCoolDownTheDailyLimitAndTheDay() {
        HabitConfig config = new HabitConfig(); // as the remote config daily_habits would give it
        config.name = "drink";
        config.taskId = "habit_drink";
        config.internalTime = 3600 * 1000L;
        config.maxCount = 3;
        HabitConfigManager.getInstance().habitConfigs.put("drink", config);
        long now = System.currentTimeMillis();

        // nothing drunk yet: the reward can be claimed
        drink.updateStatus(app);
        assertStatus(2, true);

        drink.recordDrink(1f, -1, 0);
        setClaims(now, now, 1);                       // claimed just now: cooling down
        drink.updateStatus(app);
        assertStatus(1, false);

        setClaims(now - 3601 * 1000L, now, 1);        // the hour has passed: can claim again
        drink.updateStatus(app);
        assertStatus(2, true);

        setClaims(now, now, 3);                       // claimed max times today: done for today
        drink.updateStatus(app);
        assertStatus(3, false);

        setClaims(now - DAY, now - DAY, 3);           // yesterday's claims: a new day starts afresh
        drink.updateStatus(app);
        assertStatus(2, true);
        assertEquals("", HabitStatusCache.instance.getDrinkStatus(app));
    }

    @Test
    public void aClaimAtTheDailyLimitEndsWithoutAskingTheServer() {
        HabitConfig config = new HabitConfig();
        config.name = "drink";
        config.taskId = "habit_drink";
        config.maxCount = 2;
        HabitConfigManager.getInstance().habitConfigs.put("drink", config);
        long now = System.currentTimeMillis();
        setClaims(now, now, 2);
        String before = HabitStatusCache.instance.getDrinkStatus(app);

        boolean[] completed = {false};
        drink.claimDrinkReward(app, () -> completed[0] = true);

        assertTrue(completed[0]);
        assertEquals(before, HabitStatusCache.instance.getDrinkStatus(app));
    }

    @Test
    public void aClaimThatGotNoAnswerLeavesTheRewardToClaim() throws InterruptedException {
        HabitConfig config = new HabitConfig();
        config.name = "drink";
        config.taskId = "habit_drink";
        config.maxCount = 3;
        HabitConfigManager.getInstance().habitConfigs.put("drink", config);
        long now = System.currentTimeMillis();
        setClaims(now - 3601 * 1000L, now - 3601 * 1000L, 1);
        String before = HabitStatusCache.instance.getDrinkStatus(app);

        boolean[] completed = {false};
        drink.claimDrinkReward(app, () -> completed[0] = true); // no server here: the request fails
        for (long end = now + 20_000; !completed[0] && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }

        assertTrue(completed[0]);
        assertEquals(before, HabitStatusCache.instance.getDrinkStatus(app)); // not taken as today's limit reached
    }

    @Test
    public void theDaysProgressMarksStartAfreshOnANewDay() {
        DrinkProgressStatus old = new DrinkProgressStatus();
        old.updateTime = System.currentTimeMillis() - DAY;
        old.percent20 = true;
        old.percent40 = true;
        LocalCacheManager.instance.setKeyProgressDrinkStatus(app, new Gson().toJson(old));

        DrinkProgressStatus today = drink.loadProgressStatus(app);

        assertFalse(today.percent20);
        assertFalse(today.percent40);
        assertTrue(today.updateTime > old.updateTime);
    }

    private void setClaims(long rewardTime, long updateTime, int times) {
        HabitLocalInfo info = new HabitLocalInfo();
        info.rewardTime = rewardTime;
        info.updateTime = updateTime;
        info.finishTimes = times;
        HabitStatusCache.instance.setDrinkStatus(app, new Gson().toJson(info));
    }

    private void assertStatus(int status, boolean canDrink) {
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(status), drink.drinkStatus.getValue());
        assertEquals(canDrink, drink.canDrink.getValue());
    }
}
