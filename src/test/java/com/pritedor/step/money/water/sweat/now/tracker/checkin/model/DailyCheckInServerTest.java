package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import static com.sweat.now.record.daily.fun.server.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyRewardList;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.StepRewardInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.StepTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.sweat.now.record.daily.fun.server.LocalServer;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

// Job: a check-in that pays coins through RichOX doMission (LocalServer): the timed check-in of
// HealthDrinkView (DailyTaskViewModel.syncWithServer) and the step check-in of HealthStepView
// (StepCheckInManager.convertStepsToCash), and a check-in the server already has that is not paid again.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyCheckInServerTest {

    private static final int DRINK = 7;
    private static final String DRINK_KEY = "daily_task_server_info_drink";

    private static LocalServer server;
    private Application app;
    private DailyTaskViewModel model;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // it keeps the preferences of the application that first asks; a model of the last test still asks
        // (its fetchDrinkReward runs 2 s after start), so it is given this test's before anything asks
        DailyTaskCache.INSTANCE.prefs = app.getSharedPreferences(DailyTaskCache.INSTANCE.PREF_NAME, Context.MODE_PRIVATE);
        StepCheckInManager.instance = null;
        SdkInitializer.getInstance().initialize(app);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.setCurrentActivity(screen);
        TestServer.guestLogin(app, UUID.randomUUID().toString()); // a new guest: the server's records start empty
    }

    @After
    public void tearDown() {
        if (model != null) {
            model.stopTimers();
        }
        AppContextHolder.setCurrentActivity(null);
    }

    private void saveOnServer(String key, String value) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        RichOxManager.getInstance().saveUserData2(key, value, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                latch.countDown();
            }

            @Override
            public void onFailed(int code, String msg) {
                latch.countDown();
            }
        });
        await(latch);
    }

    private static class Result implements TaskRewardListener {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE); // 0: paid

        @Override
        public void onSuccess() {
            code.set(0);
            latch.countDown();
        }

        @Override
        public void onPartialSuccess() {
            code.set(0);
            latch.countDown();
        }

        @Override
        public void onFailed(int errorCode, String error) {
            code.set(errorCode);
            latch.countDown();
        }
    }

    private DailyTaskViewModel drinkCheckIn() {
        DailyTaskInfo info = new DailyTaskInfo();
        info.taskId = "daily_check_in";
        info.rewardAmount = 100;
        info.interval = 3600 * 1000L;
        info.maxTime = 8;
        model = new DailyTaskViewModel(DRINK, DRINK_KEY, info);
        model.start(app);
        ShadowLooper.idleMainLooper();
        return model;
    }

    @Test
    public void aDrinkCheckInIsPaidByTheServerAndThenWaitsForItsInterval() throws Exception {
        saveOnServer(DRINK_KEY, "0"); // today's count on the server, as reportProgress keeps it
        DailyTaskViewModel model = drinkCheckIn();
        assertEquals(Integer.valueOf(1), model.getProgressLiveData().getValue());

        Result result = new Result();
        model.syncWithServer(result);
        await(result.latch);

        assertEquals(0, result.code.get());
        assertEquals(1, model.getCompletedCount()); // from the server's count of the mission today
        assertEquals(Integer.valueOf(2), model.getProgressLiveData().getValue());
        DailyRewardList rewards = new Gson().fromJson(DailyTaskCache.INSTANCE.getTaskRewardList(app, DRINK),
                DailyRewardList.class);
        assertEquals(1, rewards.rewardList.size());
        int paid = rewards.rewardList.get(0);
        assertTrue("paid " + paid, paid >= 100 && paid < 300); // the reward plus up to 199
    }

    @Test
    public void aCheckInTheServerAlreadyHasFromAnotherInstallIsNotPaidAgain() throws Exception {
        saveOnServer(DRINK_KEY, "1"); // checked in just now elsewhere; this install has nothing
        DailyTaskViewModel model = drinkCheckIn();

        Result result = new Result();
        model.syncWithServer(result);
        await(result.latch);

        assertEquals(10000011, result.code.get()); // "wait for the next check-in"
        assertEquals(1, model.getDailyTaskLocalInfo(app, DRINK).finishTimes);
        assertEquals(Integer.valueOf(2), model.getProgressLiveData().getValue());
        assertTrue(TextUtils.isEmpty(DailyTaskCache.INSTANCE.getTaskRewardList(app, DRINK))
                || new Gson().fromJson(DailyTaskCache.INSTANCE.getTaskRewardList(app, DRINK),
                DailyRewardList.class).rewardList.isEmpty());
    }

    @Test
    public void stepsTurnedIntoCoinsAreNotOfferedAgain() throws Exception {
        StepCheckInManager steps = StepCheckInManager.getInstance();
        StepTaskInfo task = new StepTaskInfo();
        task.taskId = "daily_step_reward";
        task.maxReward = 6000;
        steps.context = app; // what init(context, task) keeps
        steps.stepTask = task;
        List<Integer> shown = new ArrayList<>();
        steps.setStepCallback(shown::add);
        StepCheckInManager.setRewardInfo(steps, new StepRewardInfo()); // nothing taken yet
        StepCheckInManager.updateStepCount(steps, 1_000);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(1_000), shown.get(shown.size() - 1));

        Result result = new Result();
        steps.convertStepsToCash(1_000, result); // 5 steps a coin
        await(result.latch);

        assertEquals(0, result.code.get());
        assertEquals(200, steps.getDailyTaskLocalInfo(app, 6).finishTimes);
        assertEquals(Integer.valueOf(0), shown.get(shown.size() - 1));
        StepCheckInManager.updateStepCount(steps, 1_600);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(600), shown.get(shown.size() - 1));
    }
}
