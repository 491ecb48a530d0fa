package com.pritedor.step.money.water.sweat.now.tracker.third.richox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.app.meta.sdk.richox.withdraw.model.AssetStock;
import com.app.meta.sdk.richox.withdraw.model.GlobalWithdrawInfo;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Jobs: the coin balance and withdraw, through the app's RichOxManager (RichOXWithdraw, RichOXInterceptor's
 * sealed body with the logged-in user's RichOX id) against LocalServer (stubs/, missions of offers.json):
 * a mission's coins show in the balance the manager publishes; a withdraw over the balance is refused and
 * one within it takes its cost and shows in the withdraw records, as WithdrawUtils.submitWithdraw asks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RichOxManagerServerTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start(); // one server for the run: the SDK keeps its Retrofit services (and so the url) once built
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkInitializer.getInstance().initialize(app);
    }

    /** What a RichOxManager call answered: the result, or the failure's code (0 for none). */
    private static class Answer<T> implements ResultCallback<T> {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicInteger failCode = new AtomicInteger();

        @Override
        public void onSuccess(T value) {
            result.set(value);
            latch.countDown();
        }

        @Override
        public void onFailed(int code, String msg) {
            failCode.set(code);
            latch.countDown();
        }

        Answer<T> await() throws InterruptedException {
            TestServer.await(latch);
            return this;
        }
    }

    /** Waits until the coin balance that the manager publishes is the expected one. */
    private static void awaitCoins(double expected) {
        long end = System.currentTimeMillis() + 20_000;
        while (RichOxManager.getInstance().getCoinAmount() != expected && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertEquals(expected, RichOxManager.getInstance().getCoinAmount(), 0);
    }

    private static GlobalWithdrawInfo payPal(String account) {
        GlobalWithdrawInfo.Builder builder = new GlobalWithdrawInfo.Builder();
        builder.mPayeeAccount = account;
        builder.mPayRemark = "withdraw";
        return builder.build();
    }

    @Test
    public void missionCoinsShowInTheBalance() throws Exception {
        TestServer.accountLogin(app, "coins-balance");
        RichOxManager.getInstance().queryAssetInfo();
        awaitCoins(0);

        Answer<MissionResult> mission = new Answer<>();
        RichOxManager.getInstance().doMission2(app, "daily_check_in", mission);
        mission.await();

        assertEquals(0, mission.failCode.get());
        assertEquals("coin", mission.result.get().mDeltaAssetName);
        assertEquals(20, mission.result.get().mDeltaPrizeAmount, 0); // offers.json: daily_check_in pays 20
        awaitCoins(20); // the manager asks the assets again after a mission
    }

    @Test
    public void withdrawOverTheBalanceIsRefusedAndOneWithinItIsRecorded() throws Exception {
        TestServer.accountLogin(app, "coins-withdraw");
        Answer<MissionResult> mission = new Answer<>();
        RichOxManager.getInstance().doMissionWithAmount(app, "daily_check_in", 10000, mission);
        assertEquals(0, mission.await().failCode.get());
        awaitCoins(10000);

        // offers.json: withdraw_gift_card_5 costs 50000 coins, withdraw_paypal_1 10000
        Answer<List<AssetStock>> over = new Answer<>();
        RichOxManager.getInstance().globalWithdraw2(app, "withdraw_gift_card_5", payPal("me@example.com"), over);
        assertEquals(4001, over.await().failCode.get()); // LocalServer OVER_BALANCE
        assertTrue(RichOxManager.getInstance().getWithdrawRecords().getValue().isEmpty());

        Answer<List<AssetStock>> within = new Answer<>();
        RichOxManager.getInstance().globalWithdraw2(app, "withdraw_paypal_1", payPal("me@example.com"), within);
        within.await();
        assertEquals(0, within.failCode.get());
        assertNotNull(within.result.get());
        assertEquals(0, RichOxManager.getInstance().getCoinAmount(), 0);
        List<WithdrawRecord> records = RichOxManager.getInstance().getWithdrawRecords().getValue();
        assertEquals(1, records.size());
        assertEquals("withdraw_paypal_1", records.get(0).mMissionId);
        assertEquals(1.0, records.get(0).mCashAmount, 0);
    }
}
