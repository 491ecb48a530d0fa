package com.app.meta.sdk.richox.withdraw.model;

import com.app.meta.sdk.richox.withdraw.ui.RichOXWithdrawManager;
import com.app.meta.sdk.richox.withdraw.ui.WithdrawConfig;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One withdraw request of the user and its state.
 */
public class WithdrawRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 100: success, 1: waiting verify, 2: verify success, 3: verify failed, 4: processing, 5: failed
     */
    @SerializedName("status")
    public int mStatus;

    @SerializedName("mission_id")
    public String mMissionId;

    @SerializedName("channel")
    public String mChannel;

    @SerializedName("cash_amount")
    public float mCashAmount;

    @SerializedName("request_time")
    public long mRequestTimeStamp;

    @SerializedName("comment")
    public Comment mComment;

    public WithdrawConfig.Channel getChannel() {
        WithdrawConfig.Config config = RichOXWithdrawManager.getInstance().getWithdrawConfig();
        if (config != null && mChannel != null) {
            return config.getChannel(mChannel);
        }
        return null;
    }

    public Comment getComment() {
        if (mComment == null) {
            mComment = new Comment();
        }
        return mComment;
    }

    @Override
    public String toString() {
        return "WithdrawRecord{" +
                "mStatus=" + mStatus +
                ", mMissionId='" + mMissionId + '\'' +
                ", mChannel='" + mChannel + '\'' +
                ", mCashAmount=" + mCashAmount +
                ", mRequestTimeStamp=" + mRequestTimeStamp +
                ", mComment=" + mComment +
                '}';
    }

    /**
     * What the channel sent back: a gift card code and pin, or a url to redeem it.
     */
    public static class Comment implements Serializable {

        private static final long serialVersionUID = 1L;

        public static final String TYPE_URL = "url";

        @SerializedName("type")
        private String type;

        @SerializedName("code")
        private String code;

        @SerializedName("pin")
        private String pin;

        public String getCode() {
            return code;
        }

        public String getPin() {
            return pin;
        }

        public boolean isUrlType() {
            return TYPE_URL.equalsIgnoreCase(type);
        }

        @Override
        public String toString() {
            return "Comment{" +
                    "mType='" + type + '\'' +
                    ", mCode='" + code + '\'' +
                    ", mPin='" + pin + '\'' +
                    '}';
        }
    }
}
