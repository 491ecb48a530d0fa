package com.app.meta.sdk.api.event;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Job: the events the SDK caches through MetaEventManager.sendEvent from the app's start (init, register, offer
 * wall requests) are reported in a batch to the event endpoint of the server of the app's one setting, which
 * takes them once the guest is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class MetaEventServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theStartsEventsReachTheServer() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        ShadowLog.setLoggable("MetaSDK", Log.DEBUG);
        HomeActivity home = HomeScreenTest.guestHome("3a4b5c6d7e8f9012");
        home.switchTab(R.id.menu_ticket);

        for (int waited = 0; ShadowLog.getLogsForTag("MetaSDK-MetaEventManager").stream()
                .noneMatch(l -> l.msg.startsWith("sendEvent, response: NoDataResponse{code=0,")); waited += 100) {
            assertTrue("events not taken: " + ShadowLog.getLogsForTag("MetaSDK-MetaEventManager"), waited < 60_000);
            HomeScreenTest.idle(100);
        }
    }
}
