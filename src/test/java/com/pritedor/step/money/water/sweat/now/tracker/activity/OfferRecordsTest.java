package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.awaitStarted;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.idle;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.launch;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.awaitText;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.installAndPlay;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.open;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.tap;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.texts;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.ticketTab;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.ui.detail.record.OfferRecordActivity;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a game's records page. A new guest installs Lucky Slots and plays it 52 minutes; its play-time offers (10, 20,
 * 30, 40 and 50 minutes, each counted from the install) are claimed one after another on its detail. Past 5 records
 * the detail shows its records' "more", which opens the records page listing them all. A JVM of its own: the SDK
 * counts play time only within 5 minutes of the last PlayWell answer, the guest login here.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferRecordsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aGamesPlayTimeOffersPaidOneAfterAnotherAreListedOnItsRecordsPage() throws Exception {
        HomeActivity home = ticketTab("8a1b2c3d4e5f6071");
        Activity detail = open(home, "Lucky Slots");
        installAndPlay(detail, "com.example.luckyslots", 52);
        String claim = detail.getString(R.string.common_reward);
        for (int claimed = 0; claimed < 5; claimed++) {
            assertNotNull("claim " + claimed, awaitText(detail.getWindow().getDecorView(), claim));
            tap(detail.getWindow().getDecorView(), claim);
            idle(3000);
        }

        detail.finish();
        idle(1000);
        Activity reopened = open(home, "Lucky Slots");
        RecyclerView offers = reopened.findViewById(R.id.recyclerView);
        offers.scrollToPosition(offers.getAdapter().getItemCount() - 1);
        idle(500);
        tap(reopened.getWindow().getDecorView(), reopened.getString(R.string.meta_sdk_adv_detail_record_more));
        Activity records = launch(awaitStarted(reopened.getApplication(), OfferRecordActivity.class));
        idle(3000);
        String shown = texts(records.getWindow().getDecorView());
        assertTrue(shown, shown.contains("| Today | Play for 50 minutes | 120 | Play for 40 minutes | 100 | Play for 30 minutes | 200 | "
                + "Play for 20 minutes | 60 | Play for 10 minutes | 40 |"));
    }
}
