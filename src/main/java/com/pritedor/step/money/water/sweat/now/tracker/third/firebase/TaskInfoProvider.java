/*
 * Maps Remote Config strings into check-in task beans with Gson, one config key per getter.
 * Nothing is cached: every call reads and parses again, so the latest fetched value is used. Each
 * getter returns null when its string is empty or parsing throws, so callers have to handle null.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.BonusTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.StepTaskInfo;

public class TaskInfoProvider {
   /**
    * The class holds no other fields, so the singleton only saves building new instances.
    */
   public static TaskInfoProvider instance;

   public static TaskInfoProvider getInstance() {
      if (instance == null) {
         synchronized (TaskInfoProvider.class) {
            if (instance == null) {
               instance = new TaskInfoProvider();
            }
         }
      }

      return instance;
   }

   /**
    * Reads the daily bonus config into a BonusTaskInfo; a new Gson is built on every call.
    */
   public BonusTaskInfo getBonusTaskInfo() {
      String json = RemoteConfigHelper.getInstance().getCheckInDailyBonusConfig();
      if (TextUtils.isEmpty(json)) {
         return null;
      } else {
         try {
            BonusTaskInfo info = new Gson().fromJson(json, BonusTaskInfo.class);
            return info;
         } catch (Exception e) {
            e.printStackTrace();
         } catch (Error e) {
            e.printStackTrace();
         }

         // Reached only after a caught parse failure.
         return null;
      }
   }

   /**
    * The four DailyTaskInfo getters differ only in their key. This one reads the drink config,
    * getDailyTaskInfo reads the breath config, getLastDailyTaskInfo reads the plain daily task
    * config and getPendingDailyTaskInfo reads the video config.
    */
   public DailyTaskInfo getCachedDailyTaskInfo() {
      String json = RemoteConfigHelper.getInstance().getCheckInDailyDrinkConfig();
      if (TextUtils.isEmpty(json)) {
         return null;
      } else {
         try {
            DailyTaskInfo info = new Gson().fromJson(json, DailyTaskInfo.class);
            return info;
         } catch (Exception e) {
            e.printStackTrace();
         } catch (Error e) {
            e.printStackTrace();
         }

         return null;
      }
   }

   public DailyTaskInfo getDailyTaskInfo() {
      String json = RemoteConfigHelper.getInstance().getCheckInDailyTaskBreathConfig();
      if (TextUtils.isEmpty(json)) {
         return null;
      } else {
         try {
            DailyTaskInfo info = new Gson().fromJson(json, DailyTaskInfo.class);
            return info;
         } catch (Exception e) {
            e.printStackTrace();
         } catch (Error e) {
            e.printStackTrace();
         }

         return null;
      }
   }

   public DailyTaskInfo getLastDailyTaskInfo() {
      String json = RemoteConfigHelper.getInstance().getCheckInDailyTaskConfig();
      if (TextUtils.isEmpty(json)) {
         return null;
      } else {
         try {
            DailyTaskInfo info = new Gson().fromJson(json, DailyTaskInfo.class);
            return info;
         } catch (Exception e) {
            e.printStackTrace();
         } catch (Error e) {
            e.printStackTrace();
         }

         return null;
      }
   }

   public DailyTaskInfo getPendingDailyTaskInfo() {
      String json = RemoteConfigHelper.getInstance().getCheckInDailyVideoConfig();
      if (TextUtils.isEmpty(json)) {
         return null;
      } else {
         try {
            DailyTaskInfo info = new Gson().fromJson(json, DailyTaskInfo.class);
            return info;
         } catch (Exception e) {
            e.printStackTrace();
         } catch (Error e) {
            e.printStackTrace();
         }

         return null;
      }
   }

   /**
    * Only the step config maps to StepTaskInfo; it follows the same null-on-empty and
    * null-on-failure rules.
    */
   public StepTaskInfo getStepTaskInfo() {
      String json = RemoteConfigHelper.getInstance().getCheckInDailyStepConfig();
      if (TextUtils.isEmpty(json)) {
         return null;
      } else {
         try {
            StepTaskInfo info = new Gson().fromJson(json, StepTaskInfo.class);
            return info;
         } catch (Exception e) {
            e.printStackTrace();
         } catch (Error e) {
            e.printStackTrace();
         }

         return null;
      }
   }
}
