/*
 * Turns a Remote Config JSON array of {time, interval} pairs into thresholds and, on each
 * reportGameTime call, sends a one-time event for every threshold that the given play time has
 * reached while the account is still within that threshold's interval. Thresholds are parsed again
 * on every call, so a config change applies from the next report. Account age comes from
 * PlayWellUserManager, with UserInfoHelper as the fallback. A LocalCacheManager flag keyed by
 * event name stops each milestone from being sent twice. Because the method is synchronized on the
 * instance, calls through the singleton check and set that flag one at a time.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports game play-time milestone events.
 *
 * Each milestone has its own minimum-time threshold and an elapsed-time window.
 * When the user's playtime crosses a milestone and the elapsed time since creation
 * is within the window, the event is reported once (guarded by LocalCacheManager).
 */
public class GameTimeReporter {
   public float startValue;
   public List<TimeThreshold> thresholds = new ArrayList<>();
   public static GameTimeReporter instance;

   public GameTimeReporter() {
      this.startValue = -1.0F;
   }

   public static GameTimeReporter getInstance() {
      if (instance == null) {
         synchronized (GameTimeReporter.class) {
            if (instance == null) {
               instance = new GameTimeReporter();
            }
         }
      }

      return instance;
   }

   public final void loadThresholds() {
      String json = RemoteConfigHelper.getInstance().getAppGameTime();
      if (!TextUtils.isEmpty(json)) {
         try {
            JSONArray thresholdArray = new JSONArray(json);
            // An empty array keeps the earlier thresholds; a non-empty one replaces them all.
            if (thresholdArray.length() > 0) {
               this.thresholds.clear();
               int length = thresholdArray.length();

               for(int i = 0; i < length; ++i) {
                  // A non-object entry throws here into the outer catch, which ends the loop with
                  // the thresholds parsed so far.
                  JSONObject thresholdObject = thresholdArray.getJSONObject(i);

                  try {
                     GameTimeReporter.TimeThreshold threshold = new GameTimeReporter.TimeThreshold();
                     // optInt and optLong give 0 for a missing key, so an entry without time
                     // matches any non-negative play time.
                     threshold.time = thresholdObject.optInt("time");
                     threshold.interval = thresholdObject.optLong("interval");
                     this.thresholds.add(threshold);
                  } catch (Exception e) {
                     e.printStackTrace();
                  } catch (Error e) {
                     e.printStackTrace();
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         } catch (Error e) {
            e.printStackTrace();
         }

      }
   }

   public synchronized void reportGameTime(Context context, int gameTime) {
      this.loadThresholds();
      PlayWellUserManager userManager = PlayWellUserManager.getInstance();
      long createdTime = userManager.getCreatedTime(context);
      // A created time of zero or below from the SDK is treated as unknown, and the helper's
      // stored time is used.
      if (createdTime <= 0L) {
              createdTime = UserInfoHelper.getCreatedTime(context);
      }

      List<TimeThreshold> thresholdList = this.thresholds;
      if (thresholdList != null && thresholdList.size() != 0) {
         long elapsed = System.currentTimeMillis() - createdTime;

         for (GameTimeReporter.TimeThreshold threshold : this.thresholds) {
            // Both conditions must hold. Example: time 30 and interval 86400000 fire for gameTime
            // 45 only within one day of creation, since elapsed is in milliseconds.
            if (gameTime >= threshold.time && elapsed <= threshold.interval) {
               // The name embeds the threshold, such as user_game_time_30, and also serves as the
               // cache key.
               String eventName = "user_game_time_" + threshold.time;
               LocalCacheManager cache = LocalCacheManager.instance;
               if(!cache.isUserTimeGameReported(context, eventName)) {
                  EventReporter.reportUserGameTime2(context, eventName);
                  // Marked only after the report call returns, so a throwing reporter leaves the
                  // milestone unmarked for the next call.
                  cache.setUserTimeGameReported(context, eventName);
               }
            }
         }

      }
   }

   public static class TimeThreshold {
      public int time;
      public long interval;
   }
}
