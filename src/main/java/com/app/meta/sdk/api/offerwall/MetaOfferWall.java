/*
 * Gson-mapped offer wall response: counters, the advertiser list and a request tracking id, plus a
 * nested Status that says whether the wall may be shown. Callers prune the list in place.
 * removeDuplicateAdvertiser drops repeated package names, removeFormTypeAdvertiser drops form-type
 * entries, and removeInstalledAdvertiser drops init-status advertisers whose APK is installed,
 * sending an offerwall_filter event for each. getAdvertiserList stamps the tracking id onto every
 * advertiser and then returns the live list, so later edits to that list change this object.
 */
package com.app.meta.sdk.api.offerwall;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MetaOfferWall {
    public final String tag = "MetaOfferWall";

    @SerializedName("count")
    private int count;
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("total_played_count")
    private int totalPlayedCount;
    @SerializedName("total_rewarding_count")
    private int totalRewardingCount;
    @SerializedName("total_played_times")
    private long totalPlayedTimes;
    @SerializedName("advertisers")
    private ArrayList<MetaAdvertiser> advertiserList;

    @SerializedName("rt_id")
    private String requestTrackingId;

    /**
     * Sets the tracking id on each advertiser on every call, so advertisers read through here
     * carry this response's rt_id. A null list yields a new empty list that is not stored, so
     * adding to it does not affect this object.
     */
    public synchronized ArrayList<MetaAdvertiser> getAdvertiserList() {
        if (null != advertiserList && !advertiserList.isEmpty()) {
            Iterator iterator = advertiserList.iterator();
            while (iterator.hasNext()) {
                MetaAdvertiser advertiser = (MetaAdvertiser) iterator.next();
                advertiser.setRequestTrackingId(requestTrackingId);
            }
        }
        return advertiserList == null ? new ArrayList<>() : advertiserList;
    }

    public int getCount() {
        return count;
    }

    public String getRequestTrackingId() {
        return requestTrackingId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPlayedCount() {
        return totalPlayedCount;
    }

    public long getTotalPlayedTimes() {
        return totalPlayedTimes;
    }

    public int getTotalRewardingCount() {
        return totalRewardingCount;
    }

    /**
     * Based on the server counter, not on what the advertiser list holds.
     */
    public boolean hasRewardingAdvertiser() {
        return totalRewardingCount > 0;
    }

    /**
     * Removes advertisers whose package name repeats, in three passes. First it counts occurrences
     * of each non-empty package name, then it collects the second and later occurrences of each
     * repeated name, then it removes each collected entry. Example: packages A, B, A, C, A give
     * A=3, so the second and third A are collected and removed, leaving A, B, C. Advertisers with
     * an empty package name are never removed.
     */
    public void removeDuplicateAdvertiser() {
        try {
            if (advertiserList != null && !advertiserList.isEmpty()) {
                LogUtil.d(tag, "removeDuplicateAdvertiser, originSize: " + advertiserList.size());
                Map<String, Integer> advCountMap = new HashMap<>();
                Iterator iter = advertiserList.iterator();
                while (iter.hasNext()) {
                    MetaAdvertiser advertiser = (MetaAdvertiser) iter.next();
                    String packageName = advertiser.getPackageName();
                    if (!TextUtils.isEmpty(packageName)) {
                        Integer count = advCountMap.get(packageName);
                        advCountMap.put(packageName, count != null ? count + 1 : 1);
                    }
                }
                List<MetaAdvertiser> sameAdList = new ArrayList<>();
                Iterator iter2 = advCountMap.keySet().iterator();
                while (iter2.hasNext()) {
                    String pkgName = (String) iter2.next();
                    Integer count = advCountMap.get(pkgName);
                    if (null != count && count > 1) {
                        LogUtil.d(tag, "removeDuplicateAdvertiser, find same Ad: " + pkgName + ", count: " + count);
                        int num = 0;
                        for (int i = 0; i < advertiserList.size(); i++) {
                            MetaAdvertiser adv = advertiserList.get(i);
                            if (!TextUtils.isEmpty(adv.getPackageName()) && adv.getPackageName().equals(pkgName)) {
                                ++num;
                                // Only occurrences after the first are collected; the scan stops
                                // once all count occurrences of this package have been seen.
                                if (num > 1) {
                                    sameAdList.add(adv);
                                }
                                if (num == count) {
                                    break;
                                }
                            }
                        }
                    }
                }
                Iterator iterator = sameAdList.iterator();
                while (iterator.hasNext()) {
                    MetaAdvertiser adv = (MetaAdvertiser) iterator.next();
                    Integer count = advCountMap.get(adv.getPackageName());
                    if (count != null && count > 1) {
                        // lastIndexOf finds the entry through MetaAdvertiser.equals; a negative
                        // index means no matching entry is left, so nothing is removed.
                        int index = advertiserList.lastIndexOf(adv);
                        if (index >= 0) {
                            advertiserList.remove(index);
                        }
                    }
                }
                LogUtil.d(tag, "removeDuplicateAdvertiser, sameAdList size: " + sameAdList.size() + ", end size: " + advertiserList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects matches first and removes them afterwards, because removing during iteration would
     * throw ConcurrentModificationException.
     */
    public synchronized void removeFormTypeAdvertiser() {
        if (null != advertiserList && !advertiserList.isEmpty()) {
            List<MetaAdvertiser> toRemovedList = new ArrayList<>();
            Iterator iterator = advertiserList.iterator();
            while (iterator.hasNext()) {
                MetaAdvertiser advertiser = (MetaAdvertiser) iterator.next();
                if (advertiser.isFormType()) {
                    toRemovedList.add(advertiser);
                }
            }
            advertiserList.removeAll(toRemovedList);
        }
    }

    /**
     * Returns the removed advertisers, or an empty list when none matched. It returns null rather
     * than an empty list when the list itself is null or empty, so callers must null-check.
     */
    public synchronized List<MetaAdvertiser> removeInstalledAdvertiser(Context context) {
        if (null != advertiserList && !advertiserList.isEmpty()) {
            List<MetaAdvertiser> toRemovedList = new ArrayList<>();
            Iterator iterator = advertiserList.iterator();
            while (iterator.hasNext()) {
                MetaAdvertiser advertiser = (MetaAdvertiser) iterator.next();
                // Only advertisers still in init status are filtered; an installed advertiser in
                // any other status stays in the list.
                if (advertiser.isInitStatus() && advertiser.isApkTypeAndHasInstalled(context)) {
                    toRemovedList.add(advertiser);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("adv_id", advertiser.getId());
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                    MetaEventManager.sendEvent(context, "offerwall_filter", null, jsonObject, requestTrackingId);
                }
            }
            advertiserList.removeAll(toRemovedList);
            return toRemovedList;
        }
        return null;
    }

    @Override
    public String toString() {
        return "MetaOfferWall{"
                + "mCount=" + count
                + ", mTotalCount=" + totalCount
                + ", mAdvertiserList size=" + (advertiserList != null ? advertiserList.size() : 0)
                + ", mRequestTrackingId='" + requestTrackingId + '\''
                + '}';
    }

    /**
     * Gson-mapped show or block decision with a block code and message.
     */
    public static class Status {
        @SerializedName("can_show")
        private boolean canShow;
        @SerializedName("block_code")
        private int code;
        @SerializedName("message")
        private String message;

        /**
         * This constructor leaves canShow false, so an instance built here, rather than parsed
         * from JSON, reports that the wall cannot be shown.
         */
        public Status(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public boolean canShow() {
            return canShow;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "Status{"
                    + "mCanShow=" + canShow
                    + ", mCode=" + code
                    + ", mMessage='" + message + '\''
                    + '}';
        }
    }
}
