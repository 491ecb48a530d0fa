package com.pritedor.step.money.water.sweat.now.tracker.uitl.gaid;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.core.util.gaid.GaidUtil;
import com.pritedor.step.money.water.sweat.now.tracker.common.BackgroundExecutor;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

/**
 * The Google advertising id, read once in the background and kept for the filters and events.
 */
public class GaidCache {

    public static final String TAG = "GaidCache";

    public static volatile String gaid = "";

    public static void prefetchGaid(final Application application) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fetchGaid(application);
            }
        });
    }

    /**
     * Reads the id (blocking: not on the main thread).
     */
    public static String fetchGaid(Context context) {
        try {
            String id = GaidUtil.getGaid(context);
            if (!TextUtils.isEmpty(id)) {
                gaid = id;
            }
        } catch (Exception | Error e) {
            LogUtil2.error(TAG, "fetchGaid: " + e);
        }
        return gaid;
    }

    public static String getGaid() {
        return gaid;
    }
}
