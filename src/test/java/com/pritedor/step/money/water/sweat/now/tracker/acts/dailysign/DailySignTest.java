package com.pritedor.step.money.water.sweat.now.tracker.acts.dailysign;

import static com.sweat.now.record.daily.fun.server.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskCache;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.sweat.now.record.daily.fun.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

// Job: the daily sign. DailySignManager offers it once a day (by the local record, else the server's
// rox_daily_sign_info, which a new user has none of) with the Remote Config default rewards; DailySignDialog keeps today's sign and pays the day's reward through RichOX doMission
// (LocalServer).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailySignTest {

    private static final long DAY = 24 * 3600 * 1000L;

    private static LocalServer server;
    private Application app;
    private Activity screen;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DailyTaskCache.INSTANCE.prefs = null; // it keeps the preferences of the last test's application
        FirebaseHelper.initFirebase(app); // as HabitGiftApp.onCreate: the Remote Config defaults (daily_sign_reward)
        SdkInitializer.getInstance().initialize(app);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.setCurrentActivity(screen);
        TestServer.guestLogin(app, UUID.randomUUID().toString()); // a new guest: the server's records start empty
    }

    @After
    public void tearDown() {
        AppContextHolder.setCurrentActivity(null);
    }

    private static DailySignRewardInfo info(long lastShowTime, int showTimes) {
        DailySignRewardInfo info = new DailySignRewardInfo();
        info.lastShowTime = lastShowTime;
        info.showTimes = showTimes;
        return info;
    }

    private DailySignRewardInfo serverSign() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<UserData> data = new AtomicReference<>();
        RichOxManager.getInstance().getUserData2("rox_daily_sign_info", new ResultCallback<UserData>() {
            @Override
            public void onSuccess(UserData userData) {
                data.set(userData);
                latch.countDown();
            }

            @Override
            public void onFailed(int code, String msg) {
                latch.countDown();
            }
        });
        await(latch);
        return data.get() == null ? null : new Gson().fromJson(data.get().getValue(), DailySignRewardInfo.class);
    }

    @Test
    public void signingTodayPaysTheDaysRewardAndIsNotOfferedAgainToday() throws Exception {
        DailySignManager manager = DailySignManager.getInstance();
        assertTrue(manager.shouldShow(app));

        // as HomeActivity.onResume on the second start: the server has no sign of this user yet
        manager.tryShow(app, "home");
        long wait = System.currentTimeMillis() + 20_000;
        while (ShadowDialog.getLatestDialog() == null) {
            ShadowLooper.idleMainLooper();
            assertTrue("the daily sign was not offered", System.currentTimeMillis() < wait);
            Thread.sleep(20);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertFalse(manager.shouldShow(app)); // today's sign is kept as soon as it shows
        assertEquals("1", ((TextView) dialog.findViewById(R.id.daily_persist)).getText().toString());
        assertEquals(screen.getString(R.string.daily_sign_persist_unit_day),
                ((TextView) dialog.findViewById(R.id.daily_persist_unit)).getText().toString());

        dialog.findViewById(R.id.daily_sign_reward_layout).performClick();
        // the server pays the day's reward, which the app shows in its reward dialog (TaskGuideDialog)
        long end = System.currentTimeMillis() + 20_000;
        while (ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(R.id.task_guide_offer_reward_action_tv) == null) {
            ShadowLooper.idleMainLooper();
            assertTrue("the reward was not paid", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        Dialog reward = ShadowDialog.getLatestDialog(); // TaskGuideDialog's window
        String coins = ((TextView) reward.findViewById(R.id.task_guide_reward_coin_amount_tv)).getText().toString();
        // daily_sign_reward pays by the day of the week: 20 on days 1 to 6, 50 on day 7 (Saturday)
        String paid = manager.getWeekIndex(System.currentTimeMillis()) == 7 ? "50" : "20";
        assertTrue(coins, coins.contains(paid));
        assertTrue(dialog.isShowing());
        reward.findViewById(R.id.task_guide_offer_reward_action_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing()); // closed once the reward is taken
        assertEquals(1, serverSign().showTimes);
    }

    @Test
    public void aSignOfTodayOnTheServerIsNotOfferedAgainAfterAReinstall() throws Exception {
        CountDownLatch saved = new CountDownLatch(1);
        RichOxManager.getInstance().saveUserData2("rox_daily_sign_info",
                new Gson().toJson(info(System.currentTimeMillis(), 3)), new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        saved.countDown();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        saved.countDown();
                    }
                });
        await(saved);
        DailySignManager manager = DailySignManager.getInstance();
        assertTrue(manager.shouldShow(app)); // nothing on this install

        manager.tryShow(app, "home");
        long end = System.currentTimeMillis() + 20_000;
        while (manager.shouldShow(app)) {
            ShadowLooper.idleMainLooper();
            assertTrue("the server's sign was not taken", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        DailySignRewardInfo local = new Gson().fromJson(DailyTaskCache.INSTANCE.getDailySignInfo(app),
                DailySignRewardInfo.class);
        assertEquals(3, local.showTimes);
    }

    @Test
    public void yesterdaysSignOrABrokenRecordLetsTodaysSignShow() {
        DailySignManager manager = DailySignManager.getInstance();
        long now = System.currentTimeMillis();
        assertTrue(manager.isShownToday(now, new Gson().toJson(info(now, 2))));
        assertFalse(manager.isShownToday(now, new Gson().toJson(info(now - DAY, 2))));
        assertFalse(manager.isShownToday(now, "not json"));
        assertFalse(manager.isShownToday(now, ""));
    }
}
