/*
 * Compares a revenue figure passed in by the caller against two Remote Config schemes and fires
 * one-time ug_arpu events. reportRevenue loads the config on first use, seen from start still
 * holding its -1 marker. It then checks the per-amount step list before the start/step/end ladder.
 * The ladder runs only while the cached creation time is positive and no more than interval ms
 * ago, while each list step checks its own interval. The two schemes record sent names under
 * separate cache flags, so the same name is tracked separately by each.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;
import android.text.TextUtils;

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports revenue-based user acquisition (ARPU) events.
 *
 * Event naming convention:
 *   Range mode: ug_arpu_{amount} for start, every step above it, capped at end
 *   Steps mode: ug_arpu_{amount} with commas and dots removed
 *
 * Supports two modes from Remote Config:
 *   1. Range mode: start/end/step thresholds within an interval after user creation
 *   2. Steps mode: array of specific revenue amounts, each with its own interval
 *
 * Each event is reported only once, tracked in the local cache.
 */
public class RevenueEventReporter {
    /**
     * -1 marks the config as not loaded. loadConfig replaces it with the configured start, or 0
     * when the key is missing. With an empty Remote Config value it stays -1, and the load is
     * tried again on every report.
     */
    public float start = -1;
    public float end;
    public float step;
    public long interval;
    public List<RevenueStep> steps = new ArrayList<>();
    public static RevenueEventReporter instance;

    public static class RevenueStep {
        public float amount;
        public long interval;
    }

    public static RevenueEventReporter getInstance() {
        if (instance == null) {
            synchronized (RevenueEventReporter.class) {
                if (instance == null) {
                    instance = new RevenueEventReporter();
                }
            }
        }
        return instance;
    }

    public final void loadConfig() {
        String json = RemoteConfigHelper.getInstance().getAppUserValue();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject config = new JSONObject(json);
                this.start = (float)config.optDouble("start", 0.0D);
                // optDouble without a default gives NaN for a missing key. A NaN step stops the
                // ladder loop from running at all, and a NaN end is never reached.
                this.end = (float)config.optDouble("end");
                this.step = (float)config.optDouble("step");
                this.interval = config.optLong("interval");
                JSONArray stepArray = config.optJSONArray("steps");
                // A missing or empty steps array keeps the earlier list; a non-empty one replaces
                // it.
                if (stepArray != null && stepArray.length() > 0) {
                    this.steps.clear();
                    int length = stepArray.length();

                    for(int i = 0; i < length; ++i) {
                        JSONObject stepObject = stepArray.getJSONObject(i);
                        try {
                            RevenueStep revenueStep = new RevenueStep();
                            revenueStep.amount = (float)stepObject.optDouble("amount");
                            revenueStep.interval = stepObject.optLong("interval");
                            this.steps.add(revenueStep);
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

    public void reportRevenue(Context context, double revenue) {
        if (this.start == -1.0F) {
            this.loadConfig();
        }

        LocalCacheManager cache = LocalCacheManager.instance;
        long createTime = cache.getUserCreateTime(context);
        // The list steps are checked whether or not createTime is positive, and before the ladder.
        this.reportMatchedSteps(context, revenue, createTime);
        if (createTime > 0L && System.currentTimeMillis() - createTime <= this.interval) {
            // A start of 0 or below, including the 0 used when the key is missing, turns the
            // ladder off.
            if (!(this.start <= 0.0F)) {
                if (!(revenue < this.start)) {
                    String eventName = "ug_arpu_"
                            + NumberFormatUtil.formatOneDecimal(this.start);
                    if (!cache.isUgArpuReported(context, eventName)) {
                        EventReporter.reportUserAprU(context, eventName);
                        cache.setUgArpuReported(context, eventName);
                    }

                    // Trace with start 0.5, step 0.5, end 2.0 and revenue 1.7: the start event is
                    // for 0.5; remaining 1.2 gives threshold 1.0, then remaining 0.7 gives 1.5;
                    // remaining 0.2 stops the loop. With revenue 3.0 the ladder reports 1.0 and
                    // 1.5, then threshold 2.0 meets end, which fires the end event and stops.
                    float threshold = this.start;
                    float remaining = (float)revenue - threshold;

                    for(; remaining >= this.step; remaining -= this.step) {
                        threshold += this.step;
                        // Once a threshold meets or passes end, the end value is reported in its
                        // place, so the top event is end even when the steps skip past it.
                        // Example: start 0.5, step 0.4, end 1.0 and revenue 1.5 give 0.9, then 1.3
                        // capped to 1.0.
                        if (threshold >= this.end) {
                            String endEventName = "ug_arpu_"
                                    + NumberFormatUtil.formatOneDecimal(this.end);
                            LocalCacheManager endCache = LocalCacheManager.instance;
                            if (!endCache.isUgArpuReported(context, endEventName)) {
                                EventReporter.reportUserAprU(context, endEventName);
                                endCache.setUgArpuReported(context, endEventName);
                            }
                            break;
                        }

                        String stepEventName = "ug_arpu_"
                                + NumberFormatUtil.formatOneDecimal(threshold);
                        LocalCacheManager stepCache = LocalCacheManager.instance;
                        if (!stepCache.isUgArpuReported(context, stepEventName)) {
                            EventReporter.reportUserAprU(context, stepEventName);
                            stepCache.setUgArpuReported(context, stepEventName);
                        }
                    }
                }
            }
        }
    }

    public final void reportMatchedSteps(Context context, double revenue, long createTime) {
        List<RevenueStep> stepList = this.steps;
        if (stepList != null && stepList.size() != 0) {
            long elapsed = System.currentTimeMillis() - createTime;

            for (RevenueStep revenueStep : this.steps) {
                // Example: amount 1.5 with interval 86400000 fires once for revenue 2.0 within a
                // day of creation.
                if (revenue >= revenueStep.amount && elapsed <= revenueStep.interval) {
                    String eventName = "ug_arpu_"
                            + NumberFormatUtil.formatTwoDecimals(revenueStep.amount);
                    // With both separators stripped, a formatted 1.50 or 1,50 gives ug_arpu_150
                    // either way.
                    eventName = eventName.replace(",", "").replace(".", "");
                    LocalCacheManager cache = LocalCacheManager.instance;
                    if (!cache.isUgArpuNewReported(context, eventName)) {
                        EventReporter.reportUserAprU(context, eventName);
                        cache.setUgArpuNewReported(context, eventName);
                    }
                }
            }
        }
    }
}
