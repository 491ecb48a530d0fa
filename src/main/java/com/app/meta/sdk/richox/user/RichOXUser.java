package com.app.meta.sdk.richox.user;

import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.user.FacebookInfo;
import com.app.meta.sdk.api.user.GoogleInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The RichOX user: its id, install and creation info and the bound SNS accounts.
 */
public class RichOXUser implements Serializable {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("avatar")
    private String avatarUrl;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("created_at")
    private long createdTime;

    @SerializedName("installed_at")
    private long installTime;

    @SerializedName("init_app_ver_code")
    private int initAppVerCode;

    @SerializedName("inviter_id")
    private String inviterId;

    @SerializedName("google_info")
    private GoogleInfo googleInfo;

    @SerializedName("fb_info")
    private FacebookInfo facebookInfo;

    public String getUserId() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getInstallTime() {
        return installTime;
    }

    public int getInitAppVerCode() {
        return initAppVerCode;
    }

    /**
     * The bound Google account, or null when none has an email.
     */
    public GoogleInfo getGoogleInfo() {
        return googleInfo != null && !TextUtils.isEmpty(googleInfo.getEmail()) ? googleInfo : null;
    }

    /**
     * The bound Facebook account, or null when none has an email.
     */
    public FacebookInfo getFacebookInfo() {
        return facebookInfo != null && !TextUtils.isEmpty(facebookInfo.getEmail()) ? facebookInfo : null;
    }

    /**
     * An invite code can be entered in the first 24 hours after the user was created, and only once.
     */
    public boolean canInputInviteCode() {
        long time = MetaSDK.getInstance().getServerTime() - createdTime;
        return time < 24 * 60 * 60 * 1000L && TextUtils.isEmpty(inviterId);
    }

    @Override
    public String toString() {
        return "RichOXUser{" +
                "mUserId='" + userId + '\'' +
                ", mAvatarUrl='" + avatarUrl + '\'' +
                ", mCountryCode='" + countryCode + '\'' +
                ", mCreatedTime=" + createdTime +
                ", mInstallTime=" + installTime +
                ", mInitAppVerCode=" + initAppVerCode +
                ", mInviterId='" + inviterId + '\'' +
                ", mGoogleInfo=" + googleInfo +
                ", mFacebookInfo=" + facebookInfo +
                '}';
    }
}
