package com.pritedor.step.money.water.sweat.now.tracker.healthy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Gson-mapped, Serializable coin record, with a toString that lists all four fields for logging.
 */
public class HealthCoinInfo implements Serializable {

    /**
     * Gson uses the implicit no-argument constructor, so field initializers run first. JSON that
     * lacks max_coins therefore leaves this at 1800, and a missing already_get_coins leaves that
     * field at 0.
     */
    @SerializedName("max_coins")
    public int mMaxCoins = 1800;
    @SerializedName("receive_time")
    public long mReceiveTime;
    @SerializedName("left_reward_coin")
    public int mLeftRewardCoin;
    @SerializedName("already_get_coins")
    public int mAlreadyGottenCoins = 0;

    @Override
    public String toString() {
        return "{" +
                ", mMaxCoins='" + mMaxCoins + '\'' +
                ", mReceiveTime='" + mReceiveTime + '\'' +
                ", mLeftRewardCoin='" + mLeftRewardCoin + '\'' +
                ", mAlreadyGottenCoins='" + mAlreadyGottenCoins + '\'' +
                '}';
    }
}
