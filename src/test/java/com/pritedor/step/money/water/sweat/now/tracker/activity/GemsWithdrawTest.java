package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.fragment.DiamondFragment;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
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
 * balance), a tap on an exchange over the coins is refused by the adapter; a tap on a PIX withdraw over the
 * gems is refused by the adapter with the less-coin guide, one within them opens WithdrawInputDialog (WithdrawDialogManager), which
 * refuses an empty account and sends a valid one to the server; its result pays the guide rewards and the
 * records screen lists it with the server's status.
 */
@RunWith(RobolectricTestRunner.class)
public class GemsWithdrawTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** From the app's start, the gems tab of a guest (of that Android id) who earned the coins in tasks. */
    public static DiamondFragment gemsTab(String androidId, int coins) throws Exception {
        HomeActivity home = HomeScreenTest.guestHome(androidId);
        home.switchTab(R.id.menu_gems);
        HomeScreenTest.idle(500);
        RichOxManager.getInstance().doMissionWithAmount(RuntimeEnvironment.getApplication(), "daily_check_in", coins, null);
        HomeScreenTest.idle(2000);
        return (DiamondFragment) HomeScreenTest.currentTab(home);
    }

    /** Exchanges 10,000 coins for 1,000 gems on the tab. */
    public static void exchange(DiamondFragment tab) throws Exception {
        tab.exchangeList.getChildAt(1).performClick();
        Dialog exchange = ShadowDialog.getLatestDialog(); // GemsExchangeDialog
        HomeScreenTest.idle(100);
        View go = exchange.findViewById(R.id.exchange_go);
        assertTrue(go.getHeight() > 0 && go.getBottom() <= exchange.getWindow().getDecorView().getHeight()); // within the dialog
        go.performClick();
        HomeScreenTest.idle(2000);
    }

    @Test
    public void coinsBecomeGemsAndAPixWithdrawWithinThemIsSentAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DiamondFragment tab = gemsTab("9e8d7c6b5a4f3021", 9_000);
        tab.exchangeList.getChildAt(1).performClick(); // 10,000 coins: over the 9,000
        assertEquals(app.getString(R.string.not_enough_coins_desc), ShadowToast.getTextOfLatestToast());
        RichOxManager.getInstance().doMissionWithAmount(app, "daily_check_in", 1_000, null);
        HomeScreenTest.idle(2000);
        exchange(tab);
        assertEquals(1_000, tab.diamondAmount);

        tab.pixList.getChildAt(1).performClick(); // R$5 for 5,000 gems: refused
        assertTrue(WithdrawDialogManager.getInstance().dialog == null);
        HomeScreenTest.idle(500);
        Dialog lessCoin = ShadowDialog.getLatestDialog(); // the less-coin guide names gems, coins and tickets in pictures
        assertTrue(lessCoin.isShowing() && lessCoin.findViewById(R.id.less_coin_area).isShown());
        Spanned desc = (Spanned) ((TextView) lessCoin.findViewById(R.id.less_coin_desc)).getText();
        ImageSpan[] pictures = desc.getSpans(0, desc.length(), ImageSpan.class);
        assertEquals(3, pictures.length);
        for (ImageSpan picture : pictures) {
            assertTrue(picture.getDrawable().getIntrinsicWidth() > 1); // not an empty placeholder
        }
        lessCoin.findViewById(R.id.less_coin_action_btn).performClick();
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
        ShadowDialog.getLatestDialog().findViewById(R.id.withdraw_send_confirm).performClick(); // "sent": OK
        HomeScreenTest.idle(2000);
        assertEquals("+100", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.task_reward_coin_amount)).getText().toString());
        View getIt = ShadowDialog.getLatestDialog().findViewById(R.id.get_it);
        assertTrue(getIt.getWidth() > 0 && getIt.getHeight() > 0); // the reward is taken with a button one can see

        tab.getView().findViewById(R.id.withdraw_record).performClick();
        Activity records = HomeScreenTest.launch(HomeScreenTest.awaitStarted(app, WithdrawRecordActivity.class));
        HomeScreenTest.idle(500);
        assertEquals(app.getString(R.string.withdraw_record_title), ((TextView) records.findViewById(R.id.titleView_textView_title)).getText().toString());
        assertEquals(app.getString(R.string.meta_sdk_withdraw_record_status_waiting_verify),
                ((TextView) records.findViewById(R.id.textView_status)).getText().toString());
    }
}
