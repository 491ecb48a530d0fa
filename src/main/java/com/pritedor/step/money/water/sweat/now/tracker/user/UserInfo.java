package com.pritedor.step.money.water.sweat.now.tracker.user;

/**
 * The logged-in user as cached in LocalCacheManager (JSON, written by UserInfoHelper).
 */
public class UserInfo {

    /**
     * user id of the analytics SDK (same as userId)
     */
    public String d;

    public String userId;

    public String name;

    public String avatarUrl;

    /**
     * a Google account is bound
     */
    public boolean bound;

    public boolean isGoogle;

    /**
     * id of the bound Google account
     */
    public String accountId;

    /**
     * has not finished the newbie withdraw yet
     */
    public boolean isNewUser;

    public long registerTime;

    public int initAppVersionCode;

    @Override
    public String toString() {
        return "UserInfo{" +
                "userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", bound=" + bound +
                ", isGoogle=" + isGoogle +
                ", isNewUser=" + isNewUser +
                ", registerTime=" + registerTime +
                ", initAppVersionCode=" + initAppVersionCode +
                '}';
    }
}
