package com.meta.fraud.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.util.Log;

import com.meta.fraud.sdk.a.PrefsStore;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest;
import com.pritedor.step.money.water.sweat.now.tracker.splash.SplashActivity;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Job: at the app's start the fraud SDK reads its conf asset (fraud_meta_sdk_conf.xml), waits for the
 * advertising id of Google Play services and sends its master report to the server of the app's one setting.
 * The test stands for Google Play services' advertising id service, as a phone has it.
 */
@RunWith(RobolectricTestRunner.class)
public class FraudMasterReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theMasterReportReachesTheServerOnceTheAdvertisingIdIsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        reply.writeNoException();
                        if (code == 1) {
                            reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
                        } else {
                            reply.writeInt(0); // ad tracking not limited
                        }
                        return true;
                    }
                });
        ShadowLog.setLoggable("Fraud", Log.VERBOSE);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();

        for (int waited = 0; ShadowLog.getLogsForTag("Fraud").stream().noneMatch(l -> l.msg.contains("send master info result") && l.msg.contains("report_id")); waited += 100) {
            assertTrue("no master report: " + ShadowLog.getLogsForTag("Fraud"), waited < 20_000);
            HomeScreenTest.idle(100);
        }
        assertEquals(16, PrefsStore.getInstance().getPrefs(app).getString("conf_event_id", "").length());
    }
}
