/*
 * Parses the Remote Config extra-reward JSON once, in the constructor of the lazily created
 * singleton, and returns the results through plain getters. No shown code loads it again, so a
 * value that was empty at construction leaves the field defaults in place for the life of the
 * instance.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that reads a task configuration from Remote Config.
 *
 * Expected JSON structure:
 * {
 *   "enable": true,
 *   "task_id": "...",
 *   "limit": 1,
 *   "task_filter": ["filter1", "filter2"]
 * }
 *
 * Missing keys fall back to enable=false, task_id="", limit=1.
 */
public class TaskConfig {
   public static TaskConfig instance;
   public boolean enable;
   public String taskId = "";
   public int limit = 1;
   public List<String> taskFilter = new ArrayList<>();

   public TaskConfig() {
      this.loadConfig();
   }

   public static TaskConfig getInstance() {
      if (instance == null) {
         synchronized (TaskConfig.class) {
            if (instance == null) {
               instance = new TaskConfig();
            }
         }
      }

      return instance;
   }

   public final void loadConfig() {
      String json = RemoteConfigHelper.getInstance().getExtraRewardConfig();
      if (TextUtils.isEmpty(json)) {
         return;
      }

      try {
         // Keys are read in order, so a failure while reading task_filter still leaves enable,
         // task_id and limit set.
         JSONObject config = new JSONObject(json);
         this.enable = config.optBoolean("enable", false);
         this.taskId = config.optString("task_id", "");
         this.limit = config.optInt("limit", 1);
         JSONArray filterArray = config.optJSONArray("task_filter");
         // A task_filter array that is present replaces the list even when it is empty; a missing
         // one keeps the earlier contents.
         if (filterArray != null) {
            this.taskFilter.clear();
            int length = filterArray.length();

            for(int i = 0; i < length; ++i) {
               this.taskFilter.add(filterArray.getString(i));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } catch (Error e) {
         e.printStackTrace();
      }

   }

   public boolean isEnabled() {
      return this.enable;
   }

   public String getTaskId() {
      return this.taskId;
   }

   public int getLimit() {
      return this.limit;
   }

   /**
    * Returns the list held by the instance, so changes a caller makes to it are seen by every
    * other caller.
    */
   public List<String> getTaskFilter() {
      return this.taskFilter;
   }
}
