/*
 * Starts Firebase and passes its identifiers on to the Rangers and Adjust helpers, then offers
 * thin wrappers that log events and user properties through FirebaseAnalytics. initFirebase
 * initializes the default FirebaseApp and starts the Remote Config helper, so the other methods
 * are meant to run after it. Every wrapper ends in logEventWithBundle or setUserProperty2, which
 * debug-log the call before forwarding it. Numeric user properties are sent as decimal strings
 * built with String.valueOf.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.BackgroundExecutor;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.adjust.AdjustHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.user.UserInfo;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;

public class FirebaseHelper {
   public static void initFirebase(final Context context) {
      FirebaseApp.initializeApp(context);
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
      // Set on the calling thread, before the background task below is queued.
      analytics.setUserProperty("appsflyer_device_id", LocalCacheManager.instance.getAdId(context));
      // The OpenUDID lookup and the instance-id read run off the calling thread, so their results
      // arrive in no fixed order relative to the token callback below.
      BackgroundExecutor.getInstance().execute(new Runnable() {
         @Override
         public void run() {
            FirebaseAnalytics.getInstance(context).setUserProperty("openudid", OpenUDIDClient.getOpenUDID(context));
            RangersAppLogHelper.setFirebaseInstanceId(FirebaseAnalytics.getInstance(context).getFirebaseInstanceId());
         }
      });
      // Starts the Remote Config helper that the config classes in this package read their values
      // from.
      RemoteConfigHelper.getInstance().init(context);
      // The token arrives asynchronously; on failure nothing is forwarded and only an error is
      // logged.
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
         @Override
         public void onComplete(Task<String> task) {
            if (task.isSuccessful()) {
               String token = task.getResult();
               LogUtil2.debug("FirebaseHelper", "getToken success: " + token);

               // If the Rangers call throws, the Adjust call is skipped; either failure is only
               // logged.
               try {
                  RangersAppLogHelper.setFirebaseToken(token);
                  AdjustHelper.setFcmToken(context, token);
               } catch (Exception e) {
                  e.printStackTrace();
               } catch (Error e) {
                  e.printStackTrace();
               }
            } else {
               LogUtil2.error("FirebaseHelper", "getToken failed");
            }

         }
      });
   }

   public static void logEvent2(Context context, String eventName) {
      // Logs the event with a null bundle, that is, with no parameters.
      logEventWithBundle(context, eventName, null);
   }

   public static void logEventWithBundle(Context context, String eventName, Bundle bundle) {
      LogUtil2.debug("FirebaseHelper", "logEvent, eventName: " + eventName + ", eventValue: " + bundle);
      FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
   }

   /**
    * Sends the revenue as a checkout event in which value and price carry the same amount and
    * currency is fixed to USD; for example, 0.05 gives value=0.05 and price=0.05.
    */
   public static void reportAdRevenue(Context context, double revenue) {
      LogUtil2.debug("FirebaseHelper", "reportTotalAdsRevenue001 : " + revenue);
      Bundle bundle = new Bundle();
      bundle.putDouble("value", revenue);
      bundle.putString("currency", "USD");
      bundle.putDouble("price", revenue);
      logEventWithBundle(context, "checkout", bundle);
   }

   /**
    * Lifetime is the current time minus the stored registerTime, in milliseconds; a user
    * registered 86400000 ms ago is sent as "86400000". Nothing is sent when no user JSON is
    * cached, and parse errors are only logged.
    */
   public static void reportLifetime(Context context) {
      try {
         String userJson = LocalCacheManager.instance.getUserInfo(context);
         if (!TextUtils.isEmpty(userJson)) {
            UserInfo info = new Gson().fromJson(userJson, UserInfo.class);
            setLongUserProperty(context, "lt_in_millis", System.currentTimeMillis() - info.registerTime);
         }
      } catch (Exception e) {
         e.printStackTrace();
      } catch (Error e) {
         e.printStackTrace();
      }

   }

   /**
    * A null info sends nothing; otherwise both properties are set, one after the other.
    */
   public static void reportRegister(Context context, UserInfo info) {
      if (info != null) {
         setLongUserProperty(context, "user_register_t", info.registerTime);
         setIntUserProperty(context, "user_init_app_ver_code", info.initAppVersionCode);
      }
   }

   public static void setIntUserProperty(Context context, String key, int value) {
      setUserProperty2(context, key, String.valueOf(value));
   }

   public static void setLongUserProperty(Context context, String key, long value) {
      setUserProperty2(context, key, String.valueOf(value));
   }

   public static void setUserProperty2(Context context, String key, String value) {
      LogUtil2.debug("FirebaseHelper", "setUserProperty, key: " + key + ", value: " + value);
      FirebaseAnalytics.getInstance(context).setUserProperty(key, value);
   }
}
