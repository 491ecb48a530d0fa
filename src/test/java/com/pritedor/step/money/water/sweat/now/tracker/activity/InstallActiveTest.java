package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.idle;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.awaitText;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.installAndPlay;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.open;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.texts;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.ticketTab;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: the coin tab's "Play new games" (the install-active reward). A new guest installs Word Quest from the ticket
 * tab; the install offer's completion time (the server's) comes after the guest's first query, so the task is done
 * and its Claim pays the rule's 100 coins.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallActiveTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aGameInstalledMakesPlayNewGamesClaimable() throws Exception {
        HomeActivity home = ticketTab("9c1b2c3d4e5f6071");
        Activity detail = open(home, "Word Quest");
        installAndPlay(detail, "com.example.wordquest", 0);
        detail.finish(); // back on home, which comes to the front again
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(home);
        system.callActivityOnStop(home);
        system.callActivityOnRestart(home);
        system.callActivityOnStart(home);
        system.callActivityOnResume(home);
        home.switchTab(R.id.menu_coin);
        assertNotNull(awaitText(home.getWindow().getDecorView(), "Play new games (1/1)"));

        home.findViewById(R.id.install_active_status_go).performClick(); // "Claim"
        idle(2000); // its dialog
        Dialog task = ShadowDialog.getLatestDialog();
        assertTrue(texts(task.getWindow().getDecorView()), texts(task.getWindow().getDecorView()).contains("| Task 1 of 1 finished | Go |"));
        task.findViewById(R.id.ticket_go).performClick();
        for (int waited = 0; waited < 15_000 && ShadowDialog.getLatestDialog() == task; waited += 500) {
            idle(500); // the reward, once the server paid it
        }
        String paid = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(paid, paid.contains("| +100 ") && paid.contains("| Collect |"));
    }
}
