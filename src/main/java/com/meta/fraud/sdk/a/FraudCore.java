/*
 * Holds the SDK's shared state (application context, app id, advertising id, retry counter and
 * test flag) and drives reporting. init runs only in the app's default process: it starts
 * DeviceIdFetcher on a new thread, loads the event config and then calls refreshInfo. refreshInfo
 * polls for an advertising id on a main-thread handler and, at most once every two minutes, builds
 * master, device and extra info maps that share one session id. Only the master map is sent here;
 * MasterInfoCallback sends the other two after the master send succeeds.
 */
package com.meta.fraud.sdk.a;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meta.fraud.sdk.c.HttpReporter;
import com.meta.fraud.sdk.c.ServerUrls;
import com.meta.fraud.sdk.d.FraudLog;
import com.meta.fraud.sdk.f.AdvertisingIdHolder;
import com.meta.fraud.sdk.f.DeviceIdFetcher;
import com.meta.fraud.sdk.util.InfoGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FraudCore {
    public Context context;
    public String advertiserId;
    public String appId;

    public static FraudCore instance;

    /**
     * Counts back-to-back refreshInfo calls that found no advertising id. It is reset to 0 on
     * success or after giving up.
     */
    public int retryCount = 0;

    public boolean testMode;

    /**
     * Bound to the main looper, so refreshInfo retries and MasterInfoCallback's delayed sends run
     * on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static FraudCore getInstance() {
        if (instance == null) {
            synchronized (FraudCore.class) {
                if (instance == null) {
                    instance = new FraudCore();
                }
            }
        }
        return instance;
    }

    public final void init(Context context, String appID) {
        String processName = null;
        if (context != null) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null && !processes.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pid == android.os.Process.myPid()) {
                            processName = info.processName;
                            break;
                        }
                    }
                }
            } catch (Exception | Error r) {
                r.printStackTrace();
            }
        }
        // Goes on only when this process's name equals the package name, which is the app's
        // default process. Other processes, or a pid missing from the list (processName stays
        // null), return without initializing.
        if (!context.getPackageName().equals(processName)) {
            return;
        }
        this.context = context.getApplicationContext();
        this.appId = appID;
        // Storing 0 lets the first refreshInfo after init pass the two-minute throttle, because
        // the current time minus 0 is far above 120000 ms.
        PrefsStore.getInstance().saveLastUpdateTime(context, 0L);
        Context appContext = context.getApplicationContext();
        // refreshInfo below does not wait for this thread; it polls
        // AdvertisingIdHolder.advertisingId instead.
        Thread thread = new Thread(new DeviceIdFetcher(appContext));
        thread.start();

        /**
         * Firstly, parse config file
         */
        ConfigLoader.getInstance();
        Context configContext = context.getApplicationContext();
        ConfigLoader.appContext = configContext;
        ConfigLoader.loadConfig(configContext);

        /**
         * Report the collected info once the advertising id is available
         */
        refreshInfo(context.getApplicationContext());

        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityTracker(this, application));
    }

    public final void refreshInfo(final Context context) {
        // The all-zero id string is treated the same as a missing id.
        this.advertiserId = "00000000-0000-0000-0000-000000000000".equals(AdvertisingIdHolder.advertisingId) ? "" : AdvertisingIdHolder.advertisingId;
        if (TextUtils.isEmpty(advertiserId)) {
            FraudLog.log("d", "Can not get id, please wait");
            // Example: the first empty result sets retryCount to 1 and schedules another try in
            // 3000 ms. Tries continue while the count stays under 5, so the fifth failed call,
            // about 12 s after the first, logs and resets the counter instead of scheduling again.
            retryCount++;
            if (retryCount < 5) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshInfo(context);
                    }
                }, 3000);
            } else {
                FraudLog.log("d", "Over max retry time, stop");
                retryCount = 0;
            }
        } else {
            retryCount = 0;
            // Throttle: the stored time defaults to -1 if it was never saved. A send happens only
            // when more than 120000 ms have passed, and the new time is stored before the payloads
            // are built.
            long lastUpdateTime = PrefsStore.getInstance().getPrefs(context).getLong("last_update_time", -1);
            if (System.currentTimeMillis() - lastUpdateTime > 2 * 60 * 1000) {
                PrefsStore.getInstance().saveLastUpdateTime(context, System.currentTimeMillis());
                // One session id is shared by all three maps, and each map is built from its own
                // fresh params map.
                String sessionId = InfoGenerator.generateSessionId(context);

                Map<String, Object> masterInfo = InfoGenerator.generateMaterInfo(context, buildRequestParams(sessionId));
                Map<String, Object> deviceInfo = InfoGenerator.generateDeviceInfo(context, buildRequestParams(sessionId));
                Map<String, Object> extraInfo = InfoGenerator.generateExtraInfo(context, buildRequestParams(sessionId));
                HttpReporter.send(ReportTypes.MASTER_INFO, ServerUrls.getReportUrl(), InfoGenerator.changeMapToJson(masterInfo).toString(), new MasterInfoCallback(this, deviceInfo, extraInfo));
            } else {
                FraudLog.log("d", "Less than interval time");
            }

        }
    }

    /**
     * Builds the common request fields. It reads this.context, so init must have stored it first.
     * The version code falls back to 1 and the version name to an empty string if the package
     * lookup throws.
     */
    public final HashMap<String, Object> buildRequestParams(String sessionId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("advertiserId", advertiserId);
        params.put("sessionId", sessionId);
        params.put("app_id", appId);
        /**
         * app version code and name
         */
        Context context = this.context;
        PackageManager pm = context.getPackageManager();
        int versionCode = 1;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        params.put("app_ver_code", versionCode);

        Context context2 = this.context;
        PackageManager pm2 = context2.getPackageManager();
        String versionName = "";
        try {
            PackageInfo pi = pm2.getPackageInfo(context2.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        params.put("app_ver_name", versionName);
        return params;
    }

}
