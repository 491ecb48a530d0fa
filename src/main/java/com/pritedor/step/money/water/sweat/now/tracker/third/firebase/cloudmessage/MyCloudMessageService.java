/*
 * Receives new Firebase Cloud Messaging registration tokens, passes each one to the Rangers
 * app-log helper and the Adjust helper, then logs it.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase.cloudmessage;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.adjust.AdjustHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

public class MyCloudMessageService extends FirebaseMessagingService {


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The calls run in sequence inside one catch, so an exception in the first skips the rest
        // and never reaches the messaging service.
        try {
            RangersAppLogHelper.setFirebaseToken(s);

            AdjustHelper.setFcmToken(getApplicationContext(),s);

            LogUtil2.debug("fcm", "the token is " + s);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

}
