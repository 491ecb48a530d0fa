package com.pritedor.step.money.water.sweat.now.tracker.tele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the Telegram code page (its public start) after a guest login. A code not of the group's form is refused
 * on the page; the group's code (the replacement server's mission RECM2026) pays its coins, once: exchanged again
 * it is refused and the page shows its failure dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TeleCodeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theGroupsCodePaysItsCoinsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeScreenTest.guestHome("708192a3b4c5d6e7");
        TeleActivity.start(home, "https://t.me/habitgift");
        Activity page = HomeScreenTest.launch(HomeScreenTest.awaitStarted(app, TeleActivity.class));
        EditText code = page.findViewById(R.id.tele_code_input);
        code.setText("ABC123");
        page.findViewById(R.id.tele_code_exchange).performClick();
        assertEquals(app.getString(R.string.tele_code_error_not_correct), ShadowToast.getTextOfLatestToast());

        HomeScreenTest.idle(2000);
        code.setText("RECM2026");
        page.findViewById(R.id.tele_code_exchange).performClick();
        HomeScreenTest.idle(3000);

        assertEquals("+500", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.task_reward_coin_amount)).getText().toString());

        ShadowDialog.getLatestDialog().dismiss();
        HomeScreenTest.idle(2000);
        page.findViewById(R.id.tele_code_exchange).performClick();
        HomeScreenTest.idle(3000);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.got_it)); // WithdrawDialog, the page's failure
    }
}
