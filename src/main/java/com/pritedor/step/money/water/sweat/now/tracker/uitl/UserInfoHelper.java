package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.user.GoogleInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.richox.user.RichOXUser;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.user.UserInfo;

/**
 * Keeps the logged-in user as {@link UserInfo} in LocalCacheManager.
 */
public class UserInfoHelper {

    public static final String TAG = "UserInfoHelper";

    public static UserInfo getUserInfo(Context context) {
        String json = LocalCacheManager.instance.getUserInfo(context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserInfo.class);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }

    public static UserInfo saveUserInfo(Context context, PlayWellUserInfo playWellUserInfo) {
        UserInfo userInfo = getOrCreate(context);
        String userId = playWellUserInfo.getPlayWellUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = playWellUserInfo.getMetaUId();
        }
        userInfo.userId = userId;
        userInfo.d = userId;
        userInfo.name = playWellUserInfo.getName();
        userInfo.avatarUrl = playWellUserInfo.getAvatarUrl();
        userInfo.registerTime = playWellUserInfo.getCreatedTime();
        userInfo.initAppVersionCode = playWellUserInfo.getInitAppVerCode();
        setGoogleInfo(userInfo, playWellUserInfo.getGoogleInfo());
        return save(context, userInfo);
    }

    /**
     * After binding a Google account through RichOX.
     */
    public static UserInfo saveUserInfo(Context context, RichOXUser richOXUser) {
        UserInfo userInfo = getOrCreate(context);
        if (TextUtils.isEmpty(userInfo.userId)) {
            userInfo.userId = richOXUser.getUserId();
            userInfo.d = userInfo.userId;
        }
        if (!TextUtils.isEmpty(richOXUser.getAvatarUrl())) {
            userInfo.avatarUrl = richOXUser.getAvatarUrl();
        }
        if (userInfo.registerTime <= 0) {
            userInfo.registerTime = richOXUser.getCreatedTime();
        }
        if (userInfo.initAppVersionCode <= 0) {
            userInfo.initAppVersionCode = richOXUser.getInitAppVerCode();
        }
        setGoogleInfo(userInfo, richOXUser.getGoogleInfo());
        return save(context, userInfo);
    }

    public static UserInfo getOrCreate(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public static void setGoogleInfo(UserInfo userInfo, GoogleInfo googleInfo) {
        if (googleInfo != null) {
            userInfo.bound = true;
            userInfo.isGoogle = true;
            userInfo.accountId = googleInfo.getGoogleSubId();
            if (TextUtils.isEmpty(userInfo.name)) {
                userInfo.name = googleInfo.getGoogleName();
            }
        }
    }

    public static UserInfo save(Context context, UserInfo userInfo) {
        userInfo.isNewUser = !LocalCacheManager.instance.isFinishNewbieWithdraw10(context);
        LocalCacheManager.instance.setUserInfo(context, new Gson().toJson(userInfo));
        LogUtil2.debug(TAG, "saveUserInfo: " + userInfo);
        return userInfo;
    }

    public static long getCreatedTime(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo != null && userInfo.registerTime > 0) {
            return userInfo.registerTime;
        }
        return LocalCacheManager.instance.getUserCreateTime(context);
    }

    public static int getInitAppVerCode(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo == null ? 0 : userInfo.initAppVersionCode;
    }

    public static boolean shouldSendMmpEvent(Context context) {
        PlayWellUserInfo playWellUserInfo = PlayWellUserManager.getInstance().getPlayWellUser(context);
        return playWellUserInfo != null && playWellUserInfo.isSendMMPEvent();
    }
}
