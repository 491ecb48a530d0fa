package com.pritedor.step.money.water.sweat.now.tracker.user;

import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.awaitStarted;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.idle;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;
import android.widget.TextView;

import com.app.meta.sdk.ui.dialog.ChangeBindingDialog;
import com.app.meta.sdk.ui.login.LoginActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest;
import com.pritedor.step.money.water.sweat.now.tracker.activity.NewbieWithdrawTest;
import com.pritedor.step.money.water.sweat.now.tracker.splash.SplashActivity;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: a Google account lives on one device. A guest binds it on device A; signing in with it on device B
 * is answered 5413, and the SDK's ChangeBindingDialog moves it there. Device A, started anew (its caches
 * cleared as a new install has them), is told at the splash that its account moved (status 3), opens
 * ChangeBindingActivity with the account, and moves it back: the app then opens home with the account bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewbieWithdrawTest.GoogleAccount.class)
public class ChangeBindingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The device of that Android id, with the app's data cleared, starts the app: its first new screen. */
    private static Activity newInstall(Application app, String androidId, Class<? extends Activity> expected) throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        LoginViewModel.logout(app, null);
        launch(awaitStarted(app, SplashActivity.class));
        return launch(awaitStarted(app, expected));
    }

    @Test
    public void anAccountMovedToAnotherDeviceIsMovedBackFromTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeScreenTest.guestHome("a1a2a3a4a5a6a7a8");
        home.switchTab(R.id.menu_profile);
        idle(500);
        home.findViewById(R.id.google_layout).performClick();
        idle(2000);

        Activity login = newInstall(app, "b1b2b3b4b5b6b7b8", LoginActivity.class);
        login.findViewById(R.id.checkbox_privacy).performClick();
        login.findViewById(R.id.gmail_login_area).performClick();
        for (int waited = 0; waited < 20_000 && !(ShadowDialog.getLatestDialog() instanceof ChangeBindingDialog); waited += 100) {
            idle(100);
        }
        Dialog change = ShadowDialog.getLatestDialog();
        assertTrue(change instanceof ChangeBindingDialog);
        assertEquals(app.getString(R.string.meta_sdk_comm_cancel), ((TextView) change.findViewById(R.id.change_binding_left)).getText().toString());
        change.findViewById(R.id.change_binding_right).performClick();
        launch(awaitStarted(app, HomeActivity.class));

        Activity moved = newInstall(app, "a1a2a3a4a5a6a7a8", ChangeBindingActivity.class);
        idle(2000);
        assertEquals("ana.****@gmail.com", ((TextView) moved.findViewById(R.id.change_binding_account)).getText().toString());
        moved.findViewById(R.id.change_binding_button).performClick();
        launch(awaitStarted(app, SplashActivity.class));
        home = (HomeActivity) launch(awaitStarted(app, HomeActivity.class));
        home.switchTab(R.id.menu_profile);
        idle(2000);
        assertEquals("ana.silva@gmail.com", ((TextView) home.findViewById(R.id.bound_status)).getText().toString());
    }
}
