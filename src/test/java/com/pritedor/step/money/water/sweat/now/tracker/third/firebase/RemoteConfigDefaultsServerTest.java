package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.app.meta.sdk.richox.withdraw.model.AssetStock;
import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.DiamondFragment;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.widget.CheckInBenefit;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.GemsExchangeDialog;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget.WithdrawInputDialog;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

// Jobs that read their lists from the Remote Config defaults the app ships (remote_config_defaults_br.xml,
// set by RemoteConfigHelper at the app's start): the gems tab's exchanges and withdraws, asked for against
// LocalServer (missions of offers.json), and the coin tab's daily tasks.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigDefaultsServerTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FirebaseHelper.initFirebase(app); // as HabitGiftApp.onCreate: RemoteConfigHelper sets the defaults
        SdkInitializer.getInstance().initialize(app);
        TestServer.guestLogin(app, UUID.randomUUID().toString());
    }

    @After
    public void tearDown() {
        AppContextHolder.setCurrentActivity(null);
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }

    private static double asset(String name) {
        for (AssetStock stock : RichOxManager.getInstance().getAssetStocks().getValue()) {
            if (name.equals(stock.mAssetName)) {
                return stock.mAssetAmount;
            }
        }
        return 0;
    }

    @Test
    public void theGemsTabListsExchangesAndWithdrawsThatTheServerTakes() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppContextHolder.setCurrentActivity(screen);
        DiamondFragment tab = new DiamondFragment();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals(2, tab.exchangeAdapter.getItemCount());
        assertEquals(2, tab.pixAdapter.getItemCount());
        assertEquals(2, tab.pagBankAdapter.getItemCount());

        RichOxManager.getInstance().doMissionWithAmount(app, "daily_mood_check_in", 20_000, null); // coins to spend
        waitFor(() -> asset("coin") == 20_000);

        // the second exchange (10,000 coins for 1,000 gems), as its dialog asks for it
        GemsExchangeDialog exchange = new GemsExchangeDialog(screen, tab.exchangeAdapter.items.get(1));
        exchange.show();
        exchange.findViewById(R.id.exchange_go).performClick();
        waitFor(() -> asset("diamond") == 1_000 && tab.diamondAmount == 1_000); // the tab counts "diamond"

        // the first PIX withdraw (R$1 for 1,000 gems), as its input dialog asks for it
        WithdrawInputDialog withdraw = new WithdrawInputDialog(screen, tab.pixAdapter.items.get(0));
        withdraw.show();
        ((EditText) withdraw.findViewById(R.id.account_input_pix)).setText("12345678901");
        ((EditText) withdraw.findViewById(R.id.account_input_confirm_pix)).setText("12345678901");
        withdraw.findViewById(R.id.withdraw_input_confirm).performClick();
        waitFor(() -> !RichOxManager.getInstance().getWithdrawRecords().getValue().isEmpty());

        WithdrawRecord record = RichOxManager.getInstance().getWithdrawRecords().getValue().get(0);
        assertEquals("withdraw_pix_1", record.mMissionId);
        assertEquals(0, asset("diamond"), 0);
        assertEquals(20_000 - 10_000, asset("coin"), 0);
    }

    @Test
    public void theCoinTabListsItsDailyTasksAndTheDrinkTask() {
        CheckInManager.instance = null;
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).create();
        AppContextHolder.setCurrentActivity(home.get());
        CheckInManager.getInstance().refresh(home.get()); // as HomeActivity.onCreate
        CheckInManager.getInstance().refreshBonusTask(home.get());
        home.start().resume();

        List<Integer> types = new ArrayList<>();
        for (CheckInTask task : CheckInManager.getInstance().getTasks()) {
            types.add(task.getType());
        }
        // mood, video, water and steps, bonus, survey (and the recommendation that is always there)
        assertTrue(types.toString(), types.containsAll(List.of(1, 5, 30, 20, 2, 10)));
        assertNotNull(CheckInManager.getInstance().getDrinkTaskModel()); // what the water card binds
        assertEquals(2, new CheckInBenefit(home.get()).adapter.getItemCount());
    }
}
