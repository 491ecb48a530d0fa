package com.pritedor.step.money.water.sweat.now.tracker.third.aegis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.drarotec.sdk_oversea.api.AegisSDK;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Aegis device id: AegisHelper.initAegis points the Aegis SDK at the app's server (habitgift.server.url), and
 * AegisSDK.querySMId, as SplashActivity calls it, registers the device through AegisRequestHelper (signed body,
 * sdk/device/new) with LocalServer, which hands out the device id that AegisStorage keeps. A device without an
 * android id is refused by the server: the listener still gets the SM id (the splash goes on) and no id is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AegisDeviceIdTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AegisHelper.initAegis(app);
    }

    /** Queries the SM id as SplashActivity does and returns what the listener got. */
    private String querySMId() throws InterruptedException {
        AtomicReference<String> smId = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        AegisSDK.getInstance().querySMId(app, true, id -> {
            smId.set(id);
            latch.countDown();
        });
        long end = System.currentTimeMillis() + 20_000;
        while (!latch.await(20, TimeUnit.MILLISECONDS)) {
            ShadowLooper.idleMainLooper();
            assertTrue("no answer from the Aegis SDK", System.currentTimeMillis() < end);
        }
        return smId.get();
    }

    @Test
    public void serverGivesTheDeviceAnId() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        assertEquals("", AegisHelper.getAegisId(app));

        String smId = querySMId();
        assertEquals(AegisHelper.getSmId(app), smId);
        String aegisId = AegisHelper.getAegisId(app);
        assertTrue("device id from LocalServer: " + aegisId, aegisId.startsWith("ag"));
        assertEquals(aegisId, AegisHelper.loadAegisId(app)); // what the login sends as the Aegis token

        // the same device asks again: the same id
        assertEquals(smId, querySMId());
        assertEquals(aegisId, AegisHelper.getAegisId(app));
    }

    @Test
    public void deviceWithoutAndroidIdIsRefusedButTheSplashGoesOn() throws Exception {
        // Robolectric's device has no ANDROID_ID: the server answers 4000 "android id is empty"
        String smId = querySMId();

        assertEquals(AegisHelper.getSmId(app), smId);
        assertEquals("", AegisHelper.getAegisId(app));
    }
}
