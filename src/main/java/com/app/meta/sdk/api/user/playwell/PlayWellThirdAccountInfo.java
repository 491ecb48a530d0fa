/*
 * Gson model for one third-party account record. It holds the account type, account string,
 * numeric status, rejection reason, a timestamp and the nested PlayWell user. The fields are
 * private and set only through deserialization, with read-only getters and a toString for logging.
 */
package com.app.meta.sdk.api.user.playwell;

import com.google.gson.annotations.SerializedName;

public class PlayWellThirdAccountInfo {
    @SerializedName("account_type")
    private String accountType;

    @SerializedName("account")
    private String account;

    @SerializedName("status")
    private int status;

    @SerializedName("reject_reason")
    private String rejectReason;

    /**
     * The JSON key "create_ts" fills the field exposed as getChangeDeviceTS. Renaming the Java
     * field is harmless, but changing the annotation breaks parsing.
     */
    @SerializedName("create_ts")
    private long changeDeviceTS;

    /**
     * The nested user is parsed by Gson into a full PlayWellUserInfo and may be null when the key
     * is absent.
     */
    @SerializedName("user_info")
    private PlayWellUserInfo playWellUserInfo;

    /**
     * Get the account type of play well
     *
     * @return the account type
     * @see PlayWellLoginType#ACCOUNT
     * @see PlayWellLoginType#WEB2APP
     * @see PlayWellLoginType#FACEBOOK
     * @see PlayWellLoginType#PHONE
     */
    public String getAccountType() {
        return accountType;
    }

    public String getAccount() {
        return account;
    }

    public int getStatus() {
        return status;
    }

    public long getChangeDeviceTS() {
        return changeDeviceTS;
    }

    public PlayWellUserInfo getPlayWellUserInfo () {
        return playWellUserInfo;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * The nested user is rendered through its own toString, so this output includes every field
     * printed there.
     */
    @Override
    public String toString() {
        return "PlayWellThirdAccountInfo{"
                + "mAccountType='" + accountType + '\''
                + ", mAccount='" + account + '\''
                + ", mStatus=" + status
                + ", mChangeDeviceTS=" + changeDeviceTS
                + ", mRejectReason='" + rejectReason + '\''
                + ", mPlayWellUserInfo='" + playWellUserInfo + '\''
                + '}';
    }
}
