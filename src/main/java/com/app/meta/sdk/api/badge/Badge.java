/*
 * Serializable Gson model of one badge: its identity, text, icon URL, obtain time, and a status
 * code that callers may overwrite through setStatus. It also holds a nested list of BadgeReward
 * entries, each with a name, an icon and an amount. Because every type here is Serializable, a
 * badge can be written with Java serialization together with its rewards.
 */
package com.app.meta.sdk.api.badge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Badge implements Serializable {

    /**
     * Fixed version id; changing it makes Badge instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private int badgeId;
    @SerializedName("name")
    private String badgeName;
    @SerializedName("desc")
    private String desc;
    @SerializedName("icon_url")
    private String iconUrl;
    /**
     * Raw number from the "get_time" key; this class does not fix its unit.
     */
    @SerializedName("get_time")
    private long obtainTime;
    @SerializedName("status")
    private int status;
    @SerializedName("reward_list")
    private List<BadgeReward> rewardList;

    /**
     * Never returns null. A missing "reward_list" yields a fresh empty list, and writes to that
     * list are not kept. A present list is returned as the same mutable instance.
     */
    public List<BadgeReward> getBadgeRewards() {
        return rewardList == null ? new ArrayList<BadgeReward>() : rewardList;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return badgeId;
    }

    public String getName() {
        return badgeName;
    }

    public long getObtainTime() {
        return obtainTime;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Badge{" +
                "mId=" + badgeId +
                ", mName='" + badgeName + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mIconUrl='" + iconUrl + '\'' +
                ", mObtainTime='" + obtainTime + '\'' +
                ", mStatus=" + status +
                ", mBadgeRewards=" + rewardList +
                '}';
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One reward attached to a badge. It must stay Serializable so the enclosing Badge can be
     * serialized with its rewards.
     */
    public static class BadgeReward implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("name")
        private String name;
        @SerializedName("icon_url")
        private String iconUrl;
        @SerializedName("amount")
        private int amount;

        public int getAmount() {
            return amount;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "BadgeReward{" +
                    "mName='" + name + '\'' +
                    ", mIconUrl='" + iconUrl + '\'' +
                    ", mAmount=" + amount +
                    '}';
        }

    }

}
