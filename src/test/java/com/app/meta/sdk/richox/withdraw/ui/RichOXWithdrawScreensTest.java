package com.app.meta.sdk.richox.withdraw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.app.meta.sdk.richox.withdraw.ui.result.WithdrawResultActivity;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawErrorDialog;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: the RichOX SDK's own withdraw screens, which the app never opens, run from their public start
 * (WithdrawActivity.start) after a guest login. A PayPal withdraw within the coins is confirmed, sent, taken from
 * the coins on the server and shown by WithdrawResultActivity; the same withdraw again, over the coins left,
 * shows the SDK's error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RichOXWithdrawScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aPayPalWithdrawWithinTheCoinsIsPaidAndShownOneOverThemIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeScreenTest.guestHome("3f4e5d6c7b8a9012");
        RichOxManager.getInstance().doMissionWithAmount(app, "daily_check_in", 10_000, null);
        HomeScreenTest.idle(2000);
        WithdrawConfig.Channel payPal = new Gson().fromJson("{\"channel\": \"PAYPAL\", \"type\": \"cash\", \"name\": \"PayPal\","
                + " \"pee_account\": \"PayPal e-mail\", \"pee_account_confirm\": \"Confirm e-mail\"}", WithdrawConfig.Channel.class);
        RichOXWithdrawManager.WithdrawParam param = new RichOXWithdrawManager.WithdrawParam(RichOxManager.STRATEGY_ID,
                "withdraw_paypal_1", payPal, "", 1f, 10_000f, true);

        Activity screen = withdraw(home, param);
        assertTrue(screen.findViewById(R.id.imageView_close).getHeight() > 0); // the screen can be closed
        assertFalse(screen.findViewById(R.id.withdrawConfirmView).isShown()); // the confirm panel follows the input
        ((EditText) screen.findViewById(R.id.editText_account)).setText("ana@example.com");
        ((EditText) screen.findViewById(R.id.editText_account_confirm)).setText("ana@example.com");
        screen.findViewById(R.id.textView_action).performClick();
        assertTrue(screen.findViewById(R.id.withdrawConfirmView).isShown());
        screen.findViewById(R.id.textView_confirm_sure).performClick();
        Activity result = HomeScreenTest.launch(HomeScreenTest.awaitStarted(app, WithdrawResultActivity.class));
        assertEquals(app.getString(R.string.meta_sdk_withdraw_result_title_paypal),
                ((TextView) result.findViewById(R.id.textView_title)).getText().toString());
        assertEquals("withdraw_paypal_1", ((WithdrawResultActivity) result).record.mMissionId); // the server's record
        assertTrue(result.findViewById(R.id.imageView_close).getHeight() > 0);

        screen = withdraw(home, param); // the account is kept from the last one
        screen.findViewById(R.id.textView_action).performClick();
        screen.findViewById(R.id.textView_confirm_sure).performClick();
        HomeScreenTest.idle(2000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WithdrawErrorDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.close_img).getHeight() > 0);
    }

    /** Opens the SDK's withdraw screen as its caller does: the result screen follows a success. */
    private static Activity withdraw(HomeActivity home, RichOXWithdrawManager.WithdrawParam param) throws Exception {
        WithdrawActivity.setResultCallback(new RichOXWithdrawManager.WithdrawCallback() {
            @Override public void onConfirmClick() { }
            @Override public void onDoubleConfirmShow() { }
            @Override public void onDoubleConfirmClick() { }
            @Override public void onDoubleConfirmCancel() { }
            @Override public void onCancel() { }
            @Override public void onFailed(int code, String message) { }
            @Override public void feedback(Activity activity) { }

            @Override
            public void onSuccess(WithdrawRecord record) {
                WithdrawResultActivity.start(home, new RichOXWithdrawManager.ShowResultParam(param, record));
            }
        });
        WithdrawActivity.start(home, param);
        return HomeScreenTest.launch(HomeScreenTest.awaitStarted(home.getApplication(), WithdrawActivity.class));
    }
}
