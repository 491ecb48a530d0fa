package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.pritedor.step.money.water.sweat.now.tracker.fragment.DiamondFragment;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import android.app.Dialog;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawDialogManager;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget.WithdrawInputDialog;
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
 * Job: the gems tab from the app's start. A guest's coins are exchanged for gems (the tab's "diamond"
 * balance); a tap on a PIX withdraw over the gems is refused by the adapter, one within them opens
 * WithdrawInputDialog (WithdrawDialogManager), which refuses an empty account and sends a valid one to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class GemsWithdrawTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void coinsBecomeGemsAndAPixWithdrawWithinThemIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeScreenTest.guestHome("9e8d7c6b5a4f3021");
        home.switchTab(R.id.menu_gems);
        HomeScreenTest.idle(500);
        DiamondFragment tab = (DiamondFragment) HomeScreenTest.currentTab(home);
        RichOxManager.getInstance().doMissionWithAmount(app, "daily_check_in", 10_000, null); // coins of tasks
        HomeScreenTest.idle(2000);

        tab.exchangeList.getChildAt(1).performClick(); // 10,000 coins for 1,000 gems
        Dialog exchange = ShadowDialog.getLatestDialog(); // GemsExchangeDialog
        exchange.findViewById(R.id.exchange_go).performClick();
        HomeScreenTest.idle(2000);
        assertEquals(1_000, tab.diamondAmount);

        tab.pixList.getChildAt(1).performClick(); // R$5 for 5,000 gems: refused
        assertTrue(WithdrawDialogManager.getInstance().dialog == null);
        tab.pixList.getChildAt(0).performClick(); // R$1 for 1,000 gems
        WithdrawInputDialog input = WithdrawDialogManager.getInstance().dialog;
        assertTrue(input.isShowing());
        input.findViewById(R.id.withdraw_input_confirm).performClick();
        assertEquals(app.getString(R.string.withdraw_account_format_error), ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.account_input_pix)).setText("12345678901");
        ((EditText) input.findViewById(R.id.account_input_confirm_pix)).setText("12345678901");
        input.findViewById(R.id.withdraw_input_confirm).performClick();
        HomeScreenTest.idle(2000);

        assertEquals("withdraw_pix_1", RichOxManager.getInstance().getWithdrawRecords().getValue().get(0).mMissionId);
        assertEquals(0, tab.diamondAmount);
    }
}
