package com.pritedor.step.money.water.sweat.now.tracker.acts.guide;

import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.awaitStarted;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.guestHome;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Job: Back on the home screen. HomeActivity's exit task, on a background thread, shows the exit guide: two hot
 * games of the offer wall (v2_task_guide's exit_app), each opening its detail, and "Exit the app". With exit_app
 * turned off, no games are asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitGuideTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void backShowsTheExitGuideWhoseHotGameOpensItsDetail() throws Exception {
        HomeActivity home = guestHome("5c4b3a2918f7e6d5");
        for (int waited = 0; waited < 10_000 && TaskGuideManager.INSTANCE.getAdvertisers("exit_app") == null; waited += 200) {
            idle(200);
        }
        Dialog guide = back(home);
        TaskGuideAdView first = guide.findViewById(R.id.hot_game_ad_1);
        assertTrue(first.isShown());
        assertFalse(((TextView) first.findViewById(R.id.task_guide_ad_view_title)).getText().toString().isEmpty());
        assertTrue(guide.findViewById(R.id.hot_game_ad_2).isShown());

        first.performClick();
        assertNotNull(awaitStarted(RuntimeEnvironment.getApplication(), AdvertiserDetailActivity.class));
        assertFalse(guide.isShowing());

        guide = back(home);
        assertEquals(home.getString(R.string.task_guide_dialog_exit_app),
                ((TextView) guide.findViewById(R.id.exit_app_callback)).getText().toString());
        guide.findViewById(R.id.exit_app_callback).performClick();
        assertFalse(guide.isShowing());

        Field field = FirebaseRemoteConfig.class.getDeclaredField("defaults"); // exit_app turned off in the remote config
        field.setAccessible(true);
        Map<String, String> config = (Map<String, String>) field.get(FirebaseRemoteConfig.getInstance());
        config.put("v2_task_guide", config.get("v2_task_guide").replace("\"enable\":true", "\"enable\":false"));
        TaskGuideManager.INSTANCE.cache.clear();
        TaskGuideManager.INSTANCE.requestIfNeeded(home, "exit_app"); // as the home screen asks on its resume
        idle(3000);
        assertNull(TaskGuideManager.INSTANCE.getAdvertisers("exit_app"));
    }

    /** The Back key, then the exit guide that the app shows for it. */
    private static Dialog back(HomeActivity home) throws InterruptedException {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        for (int waited = 0; waited < 5_000; waited += 100) {
            idle(100);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.exit_app_area) != null
                    && latest.findViewById(R.id.exit_app_area).isShown()) {
                return latest;
            }
        }
        throw new AssertionError("no exit guide");
    }
}
