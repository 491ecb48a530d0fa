/*
 * Keeps a list of GAIDs parsed from the Remote Config filter-user JSON array and reports whether
 * the cached device GAID is in it. The constructor loads once. isGaidBlocked loads again whenever
 * the stored string is still empty, so a value fetched later is used on a later call.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.gaid.GaidCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GaidBlockList {
   public static GaidBlockList instance;
   public String gaidJson;
   public List<String> blockedGaids = new ArrayList<>();

   public GaidBlockList() {
      this.init();
   }

   public static GaidBlockList getInstance() {
      if (instance == null) {
         synchronized (GaidBlockList.class) {
            if (instance == null) {
               instance = new GaidBlockList();
            }
         }
      }

      return instance;
   }

   public final void init() {
      this.loadBlockList();
   }

   public final void loadBlockList() {
      String json = RemoteConfigHelper.getInstance().getFilterUser();
      this.gaidJson = json;
      if (!TextUtils.isEmpty(json)) {
         try {
            JSONArray array = new JSONArray(this.gaidJson);
            if (array.length() > 0) {
               int length = array.length();

               for(int i = 0; i < length; ++i) {
                  // Entries are appended to whatever the list already holds.
                  this.blockedGaids.add(array.getString(i));
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         } catch (Error e) {
            e.printStackTrace();
         }

      }
   }

   public boolean isGaidBlocked() {
      if (TextUtils.isEmpty(this.gaidJson)) {
         this.loadBlockList();
      }

      String gaid = GaidCache.getGaid();
      // Exact string match; an empty list, as when no config has arrived, gives false.
      if (this.blockedGaids.contains(gaid)) {
         return true;
      } else {
         return false;
      }
   }
}
