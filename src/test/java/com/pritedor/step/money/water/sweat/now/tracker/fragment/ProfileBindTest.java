package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the profile tab: its version row shows the manifest's versionName, and binding a Google account on a
 * device with no credential provider (the host's credential service taken away, as on a phone without one) takes
 * the code's failure path, the "Login failed" toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileBindTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theVersionShowsAndAGoogleBindWithoutAProviderFails() throws Exception {
        ShadowServiceManager.setServiceAvailability("credential", false);
        HomeActivity home = HomeScreenTest.guestHome("3e5d7c9b1a2f4e6d");
        home.switchTab(R.id.menu_profile);
        HomeScreenTest.idle(500);
        assertEquals("2.1.3", ((TextView) home.findViewById(R.id.profile_app_version)).getText().toString());

        home.findViewById(R.id.google_layout).performClick();
        HomeScreenTest.idle(1000);
        assertEquals(home.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(home.getString(R.string.setting_bind_not), ((TextView) home.findViewById(R.id.bound_status)).getText().toString());
    }
}
