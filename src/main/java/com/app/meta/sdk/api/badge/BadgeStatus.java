package com.app.meta.sdk.api.badge;

/**
 * 徽章状态
 */
public interface BadgeStatus {

    /**
     * 初始化
     */
    int Init = 0;

    /**
     * 可领取
     */
    int Receivable = 1;

    /**
     * 已领取
     */
    int Received = 2;

    /**
     * 已过期
     */
    int Expired = 3;

}
