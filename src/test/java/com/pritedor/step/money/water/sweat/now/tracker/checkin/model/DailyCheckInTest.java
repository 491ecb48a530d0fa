package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.KeyedCheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskLocalInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.StepRewardInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

// Job: the daily check-in tasks (check-in page). DailyTaskViewModel's state of a timed check-in (can check
// in / wait for the interval / done for today) from the day's local record, which DailyTaskBase starts afresh
// each day; StepCheckInManager's steps that can still be turned into coins; CheckInManager's task list.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyCheckInTest {

    private static final long DAY = 24 * 3600 * 1000L;
    private static final int BREATH = 0;

    private Application app;
    private DailyTaskViewModel model;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DailyTaskCache.INSTANCE.prefs = null; // it keeps the preferences of the last test's application
        StepCheckInManager.instance = null;
        CheckInManager.instance = null;
    }

    @After
    public void tearDown() {
        if (model != null) {
            model.stopTimers();
        }
    }

    private void saveDone(int type, int times, long rewardTime, long updateTime) {
        DailyTaskLocalInfo info = new DailyTaskLocalInfo();
        info.finishTimes = times;
        info.rewardTime = rewardTime;
        info.updateTime = updateTime;
        DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(app, type, new Gson().toJson(info));
    }

    private int state() {
        ShadowLooper.idleMainLooper();
        return model.getProgressLiveData().getValue();
    }

    @Test
    public void aTimedCheckInWaitsForItsIntervalStopsAtItsMaxAndStartsAfreshNextDay() {
        DailyTaskInfo info = new DailyTaskInfo();
        info.interval = 3600 * 1000L;
        info.maxTime = 3;
        model = new DailyTaskViewModel(BREATH, "daily_task_server_info_breath", info);
        long now = System.currentTimeMillis();

        model.start(app); // as CheckInManager.loadTasks
        assertEquals(1, state()); // nothing done today: can check in

        saveDone(BREATH, 1, now, now);
        model.refreshState();
        assertEquals(2, state()); // checked in just now: wait for the interval
        assertEquals(1, model.getCompletedCount());

        saveDone(BREATH, 1, now - info.interval - 1000, now);
        model.refreshState();
        assertEquals(1, state());

        saveDone(BREATH, 3, now, now);
        model.refreshState();
        assertEquals(4, state()); // all of today's check-ins done

        saveDone(BREATH, 3, now - DAY, now - DAY); // yesterday's: today starts from none
        model.refreshState();
        assertEquals(1, state());
        assertEquals(0, model.getCompletedCount());
        DailyTaskLocalInfo today = model.getDailyTaskLocalInfo(app, BREATH);
        assertEquals(0, today.finishTimes);
        assertEquals(0, today.rewardTime);
    }

    @Test
    public void theStepCheckInOffersOnlyTheStepsSinceTheLastClaimOfTheDay() {
        StepCheckInManager steps = StepCheckInManager.getInstance();
        List<Integer> shown = new ArrayList<>();
        steps.setStepCallback(shown::add); // as HealthStepView
        StepRewardInfo claimed = new StepRewardInfo();
        claimed.totalStep = 2_000;   // steps of the day when coins were last taken
        claimed.rewardAmount = 400;  // coins taken today
        claimed.rewardTime = System.currentTimeMillis();
        StepCheckInManager.setRewardInfo(steps, claimed);

        StepCheckInManager.updateStepCount(steps, 3_500); // RunService's count
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(1_500), shown.get(shown.size() - 1));

        StepCheckInManager.updateStepCount(steps, 40_000); // at most 30000 - 5 * coins taken
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(28_000), shown.get(shown.size() - 1));

        claimed.rewardTime = System.currentTimeMillis() - DAY; // taken yesterday: all of today's steps
        StepCheckInManager.updateStepCount(steps, 3_500);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(3_500), shown.get(shown.size() - 1));

        claimed.rewardTime = System.currentTimeMillis();
        claimed.rewardAmount = 6_000; // the day's limit of coins: done
        StepCheckInManager.updateStepCount(steps, 9_000);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(4), steps.getStatusLiveData().getValue());
    }

    @Test
    public void fewerThanFiveStepsAreRefusedBeforeAskingTheServer() {
        int[] code = {0};
        StepCheckInManager.getInstance().convertStepsToCash(4, new TaskRewardListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onPartialSuccess() {
            }

            @Override
            public void onFailed(int errorCode, String error) {
                code[0] = errorCode;
            }
        });
        assertEquals(10000031, code[0]);
    }

    @Test
    public void theCheckInPageListsEachTaskOnce() {
        CheckInManager manager = CheckInManager.getInstance();
        manager.addTask(new CheckInTask(10));
        manager.addTask(new CheckInTask(10));
        manager.addTask(new KeyedCheckInTask(40, "survey_a"));
        manager.addTask(new KeyedCheckInTask(40, "SURVEY_A"));
        manager.addTask(new KeyedCheckInTask(40, "survey_b"));
        assertEquals(3, manager.getTasks().size());

        manager.removeTask(new KeyedCheckInTask(40, "survey_a"));
        manager.removeTask(new CheckInTask(20)); // not listed: nothing changes
        ShadowLooper.idleMainLooper();
        assertEquals(2, manager.getTasksLiveData().getValue().size());
        assertEquals("survey_b", ((KeyedCheckInTask) manager.getTasks().get(1)).getKey());
    }
}
