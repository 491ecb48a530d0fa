package com.meta.fraud.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Job: the fraud SDK's fingerprint report (MetaFraud.reportFPInfo, sent when the offer wall loads) goes to the
 * server of the app's one setting (ServerUrls, set by SdkInitializer), which answers it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FraudReportServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theFingerprintReportReachesTheServerOfTheAppsSetting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.getInstance().initialize(app);
        ShadowLog.setLoggable("Fraud", Log.VERBOSE);
        MetaFraud.getInstance().reportFPInfo(app, "request-1");

        long end = System.currentTimeMillis() + 20_000;
        while (ShadowLog.getLogsForTag("Fraud").stream().noneMatch(l -> l.msg.contains("send fp info result") && l.msg.contains("report_id"))) {
            assertTrue("no answer: " + ShadowLog.getLogsForTag("Fraud"), System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
