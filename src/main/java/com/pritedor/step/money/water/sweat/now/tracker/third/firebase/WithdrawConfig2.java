/*
 * Loads four withdraw-related Remote Config values on first use and keeps the parsed results on
 * the singleton. Each getter checks its cache, whether an empty list, empty text or a null object,
 * and loads only then. A filled list is therefore never refreshed, while an empty result is read
 * again on every call. The two list loaders map items to WithdrawData with Gson, one from an
 * object keyed by media source and the other from a plain array. The count limit is parsed as an
 * integer on each call, and the config object is returned as a raw JSONObject.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Withdraw config provider that supports:
 * - Media-source-specific withdraw lists, falling back to the "default" list
 * - A JSON config object
 * - Withdraw-limit count parsing (1 when not configured)
 * - A second withdraw list read from a JSON array
 */
public class WithdrawConfig2 {
   public static WithdrawConfig2 instance;
   public String configJson;
   /**
    * Filled from the object keyed by media source.
    */
   public List<WithdrawData> localWithdrawList = new ArrayList<>();
   /**
    * Written by both list loaders, so it holds whichever string was read last.
    */
   public String localJson;
   public JSONObject configObject;
   public String limitText;
   public List<WithdrawData> withdrawList2 = new ArrayList<>();

   public static WithdrawConfig2 getInstance() {
      if (instance == null) {
         synchronized (WithdrawConfig2.class) {
            if (instance == null) {
               instance = new WithdrawConfig2();
            }
         }
      }

      return instance;
   }

   public final void loadLocalWithdrawList(Context context) {
      String json = RemoteConfigHelper.getInstance().getWithdrawConfigPix();
      this.localJson = json;
      if (TextUtils.isEmpty(json)) {
         return;
      }

      try {
         // Cleared before parsing, so a failure partway through leaves only the items read so far.
         this.localWithdrawList.clear();
         JSONObject config = new JSONObject(this.localJson);
         // Lowercased to match the config keys: a cached "Organic" looks up "organic", and a
         // source with no key of its own falls back to "default".
         String mediaSource = LocalCacheManager.instance.getAfMediaSource(context).toLowerCase();
         JSONArray mediaArray = config.optJSONArray(mediaSource);
         JSONArray array = mediaArray;
         if (mediaArray == null) {
            array = config.optJSONArray("default");
         }

         if (array != null && array.length() > 0) {
            int length = array.length();

            for(int i = 0; i < length; ++i) {
               JSONObject item = array.optJSONObject(i);
               // Each item is turned back into a JSON string so that Gson can map it to
               // WithdrawData.
               WithdrawData data = new Gson().fromJson(item.toString(), WithdrawData.class);
               if (data != null) {
                  this.localWithdrawList.add(data);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } catch (Error e) {
         e.printStackTrace();
      }

   }

   /**
    * Only stores the raw text; getCountLimit parses it on every call.
    */
   public final void loadCountLimit() {
      this.limitText = RemoteConfigHelper.getInstance().getWithdrawLimits();
   }

   public final void loadConfigObject() {
      String json = RemoteConfigHelper.getString2("withdraw_config_pag_bank"); // an object: "new"/"free", then channel or "default"
      this.configJson = json;
      if (TextUtils.isEmpty(json)) {
         return;
      }

      try {
         // A parse failure leaves configObject null, so getConfigObject tries again on its next
         // call.
         this.configObject = new JSONObject(this.configJson);
      } catch (Exception e) {
         e.printStackTrace();
      } catch (Error e) {
         e.printStackTrace();
      }

   }

   public final void loadWithdrawList() {
      String json = RemoteConfigHelper.getInstance().getWithdrawNewChannel();
      this.localJson = json;
      if (TextUtils.isEmpty(json)) {
         return;
      }

      try {
         this.withdrawList2.clear();
         JSONArray array = new JSONArray(this.localJson);
         if (array.length() > 0) {
            int length = array.length();

            for(int i = 0; i < length; ++i) {
               JSONObject item = array.optJSONObject(i);
               WithdrawData data = new Gson().fromJson(item.toString(), WithdrawData.class);
               if (data != null) {
                  this.withdrawList2.add(data);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } catch (Error e) {
         e.printStackTrace();
      }

   }

   public List<WithdrawData> getWithdrawList() {
      // An empty list triggers a reload, so a config that yields no items is read again on every
      // call.
      if (this.withdrawList2.size() == 0) {
         this.loadWithdrawList();
      }

      return this.withdrawList2;
   }

   public List<WithdrawData> getLocalWithdrawList(Context context) {
      if (this.localWithdrawList.size() == 0) {
         this.loadLocalWithdrawList(context);
      }

      return this.localWithdrawList;
   }

   /**
    * Falls back to 1 when the text is empty or not a plain integer: "3" gives 3, while "3.0" or "
    * 3" give 1.
    */
   public int getCountLimit() {
      if (TextUtils.isEmpty(this.limitText)) {
         this.loadCountLimit();
      }

      if (TextUtils.isEmpty(this.limitText)) {
         return 1;
      }

      try {
         return Integer.parseInt(this.limitText);
      } catch (NumberFormatException e) {
         return 1;
      }
   }

   /**
    * Can return null when the config is empty or not a valid JSON object.
    */
   public JSONObject getConfigObject() {
      if (this.configObject == null) {
         this.loadConfigObject();
      }

      return this.configObject;
   }
}
