/*
 * Serializable Gson model for a named group of badges, carrying a reward status and its badge
 * list. BadgeInfo holds a list of these groups.
 */
package com.app.meta.sdk.api.badge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BadgeGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private int groupId;
    @SerializedName("name")
    private String groupName;
    @SerializedName("icon_rul")
    private String iconUrl;
    @SerializedName("reward_status")
    private int rewardStatus;
    @SerializedName("badge_list")
    private List<Badge> badges;

    /**
     * A missing "badge_list" gives a new empty list on every call, so callers can iterate without
     * a null check. A parsed list is returned itself and is mutable.
     */
    public List<Badge> getBadges() {
        return badges == null ? new ArrayList<Badge>() : badges;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return groupId;
    }

    public String getName() {
        return groupName;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }

    @Override
    public String toString() {
        return "BadgeGroup{" +
                "mId=" + groupId +
                ", mName='" + groupName + '\'' +
                ", mIconUrl='" + iconUrl + '\'' +
                ", mRewardStatus=" + rewardStatus +
                ", mBadges=" + badges +
                '}';
    }

}
