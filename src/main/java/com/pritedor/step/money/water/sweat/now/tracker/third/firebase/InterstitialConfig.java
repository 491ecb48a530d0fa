package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that reads the float view configuration from Remote Config.
 *
 * Expected JSON structure:
 * {
 *   "enable": true,
 *   "show_interval": [ ... ]
 * }
 *
 * - enable: whether the feature is active.
 * - show_interval: list of integer intervals.
 *
 * If the config is missing, enable stays false. Parse errors are ignored.
 */
public class InterstitialConfig {
   public static InterstitialConfig instance;
   public List<Integer> showIntervals;
   public boolean enable;

   public InterstitialConfig() {
      this.loadConfig();
   }

   public static InterstitialConfig getInstance() {
      if (instance == null) {
         synchronized (InterstitialConfig.class) {
            if (instance == null) {
               instance = new InterstitialConfig();
            }
         }
      }

      return instance;
   }

   public final void loadConfig() {
      String json = RemoteConfigHelper.getInstance().getFloatViewConfig();
      if (TextUtils.isEmpty(json)) {
         return;
      }

      try {
         JSONObject config = new JSONObject(json);
         this.enable = config.optBoolean("enable", false);
         JSONArray intervalArray = config.optJSONArray("show_interval");
         if (intervalArray != null && intervalArray.length() > 0) {
            this.showIntervals = new ArrayList<>();
            int length = intervalArray.length();

            for(int i = 0; i < length; ++i) {
               this.showIntervals.add((Integer)intervalArray.get(i));
            }
         }
      } catch (Exception e) {
      } catch (Error e) {
      }

   }

   public boolean isEnabled() {
      return this.enable;
   }
}
