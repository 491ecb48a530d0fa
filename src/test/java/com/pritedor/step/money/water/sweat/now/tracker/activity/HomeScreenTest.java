package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.meta.sdk.ui.login.LoginActivity;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.widget.HealthDrinkView;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.widget.HealthStepView;
import com.pritedor.step.money.water.sweat.now.tracker.common.HomeNavigation;
import com.pritedor.step.money.water.sweat.now.tracker.event.thinkinganalytics.AppStatusHelper;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.CoinFragment;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.DiamondFragment;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.MineDiscoverFragment;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.ProfileFragment;
import com.pritedor.step.money.water.sweat.now.tracker.splash.SplashActivity;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.robinhood.ticker.TickerView;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * Job: the home screen after a guest login, from the app's start. The splash leads to the login screen; a
 * guest login opens HomeActivity, whose navigation host shows the coin tab (step and water cards, the newbie
 * reward, the coin balance from the server) and, on each menu, its tab's fragment. Leaving the app reports its end.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aGuestLandsOnTheCoinTabAndEachMenuShowsItsTab() throws Exception {
        HomeActivity home = guestHome("a1b2c3d4e5f60718");

        Fragment coin = currentTab(home);
        assertTrue(coin instanceof CoinFragment);
        ViewGroup cards = coin.getView().findViewById(R.id.health_root_view);
        assertTrue(cards.getChildAt(0) instanceof HealthStepView);
        assertTrue(cards.getChildAt(1) instanceof HealthDrinkView);
        // a new user of this version gets the newbie reward: the server pays its missions, the dialog shows them
        for (int waited = 0; waited < 10_000 && (ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(R.id.task_reward_ticket_amount) == null); waited += 200) {
            idle(200);
        }
        Dialog reward = ShadowDialog.getLatestDialog(); // NewbieAssetRewardDialog's window
        assertEquals("+100", ((TextView) reward.findViewById(R.id.task_reward_coin_amount)).getText().toString());
        assertEquals("+1", ((TextView) reward.findViewById(R.id.task_reward_ticket_amount)).getText().toString());
        reward.findViewById(R.id.get_it).performClick();
        idle(1000);
        assertEquals("100 ", ((TickerView) coin.getView().findViewById(R.id.my_coin_amount)).getText());
        // the install-active entrance floats over the tab: the menu bar, where the newbie guide points, keeps the bottom
        View entrance = home.findViewById(R.id.install_lottie);
        for (int waited = 0; waited < 10_000 && !entrance.isShown(); waited += 200) {
            idle(200);
        }
        assertTrue(entrance.isShown());
        View menu = home.findViewById(R.id.navigation_layout);
        int[] at = new int[2];
        menu.getLocationInWindow(at);
        assertEquals(home.getWindow().getDecorView().getHeight(), at[1] + menu.getHeight());

        Class<?>[] tabs = {CoinFragment.class, MineDiscoverFragment.class, DiamondFragment.class, ProfileFragment.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            home.switchTab(HomeNavigation.MENU_IDS[i]);
            idle(200);
            assertEquals(HomeNavigation.NAVIGATION_IDS[i], home.navController.getCurrentDestination().getId());
            assertTrue(tabs[i].isInstance(currentTab(home)));
        }

        // the user leaves the app three minutes later: its end is reported with the time it was used
        AppStatusHelper.INSTANCE.isForeground = true;
        AppStatusHelper.INSTANCE.lastForegroundTime -= 180_000;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        AppStatusHelper.INSTANCE.checkAppStatus();
        boolean ended = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtil2.PREFIX + "RangersAppLogHelper")) {
            ended |= item.msg.startsWith("reportEvent, eventName: app_end, eventValue: {\"duration\":");
        }
        assertTrue(ended);
    }

    /** From the app's start on a device with that Android id: splash, login screen, guest login, home. */
    public static HomeActivity guestHome(String androidId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Activity login = launch(awaitStarted(app, LoginActivity.class));
        login.findViewById(R.id.checkbox_privacy).performClick();
        View guest = login.findViewById(R.id.guest_login_area);
        // a finger can reach it: it has a size and holds its tip
        assertTrue(guest.isShown() && guest.getHeight() > 0 && guest.findViewById(R.id.guest_login_tip) != null);
        guest.performClick();
        HomeActivity home = (HomeActivity) launch(awaitStarted(app, HomeActivity.class));
        idle(2000);
        return home;
    }

    public static Fragment currentTab(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static Activity launch(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the app, in looper and real time, until it starts the activity (one of the types). */
    @SafeVarargs
    public static Intent awaitStarted(Application app, Class<? extends Activity>... types) throws InterruptedException {
        for (int waited = 0; waited < 20_000; waited += 100) {
            idle(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            for (Class<? extends Activity> type : types) {
                if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    return next;
                }
            }
        }
        throw new AssertionError(types[0].getSimpleName() + " not started");
    }

    public static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
