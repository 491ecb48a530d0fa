/*
 * Gson-parsed, Serializable profile of a PlayWell user. It holds ids, a token, attribution data,
 * invitation details, linked social accounts and per-asset exchange amounts. Most getters return
 * the parsed fields as they are, but a few apply rules. The invite window is computed from the SDK
 * server clock, and the social getters hide entries with no email. The gaid getter never returns
 * null, and a cached control switch can veto the MMP flag. Only the auth status and custom info
 * change after parsing.
 */
package com.app.meta.sdk.api.user.playwell;

import android.app.Application;
import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.user.FacebookInfo;
import com.app.meta.sdk.api.user.GoogleInfo;
import com.app.meta.sdk.api.user.MetaUserInfo;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.playwell.user.controlinfo.ControlInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayWellUserInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized copies loadable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("playwell_uid")
    private String playWellUserId;

    @SerializedName("token")
    private String token;

    /**
     * The asset id provides for the PlayWell
     */
    @SerializedName("asset_uid")
    private String richOXUId;

    @SerializedName("offer_uid")
    private String metaUId;

    @SerializedName("auth_status")
    private int mAuthStatus;

    @SerializedName("aegis_uid")
    private String aegisUId;

    @SerializedName("media_source")
    private String mediaSource;

    @SerializedName("send_mmp_event")
    private boolean sendMMPEvent;

    /**
     * The "gaid" JSON key fills this field, and getTestGaid turns a null or empty value into "".
     */
    @SerializedName("gaid")
    private String testGaid;

    @SerializedName("avatar")
    private String avatarUrl;

    /**
     * Must use the same units as the MetaSDK server time, because getRemainingInviteTime subtracts
     * one from the other against a window given in milliseconds.
     */
    @SerializedName("created_at")
    private long createdTime;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("installed_at")
    private long installTime;

    @SerializedName("invitation_code")
    private String invitationCode; // user generated invitation code

    @SerializedName("inviter_id")
    private String inviterId;

    @SerializedName("name")
    private String name;

    @SerializedName("init_app_ver_code")
    private int initAppVerCode;

    @SerializedName("fb_info")
    private FacebookInfo facebookInfo;

    @SerializedName("google_info")
    private GoogleInfo googleInfo;

    /**
     * control if showing the user's asset info or not
     */
    @SerializedName("show_asset_info")
    private boolean showAssetInfo;

    @SerializedName("asset_info")
    private List<ExchangeAssetInfo> exchangeAssetInfos;

    @SerializedName("detail_info")
    private MetaUserInfo detailInfo;

    /**
     * Starts as "" because the implicit constructor runs before Gson fills fields. It keeps that
     * value when the key is missing.
     */
    @SerializedName("custom_info")
    private String customInfo = "";

    /**
     * Remaining time of the 24h window after creation, in milliseconds
     */
    public final long getRemainingInviteTime() {
        // Subtracts the time elapsed since creation from 86,400,000 ms. A user created 6 hours ago
        // gets 86,400,000 − 21,600,000 = 64,800,000 ms. After 24 hours the result turns negative,
        // and a createdTime of 0 makes it very negative.
        return 24 * 60 * 60 * 1000L - (MetaSDK.INSTANCE.getServerTime() - createdTime);
    }

    /**
     * whether can get an invitation reward or not
     */
    public boolean canInputInviteCode() {
        // Both conditions must hold: time left in the 24-hour window and no stored inviter id.
        return getRemainingInviteTime() > 0 && !hasInviter();
    }

    public String getAegisUId() {
        return aegisUId;
    }

    public int getAuthStatus() {
        return mAuthStatus;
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

    public String getCustomInfo() {
        return customInfo;
    }

    public MetaUserInfo getDetailInfo() {
        return detailInfo;
    }

    public List<ExchangeAssetInfo> getExchangeAssetInfos() {
        return exchangeAssetInfos;
    }

    /**
     * Returns null both when the info is absent and when its email is null or empty, so callers
     * must null-check even after a successful parse.
     */
    public FacebookInfo getFacebookInfo() {
        if (facebookInfo != null && !TextUtils.isEmpty(facebookInfo.getEmail())) {
            return facebookInfo;
        }
        return null;
    }
    /**
     * Applies the same email rule as getFacebookInfo: no email means null.
     */
    public GoogleInfo getGoogleInfo() {
        if (googleInfo != null && !TextUtils.isEmpty(googleInfo.getEmail())) {
            return googleInfo;
        }
        return null;
    }

    public int getInitAppVerCode() {
        return initAppVerCode;
    }

    public long getInstallTime() {
        return installTime;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInviterId() {
        return inviterId;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getMetaUId() {
        return metaUId;
    }

    public String getName() {
        return name;
    }

    public String getPlayWellUserId() {
        return playWellUserId;
    }

    public String getRichOXUId() {
        return richOXUId;
    }

    public String getTestGaid() {
        // Returns "" instead of null or an empty value, so callers can use the result directly.
        return (!TextUtils.isEmpty(testGaid)) ? testGaid : "";
    }

    public String getToken() {
        return token;
    }

    /**
     * An empty inviter id counts the same as a missing one.
     */
    public boolean hasInviter() {
        return !TextUtils.isEmpty(inviterId);
    }

    /**
     * The cached ControlInfo can only veto the flag. It forces false when the SDK context exists
     * and the control switch is off. With no context or no cached control, the server's own flag
     * decides.
     */
    public boolean isSendMMPEvent() {
        Application context = MetaSDK.getInstance().getContext();
        if (context != null) {
            ControlInfo controlInfo = CacheManager.INSTANCE.getControlInfo(context);
            if (controlInfo!=null && !controlInfo.getSendMmpEvent()) {
                return false;
            }
        }
        return sendMMPEvent;
    }

    public boolean isShowAssetInfo() {
        return showAssetInfo;
    }

    /**
     * Setters exist only for auth status and custom info; every other field is fixed at parse
     * time.
     */
    public void setAuthStatus(int authStatus) {
        this.mAuthStatus = authStatus;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }


    @Override
    public String toString() {
        return "PlayWellUserInfo{" +
                "mPlayWellUserId='" + playWellUserId + '\'' +
                ", mToken='" + token + '\'' +
                ", mRichOXUId='" + richOXUId + '\'' +
                ", mMetaUId='" + metaUId + '\'' +
                ", mAuthStatus='" + mAuthStatus + '\'' +
                ", mAegisUId='" + aegisUId + '\'' +
                ", mMediaSource='" + mediaSource + '\'' +
                ", mSendMMPEvent=" + sendMMPEvent +
                ", mTestGaid=" + testGaid +
                ", mAvatarUrl='" + avatarUrl + '\'' +
                ", mCreatedTime=" + createdTime +
                ", mCountryCode='" + countryCode + '\'' +
                ", mInstallTime=" + installTime +
                ", mInvitationCode='" + invitationCode + '\'' +
                ", mInviterId='" + inviterId + '\'' +
                ", mName='" + name + '\'' +
                ", mInitAppVerCode=" + initAppVerCode +
                ", mFacebookInfo=" + facebookInfo +
                ", mGoogleInfo=" + googleInfo +
                ", mShowAssetInfo=" + showAssetInfo +
                ", mExchangeAssetInfos=" + exchangeAssetInfos +
                ", mDetailInfo=" + detailInfo +
                ", mCustomInfo=" + customInfo +
                '}';
    }

    /**
     * One asset's new and old prize amounts, as ints that default to 0 when their JSON keys are
     * missing.
     */
    public static class ExchangeAssetInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("asset_name")
        private String assetName;

        @SerializedName("new_prize_amount")
        private int newPrizeAmount;

        @SerializedName("old_prize_amount")
        private int oldPrizeAmount;


        public String getAssetName() {
            return assetName;
        }

        public int getNewPrizeAmount() {
            return newPrizeAmount;
        }

        public int getOldPrizeAmount() {
            return oldPrizeAmount;
        }

        @Override
        public String toString() {
            return "ExchangeAssetInfo{" +
                    "mAssetName='" + assetName + '\'' +
                    ", mNewPrizeAmount=" + newPrizeAmount +
                    ", mOldPrizeAmount=" + oldPrizeAmount +
                    '}';
        }
    }

}
