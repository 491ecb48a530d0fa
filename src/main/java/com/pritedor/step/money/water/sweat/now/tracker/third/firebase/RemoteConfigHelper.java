/*
 * Wraps Firebase Remote Config: init sets a 60-second minimum fetch interval and bundled defaults,
 * starts a fetch-and-activate, and listens for real-time updates. Each completed fetch or
 * activation reaches onFetchComplete on BackgroundExecutor through FetchCompleteListener; success
 * reads a fixed list of keys, schedules another fetch in five minutes and pushes event settings,
 * while failure retries with a growing delay. Most getters read one key, narrow it to the entry
 * for the device's media source or to "default" via extractCountryObject or extractCountryArray,
 * then return the JSON text or a Gson-built object, with empty input or parse failure giving empty
 * text or null.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.meta.sdk.core.meta.duration.TimeCheatConfig;
import com.app.meta.sdk.core.meta.redirect.RedirectConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.acts.dailysign.DailySign;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideConfig;
import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV3;
import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.reward.NewbieAssetReward;
import com.pritedor.step.money.water.sweat.now.tracker.acts.temu.Benefits;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.BackgroundExecutor;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.bean.WithdrawNotify;
import com.callevex.base.sdk.event.comm.EventControl;
import com.callevex.base.sdk.event.comm.LegacyEventHelper;
import com.callevex.base.sdk.onesignal.channel.ChannelConfig;
import com.callevex.base.sdk.onesignal.creative.CreativeLibrary;
import com.callevex.base.sdk.onesignal.scene.SceneLimit;
import com.sweat.now.record.daily.fun.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfigHelper {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking; getters that pass the
     * context field depend on init having stored it first, since it stays null until then.
     */
    public static final RemoteConfigHelper instance = new RemoteConfigHelper();
    public Context context;
    /**
     * Built in init and reused by the first fetch, every retry and scheduled fetch, and each
     * real-time activation, so all of those results arrive at onFetchComplete.
     */
    public OnCompleteListener<Boolean> fetchCompleteListener;
    /**
     * Incremented each time a retry fires and reset only by init, so a successful fetch does not
     * shorten the delays of later retries.
     */
    public int retryCount = 0;

    /**
     * Static cache for getEventBlackList; once it holds a parsed object it is returned without
     * reading the key again, so later config updates do not replace it.
     */
    public static EventBlackList eventBlackList;

    public RemoteConfigHelper() {
    }

    public static RemoteConfigHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so this long-lived singleton holds no Activity.
        this.context = context.getApplicationContext();
        retryCount = 0;
        try {
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Firebase serves cached values instead of contacting the server when a fetch comes
            // within 60 seconds of the last successful one; the five-minute scheduled refresh
            // stays above that interval.
            firebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60)
                    .build());
            // The bundled XML defaults answer getString for any key the server has not supplied.
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults_br);
            // The listener must be assigned before fetchAndActivate2 and the update listener
            // below, because both attach this field; it keeps the context argument as given rather
            // than the application context.
            fetchCompleteListener = new FetchCompleteListener(this, context);
            fetchAndActivate2();
            firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
                @Override
                public void onError(FirebaseRemoteConfigException error) {
                    LogUtil2.errorWithThrowable("RemoteConfigHelper", "Config update error with code: " + error.getCode(), error);
                }

                @Override
                public void onUpdate(ConfigUpdate configUpdate) {
                    LogUtil2.debug("RemoteConfigHelper", "Config updated success, keys: " + configUpdate.getUpdatedKeys());
                    // Real-time updates only download new values, so they are activated here and
                    // the activation result goes through the same listener, making onFetchComplete
                    // run again for each update.
                    firebaseRemoteConfig.activate().addOnCompleteListener(fetchCompleteListener);
                }
            });
        } catch (Exception | Error error) {
            // Exceptions and Errors during setup are printed and swallowed, so init never throws
            // to its caller.
            error.printStackTrace();
        }
    }

    /**
     * Reached on a BackgroundExecutor thread via FetchResultTask for every fetch or activation
     * result; the task's Boolean value is not read, only whether the task succeeded.
     */
    public final void onFetchComplete(Context context, Task<Boolean> task) {
        if (task.isSuccessful()) {
            LogUtil2.debug("RemoteConfigHelper", "fetchAndActivate onComplete: Success");
            // Each listed key is read once after success; the returned strings are discarded, so
            // the loop has no effect beyond the getString calls themselves.
            String[] keys = {
                "task_reward_info",
                "offer_wall_task_info",
                "filter_country",
                "filter_user",
                "anti_config",
                "gp_review_config",
                "offer_wall_window_config",
                "withdraw_config_pix",
                "withdraw_new_channel",
                "cash_ratio",
                "daily_habits",
                "showInterstitial",
                "taichi_config",
                "vip_group_config",
                "invite_config",
                "task_use_time_config_new",
                "report_offer_status",
                "v3_install_active",
            };
            for (String str : keys) {
                getString2(str);
            }
            // Each success queues another fetch five minutes later, so periodic refresh continues
            // as long as fetches succeed; a failure switches to retryFetch, and a later successful
            // retry resumes this cycle.
            scheduleFetch();
            FirebaseTracker.INSTANCE.onConfigFetched(context);
            // Event settings are rebuilt from the newly activated values on every success and
            // handed to LegacyEventHelper; a missing, empty or unparsable event_control entry
            // hands over null.
            LegacyEventHelper.setEventControl(getEventControl(context));
        } else {
            LogUtil2.error("RemoteConfigHelper", "fetchAndActivate onComplete: Fail");
            retryFetch();
        }
    }

    // 重试间隔随次数递增，最长30秒
    public final void retryFetch() {
        // With retryCount 0 the wait is 3000 ms, then 6000 and 9000 ms, reaching the 30000 ms cap
        // at retryCount 9 and staying there for every later failure.
        long delay = Math.min(3000 * (retryCount + 1), 30_000);
        // The retry is posted to the main looper, so fetchAndActivate2 is called from the main
        // thread even though onFetchComplete ran on BackgroundExecutor.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Integer division, so a 3000 ms delay logs as 3s.
                LogUtil2.debug("RemoteConfigHelper", "retryFetchConfig after " + delay / 1000 + "s");
                // The count rises only when the retry actually fires, so the next failure computes
                // a longer delay from the new value.
                retryCount++;
                fetchConfig(RemoteConfigHelper.this);
            }
        }, delay);
    }

    public final void scheduleFetch() {
        // The delay is in minutes and is multiplied by 60_000 when posting, so 5 becomes 300000
        // ms.
        long delay = 5L;
        LogUtil2.debug("RemoteConfigHelper", "fetchConfigTimely after: " + delay + "min");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchConfig(RemoteConfigHelper.this);
            }
        }, delay * 60_000);
    }



    /**
     * Every fetch goes through here: init, retries and scheduled refreshes all reuse the shared
     * listener, which is null if init has not run.
     */
    public final void fetchAndActivate2() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(fetchCompleteListener);
    }


    /**
     * Bridges the Firebase completion callback to onFetchComplete; listeners added without an
     * executor are called on the main thread, so the key reads and event setup are moved onto
     * BackgroundExecutor.
     */
    public static class FetchCompleteListener implements OnCompleteListener<Boolean> {

        public final RemoteConfigHelper helper;
        public final Context context;

        public FetchCompleteListener(RemoteConfigHelper helper, Context context) {
            this.helper = helper;
            this.context = context;
        }

        @Override
        public void onComplete(Task<Boolean> task) {
            // Only hands off; the result is processed later on BackgroundExecutor.
            BackgroundExecutor.getInstance().execute(new FetchResultTask(this, task));
        }


        /**
         * Carries the listener and the finished task to the executor thread, where onFetchComplete
         * receives the context stored in the listener.
         */
        public static class FetchResultTask implements Runnable {
            public final FetchCompleteListener outer;
            public final Task task;
            public FetchResultTask(FetchCompleteListener fetchCompleteListener, Task task) {
                this.outer = fetchCompleteListener;
                this.task = task;
            }
            @Override
            public void run() {
                outer.helper.onFetchComplete(outer.context, task);
            }
        }


    }

    /**
     * Static forwarder used by the posted retry and refresh Runnables.
     */
    public static void fetchConfig(RemoteConfigHelper remoteConfigHelper) {
        remoteConfigHelper.fetchAndActivate2();
    }



    /**
     * All key reads go through here; Firebase returns an empty string for keys with no server or
     * default value, and any exception or Error is also turned into an empty string, so callers
     * treat empty text as not configured.
     */
    public static String getString2(String key) {
        try {
            return FirebaseRemoteConfig.getInstance().getString(key);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return "";
        }
    }



    // 2、获取国家限制配置
    public String getFilterCountry() {
        // Returned raw, without narrowing to the media source, unlike most getters here.
        return getString2("filter_country");
    }

    // 2、新人素材限制 newbie_creative_restrict
    public String getNewbieCreativeRestrict() {
        // Narrowed to the object under the media source, or under default when that key is absent;
        // empty when the selected entry is missing, not an object or has no fields.
        String joChild = getString2( "newbie_creative_restrict");
        return extractCountryObject(context, joChild);
    }


    // 2、daily_sign_reward 连续登录签到
    public DailySign getDailySignReward() {
        String joChild = getString2( "daily_sign_reward");
        // An empty raw value returns null before parsing; extraction or Gson failures inside the
        // try are printed and also end in null.
        if (TextUtils.isEmpty(joChild)) {
            return null;
        }
        try {
            joChild = extractCountryObject(context, joChild);
            if (!TextUtils.isEmpty(joChild)) {
                Gson gson = new Gson();
                DailySign daily = gson.fromJson(joChild, DailySign.class);
                return daily;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    // 2、每日习惯 daily_habits
    public String getDailyHabits() {
        return getString2( "daily_habits");
    }


    public String getDailyTaskCleanCtrlConfig() {
        String config = getString2("daily_task_clean_ctrl_config");
        config = extractCountryObject(context, config);
        return config;
    }

    // 2、事件拦截名单
    public EventBlackList getEventBlackList(Context context) {
        if (eventBlackList == null) {
            String json = getString2( "event_black_list");
            // Extraction uses the context argument here, whereas getEventControl and the OneSignal
            // getters ignore theirs and use the field set by init.
            json = extractCountryObject(context, json);
            try {
                Gson gson = new Gson();
                // Gson returns null for empty input, so when nothing is configured the cache stays
                // null and the next call reads the key again.
                eventBlackList = gson.fromJson(json, EventBlackList.class);
            } catch (Exception | Error e) {
                e.printStackTrace();
                eventBlackList = null;
            }
        }
        return eventBlackList;
    }

    public EventControl getEventControl(Context context) {
        String json = getString2( "event_control");
        // The context parameter is unused; extraction relies on the field set by init.
        json = extractCountryObject(this.context, json);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                EventControl eventControl = gson.fromJson(json, EventControl.class);
                return eventControl;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getExtraRewardConfig() {
        String config = getString2("extra_reward_config");
        config = extractCountryObject(context, config);
        return config;
    }

    public String getFloatViewConfig() {
        String config = getString2("float_view_config");
        config = extractCountryObject(context, config);
        return config;
    }

    // 2、强更提示
    public String getForceUpdateConfig() {
        String forceUpdateConfig = getString2("force_update_config");
        forceUpdateConfig = extractCountryObject(context, forceUpdateConfig);
        return forceUpdateConfig;
    }

    // 2、形式广告 form_advertiser_config
    public String getFormAdvertiserConfig() {
        String config = getString2("form_advertiser_config");
        config = extractCountryObject(context, config);
        return config;
    }


    // 2、获取宝石兑换配置 gems_exchange_config
    public String getGemsExchangeConfig() {
        String config = getString2("gems_exchange_config");
        // Array form: the selected entry must be a JSON array, so a config shaped like {"default":
        // [...]} is expected.
        config = extractCountryArray(context, config);
        return config;
    }


    // 2、V2帮助中心 v2_helper_center
    public String getV2HelperCenter() {
        String config = getString2("v2_helper_center");
        config = extractCountryObject(context, config);
        return config;
    }



    // 2、获取安装激活配置
    public InstallActiveV3 getV3InstallActive() {
        String installActiveConfig = getString2( "v3_install_active");
        // Here the empty check comes before extraction, and the Gson call is the only step inside
        // the try.
        if (TextUtils.isEmpty(installActiveConfig)) {
            return null;
        }
        installActiveConfig = extractCountryObject(context, installActiveConfig);
        if (!TextUtils.isEmpty(installActiveConfig)) {
            Gson gson = new Gson();
            try {
                InstallActiveV3 installActiveV3 = gson.fromJson(installActiveConfig, InstallActiveV3.class);
                return installActiveV3;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static InstallerConfig getInstallerConfig() {
        String config = getString2("installer_config");
        // Static and not narrowed: the raw string, empty when the key is missing or the read
        // failed, goes straight to InstallerConfig.fromJson2.
        InstallerConfig installerConfig = InstallerConfig.fromJson2(config);
        return installerConfig;
    }



    public String getKeepPlayConfig() {
        String config = getString2( "keep_play_config");
        config = extractCountryObject(context, config);
        return config;
    }

    // 按媒体来源取布尔值，没有则取 default
    public final String extractBooleanValue(Context context, String json) {
        // Empty input returns an empty string before the media source is looked up.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        String mediaSource = LocalCacheManager.instance.getAfMediaSource(context);
        try {
            JSONObject taskJo = new JSONObject(json);
            String value = "";

            // For {"src":true,"default":false} a media source of src yields "true" and any other
            // yields "false"; a value that is neither a boolean nor the text true or false reads
            // as false. Unlike the two extract methods below, the media source is matched without
            // lowercasing.
            boolean vi = taskJo.has(mediaSource);
            if (vi) {
                value = String.valueOf(taskJo.optBoolean(mediaSource));
            } else if (taskJo.has("default")) {
                value = String.valueOf(taskJo.optBoolean("default"));
            }
            // value stays empty only when neither key exists, so that case returns an empty string
            // rather than "false".
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return value;
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getMediaSourceChangeConfig() {
        return getString2("media_source_change_config");
    }
    public String getMediaSourceCheck() {
        String config = getString2( "media_source_check");
        // Reduced to the text "true", "false" or empty by extractBooleanValue.
        config = extractBooleanValue(context, config);
        return config;
    }


    public final String extractCountryArray(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        // Keys are matched against the lowercased media source, so per-source keys need to be
        // written in lowercase to be selected.
        String channel = LocalCacheManager.instance.getAfMediaSource(context).toLowerCase();
        try {
            JSONObject taskJo = new JSONObject(json);
            JSONArray taskAa = null;
            // A present key always wins, even when its value is not an array or is empty: for
            // {"default":["a"],"x":[]} and source X the result is empty, with no fallback to
            // default.
            if (taskJo.has(channel)) {
                taskAa = taskJo.optJSONArray(channel);
            } else {
                taskAa = taskJo.optJSONArray("default");
            }
            if (taskAa == null || taskAa.length() == 0) {
                return "";
            }
            // The array's own toString text is returned, so the result is re-serialized JSON, not
            // the original substring.
            return taskAa.toString();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Object counterpart of extractCountryArray with the same lowercased-key selection and no
     * fallback once the media-source key exists; a value there that is not an object yields empty.
     */
    public final String extractCountryObject(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        String channel = LocalCacheManager.instance.getAfMediaSource(context).toLowerCase();
        try {
            JSONObject taskJo = new JSONObject(json);
            JSONObject taskAa = null;
            if (taskJo.has(channel)) {
                taskAa = taskJo.optJSONObject(channel);
            } else {
                taskAa = taskJo.optJSONObject("default");
            }
            if (taskAa == null || taskAa.length() == 0) {
                return "";
            }
            return taskAa.toString();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return "";
    }



    public NetworkInternalConfig getNetworkInternalConfig() {
        String json = getString2( "network_internal_config");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            json = extractCountryObject(context, json);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                NetworkInternalConfig networkConfig = gson.fromJson(json, NetworkInternalConfig.class);
                return networkConfig;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    // 2、newbie_reward_config
    public NewbieAssetReward getNewbieRewardConfig() {
        String json = getString2( "newbie_reward_config");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            json = extractCountryObject(context, json);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                NewbieAssetReward newbieReward = gson.fromJson(json, NewbieAssetReward.class);
                return newbieReward;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }


    // 2、newbie_reward_ticket
    public String getNewbieRewardTicket() {
        String json = getString2( "newbie_reward_ticket");
        json = extractCountryObject(context, json);
        return json;
    }

    public NotifyGetCoinTask getNotifyGetCoin() {
        String config = getString2( "notify_get_coin");
        config = extractCountryObject(context, config);
        // Emptiness is checked after extraction, so a missing key and a missing media-source or
        // default entry both give null.
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            NotifyGetCoinTask notifyGetCoin = gson.fromJson(config, NotifyGetCoinTask.class);
            return notifyGetCoin;
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }


    // 2、获取 OneSignal 渠道配置
    public ChannelConfig getOneSignalChannelConfig(Context context) {
        String json = getString2( "onesignal_channel_config");
        json = extractCountryObject(this.context, json);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                ChannelConfig cc = gson.fromJson(json, ChannelConfig.class);
                return cc;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 2、获取 OneSignal 推送素材库
    public CreativeLibrary getOneSignalCreativeLibrary(Context context) {
        String json = getString2( "onesignal_creative_library");
        json = extractCountryObject(this.context, json);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                CreativeLibrary cc = gson.fromJson(json, CreativeLibrary.class);
                return cc;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    // 2、OfferTag配置
    public String getOfferTagConfig() {
        String config = getString2("offer_tag_config");
        config = extractCountryArray(context, config);
        return config;
    }

    // 2、Offerwall广告配置 offer_wall_ad_config
    public String getOfferWallAdConfig() {
        String config = getString2("offer_wall_ad_config");
        config = extractCountryObject(context, config);
        return config;
    }

    public RateUsConfig getRateUsConfig() {
        String json = getString2( "rate_us_config");
        json = extractCountryObject(context, json);
        // As in getNotifyGetCoin, emptiness is tested after extraction, so a missing key or a
        // missing entry both return null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            RateUsConfig cc = gson.fromJson(json, RateUsConfig.class);
            return cc;
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        return null;
    }

    // 2、获取推荐配置recommend_config
    public String getRecommendConfig() {
        String json = getString2( "recommend_config");
        json = extractCountryObject(context, json);
        return json;
    }

    // 2、获取跳转配置redirect_config
    public RedirectConfig getRedirectConfig(){
        String json = getString2( "redirect_config");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        json = extractCountryObject(context, json);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                RedirectConfig redirectConfig = gson.fromJson(json, RedirectConfig.class);
                return redirectConfig;
            }catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public SceneLimit getOneSignalSceneLimit(Context context) {
        String json = getString2( "onesignal_scene_limit");
        json = extractCountryObject(this.context, json);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                SceneLimit cc = gson.fromJson(json, SceneLimit.class);
                return cc;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getAbUserTag() {

        String origin = getString2( "ab_user_tag");
        // Logs the raw, unnarrowed value before the media-source object is selected.
        LogUtil2.debug("ABUserTagHelper", "origin : " + origin);
        origin = extractCountryObject(context, origin);
        return origin;
    }

    public String getTaichiConfig() {
        // Returned raw; onFetchComplete also reads this key after each successful fetch.
        String json = getString2( "taichi_config");
        return json;
    }

    public String getAntiConfig() {
        String json = getString2( "anti_config");
        return json;
    }

    // 2、V2的任务引导界面 v2_task_guide
    public TaskGuideConfig getV2TaskGuide(Context context, String taskName) {
        String config = getString2( "v2_task_guide");
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            config = extractCountryObject(this.context, config);
            if (!TextUtils.isEmpty(config)) {
                JSONObject jsonObj = new JSONObject(config);
                // getString throws when taskName is absent, which the catch turns into null; when
                // the field holds a nested object, getString returns its JSON text, which Gson
                // then parses.
                String child = jsonObj.getString(taskName);
                if (!TextUtils.isEmpty(child)) {
                    Gson gson = new Gson();
                    TaskGuideConfig c = gson.fromJson(child, TaskGuideConfig.class);
                    return c;
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取游戏时间配置 app_game_time
    public String getAppGameTime() {
        String config = getString2("app_game_time");
        config = extractCountryArray(context, config);
        return config;
    }

    // 获取APP术语 app_terminology
    public String getAppTerminology() {
        String config = getString2( "app_terminology");
        config = extractCountryObject(context, config);
        return config;
    }

    // app_user_value
    public String getAppUserValue() {
        String config = getString2("app_user_value");
        config = extractCountryObject(context, config);
        return config;
    }

    // 2、时间作弊检测配置: time_cheat_config
    public TimeCheatConfig getTimeCheatConfig() {
        String config = getString2( "time_cheat_config");
        // Only the Gson call sits in the try; extraction catches its own parse errors and returns
        // empty, which the next check turns into null.
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        config = extractCountryObject(context, config);
        if (!TextUtils.isEmpty(config)) {
            Gson gson = new Gson();
            try {
                TimeCheatConfig timeCheatConfig = gson.fromJson(config, TimeCheatConfig.class);
                return timeCheatConfig;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 2、版本检查配置 app_ver_check
    public String getAppVerCheck() {
        String json = getString2("app_ver_check");
        json = extractCountryArray(context, json);
        return json;
    }

    public String getUseDataRanger() {
        String json = getString2( "use_data_ranger");
        json = extractCountryObject(context, json);
        return json;
    }

    public String getAttributionTaskConfig() {
        String config = getString2( "attribution_task_config");
        config = extractCountryObject(context, config);
        return config;
    }

    public String getUserCheck() {
        String config = getString2( "user_check");
        config = extractCountryObject(context, config);
        return config;
    }

    // 2、V2权益配置 v2_benefit_config
    public Benefits getV2BenefitConfig() {
        String config = getString2("v2_benefit_config");
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            config = extractCountryObject(context, config);
            if (!TextUtils.isEmpty(config)) {
                Gson gson = new Gson();
                Benefits c = gson.fromJson(config, Benefits.class);
                return c;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    // 2、过滤用户配置
    public String getFilterUser() {
        String config = getString2( "filter_user");
        return config;
    }

    public String getMacroBenefitPackage() {
        String config = getString2("macro_benefit_package");
        config = extractCountryObject(context, config);
        return config;
    }

    // 2、品牌名单
    public String getBrandConfig() {
        String brandConfig = getString2("brand_config");
        // BrandChecker parses this as an array of brand name strings; empty when nothing is
        // configured for the media source or default.
        brandConfig = extractCountryArray(context, brandConfig);
        return brandConfig;
    }


    // 2、withdraw_config_pag_bank PagBank提现配置
    public String getWithdrawConfigPagBank() {
        String config = getString2("withdraw_config_pag_bank");
        config = extractCountryArray(context, config);
        return config;
    }

    // 2、检测应用配置 check_app_config
    public String getCheckAppConfig() {
        String config = getString2( "check_app_config");
        // Returns null rather than an empty string when the key or the selected entry is missing,
        // unlike most String getters here.
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            config = extractCountryObject(context, config);
            if (!TextUtils.isEmpty(config)) {
                return config;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    // 2、获取PIX提现配置
    public String getWithdrawConfigPix() {
        String config = getString2( "withdraw_config_pix");
        return config;
    }


    public JSONObject getCheckAppV2(Context context) {
        String config = getString2( "check_app_v2");
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            // Returns a parsed JSONObject; the context parameter is unused and the field set by
            // init drives extraction.
            config = extractCountryObject(this.context, config);
            if (!TextUtils.isEmpty(config)) {
                JSONObject caObj = new JSONObject(config);
                return caObj;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    // 2、获取提现限制
    public String getWithdrawLimits() {
        String config = getString2( "withdraw_limits");
        return config;
    }

    // 2、签到奖励配置 check_in_daily_bonus_config
    public String getCheckInDailyBonusConfig() {
        String config = getString2("check_in_daily_bonus_config");
        config = extractCountryObject(context, config);
        return config;
    }

    // 2、提现新渠道列表
    public String getWithdrawNewChannel() {
        String config = getString2( "withdraw_new_channel");
        return config;
    }

    // 2、签到任务 -> 呼吸 check_in_daily_task_breath_config
    public String getCheckInDailyTaskBreathConfig() {
        String config = getString2("check_in_daily_task_breath_config");
        config = extractCountryObject(context, config);
        return config;
    }

    public WithdrawNotify getWidrNotify() {
        String config = getString2( "widr_notify");
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            config = extractCountryObject(context, config);
            if (!TextUtils.isEmpty(config)) {
                Gson gson = new Gson();
                return gson.fromJson(config, WithdrawNotify.class);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    // 2、签到任务配置 check_in_daily_task_config
    public String getCheckInDailyTaskConfig() {
        String config = getString2("check_in_daily_task_config");
        config = extractCountryObject(context, config);
        return config;
    }

    // 2、签到任务 -> 喝水 check_in_daily_drink_config
    public String getCheckInDailyDrinkConfig() {
        String config = getString2("check_in_daily_drink_config");
        config = extractCountryObject(context, config);
        return config;
    }

    // 2、签到任务 -> 看视频 check_in_daily_video_config
    public String getCheckInDailyVideoConfig() {
        String config = getString2("check_in_daily_video_config");
        config = extractCountryObject(context, config);
        return config;
    }

    // 2、签到任务 -> 走路任务 check_in_daily_step_config
    public String getCheckInDailyStepConfig() {
        String config = getString2("check_in_daily_step_config");
        config = extractCountryObject(context, config);
        return config;
    }

    // 2、签到任务 -> 问卷 check_in_survey_task_config
    public String getCheckInSurveyTaskConfig() {
        String config = getString2( "check_in_survey_task_config");
        // Survey tasks use the array form, unlike the other check-in getters, which select an
        // object.
        config = extractCountryArray(context, config);
        return config;
    }

}
