/*
 * Decides whether the running app version must be force-updated, from a JSON string in
 * RemoteConfigHelper that Gson maps onto this class and its nested VersionPair ranges.
 * needForceUpdate reads the installed versionCode and hands it to checkForceUpdate, which parses
 * the config and delegates to needUpdate. An empty string, a null parse result or any thrown
 * exception gives false, so a broken config does not force an update.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.core.util.AppUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import java.util.ArrayList;

public class ForceUpdateConfig {

    @SerializedName("enable")
    private boolean enable;
    /**
     * 该数组表示版本区间，并比较当前版本号（App的versionCode）
     * 【匹配】则认为需要强制更新
     */
    @SerializedName("version_pair")
    private ArrayList<VersionPair> versionPairList;
    /**
     * App的versionCode如果在该数组，则需要强制更新
     */
    @SerializedName("other_version")
    private ArrayList<Integer> otherVersionList;
    /**
     * Versions listed here are exempt; needUpdate checks this list before the other two, so a
     * match here overrides them.
     */
    @SerializedName("filter_version")
    private ArrayList<Integer> filterVersionList;

    public static boolean needForceUpdate(Context context) {
        int appVersionCode = AppUtil.getVersionCode(context);
        return checkForceUpdate(context, appVersionCode);
    }

    /**
     * Accepts any version code, not just the installed one. The config is fetched and parsed anew
     * on every call.
     */
    public static boolean checkForceUpdate(Context context, int appVersionCode) {
        String configString = RemoteConfigHelper.getInstance().getForceUpdateConfig();
        if (TextUtils.isEmpty(configString)) {
            return false;
        }
        try {
            ForceUpdateConfig forceUpdateConfig = new Gson().fromJson(configString, ForceUpdateConfig.class);
            if (forceUpdateConfig == null) {
                return false;
            }
            LogUtil2.debug("ForceUpdate", "forceUpdate: " + forceUpdateConfig + ", appVersionCode: " + appVersionCode);
            return forceUpdateConfig.needUpdate(appVersionCode);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks run in this order: disabled returns false, a filter_version match returns false, an
     * other_version match returns true, then the first version_pair whose inclusive range holds
     * the code returns true; otherwise false. Null lists count as empty. Example: pairs [{start
     * 10, end 12}] with filter [12] give true for 11, false for 12 and false for 13.
     */
    public boolean needUpdate(int appVersionCode) {
        if (!enable) {
            LogUtil2.debug("ForceUpdate", "needUpdate: not Enable");
            return false;
        }
        ArrayList<Integer> filterVersionList = this.filterVersionList;
        if (filterVersionList != null && filterVersionList.contains(appVersionCode)) {
            LogUtil2.debug("ForceUpdate", "needUpdate: in FilterVersionList, don't need update");
            return false;
        }
        ArrayList<Integer> otherVersionList = this.otherVersionList;
        if (otherVersionList != null && otherVersionList.contains(appVersionCode)) {
            LogUtil2.debug("ForceUpdate", "needUpdate: in OtherVersionList, need update");
            return true;
        }
        ArrayList<VersionPair> pairList = this.versionPairList;
        if (pairList != null) {
            for (VersionPair versionPair : pairList) {
                if (versionPair != null && versionPair.isInRange(appVersionCode)) {
                    LogUtil2.debug("ForceUpdate", "needUpdate: in VersionPairList, need update");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "ForceUpdate{" +
                "mEnable=" + enable +
                ", mVersionPairList=" + versionPairList +
                ", mOtherVersionList=" + otherVersionList +
                ", mFilterVersionList=" + filterVersionList +
                '}';
    }

    /**
     * A pair missing "start" or "end" keeps Gson's int default of 0, so {"end":5} covers 0 through
     * 5 and {} matches only version 0. A start above end matches nothing.
     */
    public static class VersionPair {
        @SerializedName("start")
        private int start;
        @SerializedName("end")
        private int end;

        public boolean isInRange(int appVersionCode) {
            return appVersionCode >= start && appVersionCode <= end;
        }

        @Override
        public String toString() {
            return "VersionPair{" +
                    "mStart=" + start +
                    ", mEnd=" + end +
                    '}';
        }
    }
}
