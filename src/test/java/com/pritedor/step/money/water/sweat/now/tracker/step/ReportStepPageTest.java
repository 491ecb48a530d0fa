package com.pritedor.step.money.water.sweat.now.tracker.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the step report page, from the coin tab's step card after a guest login, with the step permission given
 * and 2,000 steps walked. Its status panel holds the steps, their coins and "Claim"; a tap on it claims them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportStepPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theStepsWalkedAreClaimedFromTheReportPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        RunService counter = Robolectric.buildService(RunService.class).create().get(); // the step counter the app binds
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RunService.class),
                counter.onBind(new Intent(app, RunService.class)));
        counter.onSensorSteps(10_000);
        counter.onSensorSteps(12_000);
        HomeActivity home = HomeScreenTest.guestHome("5e6f708192a3b4c5");
        home.findViewById(R.id.health_step_detail).performClick();
        Activity page = HomeScreenTest.launch(HomeScreenTest.awaitStarted(app, ReportStepActivity.class));
        HomeScreenTest.idle(2000);
        TextView coins = page.findViewById(R.id.reward_coin_unit);
        assertEquals("400", coins.getText().toString());

        View panel = page.findViewById(R.id.earn_coin_task_status_panel);
        assertTrue(panel.getHeight() > 0 && coins.isShown()); // the panel a finger taps holds the coins to claim
        panel.performClick();
        HomeScreenTest.idle(3000);

        assertEquals("0", coins.getText().toString()); // claimed: none left to claim
    }
}
