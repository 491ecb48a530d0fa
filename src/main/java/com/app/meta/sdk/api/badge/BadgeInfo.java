/*
 * Top-level Gson result of a badge-group request: two counters plus the list of groups.
 * BadgeManager.requestBadgeGroup delivers it on success.
 */
package com.app.meta.sdk.api.badge;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BadgeInfo {

    @SerializedName("count")
    private int count;
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("group_list")
    private List<BadgeGroup> badgeGroups;

    /**
     * Unlike the badge lists, this may return null when "group_list" is absent.
     */
    public List<BadgeGroup> getBadgeGroups() {
        return badgeGroups;
    }

    public int getCount() {
        return count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "BadgeInfo{" +
                "mCount=" + count +
                ", mTotalCount=" + totalCount +
                ", mBadgeGroups=" + badgeGroups +
                '}';
    }

}
