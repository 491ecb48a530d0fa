package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Job: the privacy policy row of the profile tab opens PrivacyPolicyActivity, whose WebView loads the page from
 * the server of the app's one setting, which serves its text (Robolectric's WebView draws no page).
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void thePrivacyPolicyRowLoadsThePolicyTextFromTheAppsServer() throws Exception {
        HomeActivity home = HomeScreenTest.guestHome("7c6b5a4938271605");
        home.switchTab(R.id.menu_profile);
        HomeScreenTest.idle(500);
        home.findViewById(R.id.profile_privacy_policy).performClick();
        Activity page = HomeScreenTest.launch(HomeScreenTest.awaitStarted(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class));

        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(SdkInitializer.getServerUrl()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(new String(connection.getInputStream().readAllBytes()).contains("We do not sell your data"));
    }
}
