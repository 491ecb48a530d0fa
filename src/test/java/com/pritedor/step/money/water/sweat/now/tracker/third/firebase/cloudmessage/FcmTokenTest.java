package com.pritedor.step.money.water.sweat.now.tracker.third.firebase.cloudmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Job: FCM finds the app's messaging service through the manifest (action MESSAGING_EVENT) and hands it a new
 * token, which the service passes to AppLog's profile and to Adjust as the push token.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmTokenTest {

    @Test
    public void aNewTokenReachesAppLogAndAdjust() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, services.size());
        Class<? extends Service> type = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        ((FirebaseMessagingService) Robolectric.buildService(type).create().get()).onNewToken("fcm-token-1");

        assertTrue(ShadowLog.getLogsForTag("Adjust").stream().anyMatch(l -> l.msg.equals("setPushToken: fcm-token-1")));
        assertTrue(ShadowLog.getLogsForTag("[HabitGift]profile_test").stream()
                .anyMatch(l -> l.msg.equals("set profile : {\"fcm_token\":\"fcm-token-1\"}")));
    }
}
