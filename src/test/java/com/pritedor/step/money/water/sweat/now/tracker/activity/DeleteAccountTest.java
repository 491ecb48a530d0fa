package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.ui.login.LoginActivity;
import com.pritedor.step.money.water.sweat.now.tracker.setting.CancelActivity;
import com.pritedor.step.money.water.sweat.now.tracker.setting.FinishActivity;
import com.pritedor.step.money.water.sweat.now.tracker.setting.SettingActivity;
import com.pritedor.step.money.water.sweat.now.tracker.splash.SplashActivity;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: deleting the account from the profile tab. Settings opens CancelActivity; its confirmed dialog deletes
 * the user on the server, clears the user and closes the app through FinishActivity; the next start shows the
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aDeletedGuestIsLoggedOutAndTheNextStartShowsTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeScreenTest.guestHome("0f1e2d3c4b5a6978");
        home.switchTab(R.id.menu_profile);
        HomeScreenTest.idle(500);
        home.findViewById(R.id.profile_settings).performClick();
        Activity settings = HomeScreenTest.launch(HomeScreenTest.awaitStarted(app, SettingActivity.class));
        settings.findViewById(R.id.cancel_go).performClick();
        Activity cancel = HomeScreenTest.launch(HomeScreenTest.awaitStarted(app, CancelActivity.class));
        TextView sure = cancel.findViewById(R.id.cancel_sure);
        assertEquals(app.getString(R.string.setting_cancel_account), sure.getText().toString());
        assertTrue(sure.isShown());
        sure.performClick();
        HomeScreenTest.idle(300);
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm);
        assertTrue(confirm.isShown() && confirm.getHeight() > 0); // "Sure" is on the dialog, beside "No"
        confirm.performClick();

        HomeScreenTest.awaitStarted(app, FinishActivity.class);
        assertTrue(cancel.isFinishing());
        assertNull(PlayWellUserManager.getInstance().getPlayWellUser(app));
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        HomeScreenTest.awaitStarted(app, LoginActivity.class);
    }
}
