package com.app.meta.sdk.api.badge;

/**
 * 徽章组奖励状态
 */
public interface BadgeGroupStatus {

    /**
     * 不可领取
     */
    int NoRewards = 0;
    /**
     * 可领取
     */
    int Receivable = 1;

}
