package com.pritedor.step.money.water.sweat.now.tracker.drink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the water report page, from the coin tab's water card after a guest login. "Part of a cup" opens the
 * parts of the cup, each labelled; a tap on one records that part of the 400 ml cup and closes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDrinkPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aPartOfTheCupChosenByItsLabelIsRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeScreenTest.guestHome("4d5e6f708192a3b4");
        home.findViewById(R.id.health_drink_detail).performClick();
        Activity page = HomeScreenTest.launch(HomeScreenTest.awaitStarted(app, ReportDrinkActivity.class));
        View parts = page.findViewById(R.id.report_drink_ratio_panel);
        assertFalse(parts.isShown());

        page.findViewById(R.id.report_drink_capacity_set).performClick();
        assertTrue(parts.isShown());
        int[] choices = {R.id.report_drink_capacity_all, R.id.report_drink_capacity_half,
                R.id.report_drink_capacity_one_third, R.id.report_drink_capacity_quarter};
        int[] labels = {R.string.report_drink_capacity_all, R.string.report_drink_capacity_half,
                R.string.report_drink_capacity_one_third, R.string.report_drink_capacity_quarter};
        for (int i = 0; i < choices.length; i++) {
            assertEquals(app.getString(labels[i]), ((TextView) page.findViewById(choices[i])).getText().toString());
        }
        page.findViewById(R.id.report_drink_capacity_half).performClick();
        HomeScreenTest.idle(3000);

        assertEquals(200, DrinkManager.getInstance().getTotalAmount());
        assertFalse(parts.isShown());
    }
}
