/*
 * Sends this user's account requests and answers profile lookups for the rest of the SDK. Login,
 * Gmail binding, logout, cancellation, device change, info update, account query and control-info
 * calls go to PlayWellUserRequests, and each callback result is passed on to an optional caller
 * listener. The three login methods also send a register_start event before the request and a
 * register_end event afterwards, carrying the elapsed milliseconds and a result code. Many getters
 * read the user through getPlayWellUser, which loads it from CacheManager into cachedUser and
 * keeps it until clearUser resets it. They then fall back to the MetaUserManager and
 * RichOXUserManager users in a fixed order.
 */
package com.app.meta.sdk.api.user.playwell;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.user.GoogleInfo;
import com.app.meta.sdk.api.user.MetaUser;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.core.cache.CacheCleaner;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.core.util.AegisUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.gaid.GaidUtil;
import com.app.meta.sdk.playwell.user.PlayWellUserRequests;
import com.app.meta.sdk.playwell.user.controlinfo.ControlInfo;
import com.app.meta.sdk.playwell.user.controlinfo.ControlInfoHelper;
import com.app.meta.sdk.playwell.user.controlinfo.ControlInfoResponse;
import com.app.meta.sdk.richox.user.RichOXUser;
import com.app.meta.sdk.richox.user.RichOXUserManager;
import com.app.meta.sdk.ui.login.LoginResult;

import org.json.JSONObject;

public class PlayWellUserManager {

    /**
     * Created once when the class loads and returned by getInstance. cachedUser lives per
     * instance, and the constructor is public, so callers must share this object to see the same
     * cached user.
     */
    public static PlayWellUserManager instance = new PlayWellUserManager();

    public static PlayWellUserManager getInstance() {
        return instance;
    }

    public final String logTag = "PlayWellUserManager";
    /**
     * Filled lazily by getPlayWellUser and set back to null only by clearUser. A user stored in
     * CacheManager after the first successful load is not seen here until clearUser runs.
     */
    public PlayWellUserInfo cachedUser;

    public PlayWellUserManager() {

    }

    public interface ControlInfoListener {

        void onSuccess(ControlInfo controlInfo);

        void onFail(MetaResult result);
    }

    /**
     * On success the listener receives response.getData(). On failure it receives a MetaResult
     * built from the same response. With a null listener the response is only logged.
     */
    public void requestControlInfo(Context context, ControlInfoListener controlInfoListener) {
        LogUtil.d(logTag, "requestControlInfo...");
        PlayWellUserRequests.requestControlInfo(context, new PlayWellUserRequests.ControlInfoCallback() {
            @Override
            public void onFinish(ControlInfoResponse response) {
                LogUtil.d(logTag, "requestControlInfo, onFinish: " + response);
                if (controlInfoListener != null) {
                    if (response.isSuccess()) {
                        controlInfoListener.onSuccess(response.getData());
                    } else {
                        controlInfoListener.onFail(new MetaResult(response));
                    }
                }
            }
        });
    }

    /**
     * Relays both outcomes unchanged after logging them. A null listener turns the call into
     * fire-and-forget.
     */
    public void queryAccountInfo(Context context, String playWellUId, QueryThirdAccountListener queryThirdAccountListener) {
        PlayWellUserRequests.queryAccountInfo(context, playWellUId, new PlayWellUserRequests.ThirdAccountInfoCallback() {

            @Override
            public void onSuccess(PlayWellThirdAccountInfo thirdAccountInfo) {
                LogUtil.d(logTag, "queryAccountInfo onSuccess: " + thirdAccountInfo);
                if (queryThirdAccountListener != null) {
                    queryThirdAccountListener.onSuccess(thirdAccountInfo);
                }
            }

            @Override
            public void onFail(MetaResult result) {
                LogUtil.d(logTag, "queryAccountInfo onFail, result: " + result);
                if (queryThirdAccountListener != null) {
                    queryThirdAccountListener.onFail(result);
                }
            }
        });
    }

    /**
     * Relays the bound user or the LoginResult as received. This method itself does not write the
     * returned user into cachedUser or CacheManager.
     */
    public void bindGmail(Context context, String playWellUId, String gmailIdToken, BindGmailListener bindGmailListener) {
        PlayWellUserRequests.bindGmail(context, playWellUId, gmailIdToken, new PlayWellUserRequests.BindGmailCallback() {
            @Override
            public void onSuccess(PlayWellUserInfo userInfo) {
                if (bindGmailListener != null) {
                    bindGmailListener.onSuccess(userInfo);
                }
            }

            @Override
            public void onFail(LoginResult loginResult) {
                if (bindGmailListener != null) {
                    bindGmailListener.onFail(loginResult);
                }
            }
        });
    }

    /**
     * Maps the NoDataResponse to onSuccess or to a MetaResult failure. This method itself leaves
     * cachedUser untouched, so getters keep answering from the current cached user until clearUser
     * is called.
     */
    public void logout(final Context context, String token, final LogoutListener logoutListener) {
        PlayWellUserRequests.logout(context, token, new PlayWellUserRequests.LogoutCallback() {

            @Override
            public void onFinish(NoDataResponse response) {
                if (logoutListener != null) {
                    if (response.isSuccess()) {
                        logoutListener.onSuccess();
                    } else {
                        logoutListener.onFail(new MetaResult(response));
                    }
                }
            }
        });
    }


    /**
     * Same success and failure mapping as logout. cachedUser is not changed by this method itself.
     */
    public void cancelUser(final Context context, String token, final CancelUserListener cancelUserListener) {
        PlayWellUserRequests.cancelUser(context, token, new PlayWellUserRequests.CancelUserCallback() {

            @Override
            public void onFinish(NoDataResponse response) {
                if (cancelUserListener != null) {
                    if (response.isSuccess()) {
                        cancelUserListener.onSuccess();
                    } else {
                        cancelUserListener.onFail(new MetaResult(response));
                    }
                }
            }
        });
    }

    /**
     * startTime is taken before register_start is sent, so the reported duration covers the event
     * send and the whole request. For example, a start at 1000 ms and a callback at 1350 ms report
     * a duration of 350.
     */
    public void gmailLogin(Context context, String idToken, String mailAccount, String userId, final LoginListener loginListener) {
        final long startTime = System.currentTimeMillis();
        MetaEventManager.sendEvent(context, "register_start");
        PlayWellUserRequests.gmailLogin(context, idToken, mailAccount, userId, new PlayWellUserRequests.GmailLoginCallback() {
            @Override
            public void onSuccess(PlayWellUserInfo userInfo) {
                LogUtil.d(logTag, "gmailLogin onSuccess: " + userInfo);
                JSONObject properties = new JSONObject();
                // JSONObject.put declares a checked JSONException, so the catch is needed. If put
                // fails, register_end is still sent, only without the duration property.
                try {
                    long duration = System.currentTimeMillis() - startTime;
                    properties.put("duration", duration);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                // The value 0 marks success. The failure path sends loginResult.getCode() instead,
                // so both outcomes share one event name.
                MetaEventManager.sendEvent(context, "register_end", 0, properties);
                // The listener is told first, and control info is requested after it. That request
                // is made only on success.
                if (loginListener != null) {
                    loginListener.onSuccess(userInfo);
                }
                ControlInfoHelper.requestControlInfoIfNeeded(context);
            }

            @Override
            public void onFail(LoginResult loginResult) {
                LogUtil.d(logTag, "gmailLogin onFail, result: " + loginResult);
                JSONObject properties = new JSONObject();
                try {
                    long duration = System.currentTimeMillis() - startTime;
                    properties.put("duration", duration);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                // The failure code becomes the event value, so register_end can be told apart from
                // a success by a non-zero code, assuming failure codes are non-zero.
                MetaEventManager.sendEvent(context, "register_end", loginResult.getCode(), properties);
                if (loginListener != null) {
                    loginListener.onFail(loginResult);
                }
            }
        });
    }

    /**
     * Follows the same event and timing pattern as gmailLogin. Here the request callback reports
     * failure as a MetaResult, which is wrapped in a LoginResult so that LoginListener gets one
     * failure type across all three logins.
     */
    public void accountLogin(Context context, String email, final LoginListener loginListener) {
        final long startTime = System.currentTimeMillis();
        MetaEventManager.sendEvent(context, "register_start");
        PlayWellUserRequests.accountLogin(context, email, new PlayWellUserRequests.AccountLoginCallback() {
            @Override
            public void onSuccess(PlayWellUserInfo userInfo) {
                LogUtil.d(logTag, "accountLogin onSuccess: " + userInfo);
                JSONObject properties = new JSONObject();
                try {
                    long duration = System.currentTimeMillis() - startTime;
                    properties.put("duration", duration);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                MetaEventManager.sendEvent(context, "register_end", 0, properties);
                if (loginListener != null) {
                    loginListener.onSuccess(userInfo);
                }
                ControlInfoHelper.requestControlInfoIfNeeded(context);
            }

            @Override
            public void onFail(MetaResult result) {
                LogUtil.d(logTag, "accountLogin onFail, result: " + result);
                JSONObject properties = new JSONObject();
                try {
                    long duration = System.currentTimeMillis() - startTime;
                    properties.put("duration", duration);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                // The event takes the raw MetaResult code, before it is wrapped for the listener.
                MetaEventManager.sendEvent(context, "register_end", result.getCode(), properties);
                if (loginListener != null) {
                    loginListener.onFail(new LoginResult(result));
                }
            }
        });
    }

    /**
     * Same flow as accountLogin, keyed by uniqueUserId instead of an email. Success also triggers
     * the control-info request after the listener runs.
     */
    public void guestLogin(Context context, String uniqueUserId, final LoginListener loginListener) {
        final long startTime = System.currentTimeMillis();
        MetaEventManager.sendEvent(context, "register_start");
        PlayWellUserRequests.guestLogin(context, uniqueUserId, new PlayWellUserRequests.GuestLoginCallback() {
            @Override
            public void onSuccess(PlayWellUserInfo userInfo) {
                LogUtil.d(logTag, "guestLogin onSuccess: " + userInfo);
                JSONObject properties = new JSONObject();
                try {
                    long duration = System.currentTimeMillis() - startTime;
                    properties.put("duration", duration);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                MetaEventManager.sendEvent(context, "register_end", 0, properties);
                if (loginListener != null) {
                    loginListener.onSuccess(userInfo);
                }
                ControlInfoHelper.requestControlInfoIfNeeded(context);
            }

            @Override
            public void onFail(MetaResult result) {
                LogUtil.d(logTag, "guestLogin onFail, result: " + result);
                JSONObject properties = new JSONObject();
                try {
                    long duration = System.currentTimeMillis() - startTime;
                    properties.put("duration", duration);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                MetaEventManager.sendEvent(context, "register_end", result.getCode(), properties);
                if (loginListener != null) {
                    loginListener.onFail(new LoginResult(result));
                }
            }
        });
    }

    /**
     * Relays the new user or the MetaResult. No register events are sent and no control-info
     * request is made.
     */
    public void changeDevice(Context context, String uniqueId, final ChangeDeviceListener listener) {
        PlayWellUserRequests.changeDevice(context, uniqueId, new PlayWellUserRequests.ChangeDeviceCallback() {
            @Override
            public void onSuccess(PlayWellUserInfo userInfo) {
                if (listener != null) {
                    listener.onSuccess(userInfo);
                }
            }

            @Override
            public void onFail(MetaResult result) {
                LogUtil.d(logTag, "gmailLogin onFail, result: " + result);
                if (listener != null) {
                    listener.onFail(result);
                }
            }
        });
    }


    /**
     * updateAegisNetCode runs before the request is sent, so it happens even when the update later
     * fails. The NoDataResponse is mapped to onSuccess or a MetaResult failure.
     */
    public void updateInfo(Context context, String userToken, UpdateInfoParams params, final UpdateInfoListener updateInfoListener) {
        AegisUtil.INSTANCE.updateAegisNetCode(context);
        PlayWellUserRequests.updateUserInfo(context, userToken, params, new PlayWellUserRequests.UpdateUserInfoCallback() {

            @Override
            public void onFinish(NoDataResponse response) {
                if (updateInfoListener != null) {
                    if (response.isSuccess()) {
                        updateInfoListener.onSuccess();
                    } else {
                        updateInfoListener.onFail(new MetaResult(response));
                    }
                }
            }
        });
    }

    /**
     * The first user found decides the answer, even when it says false. The order is the PlayWell
     * user, then MetaUser, then RichOXUser. The result is false only when none of the three
     * exists.
     */
    public boolean canInputInviteCode(Context context) {
        PlayWellUserInfo user = getPlayWellUser(context);
        if (user != null) {
            return user.canInputInviteCode();
        }
        MetaUser metaUser = MetaUserManager.getInstance().getUser(context);
        if (metaUser != null) {
            return metaUser.canInputInviteCode();
        }
        RichOXUser richOXUser = RichOXUserManager.getInstance().getUser(context);
        if (richOXUser != null) {
            return richOXUser.canInputInviteCode();
        }
        return false;
    }

    /**
     * Only the PlayWell user is consulted, and 0 is returned when it is absent.
     */
    public int getAuthStatus(Context context) {
        PlayWellUserInfo user = getPlayWellUser(context);
        if (user != null) {
            return user.getAuthStatus();
        }
        return 0;
    }

    /**
     * Returns an empty string rather than null when no PlayWell user is cached.
     */
    public String getPlayWellUId(Context context) {
        PlayWellUserInfo user = getPlayWellUser(context);
        return user != null ? user.getPlayWellUserId() : "";
    }

    /**
     * The RichOX manager is asked only when the PlayWell value is empty. For example, a cached
     * user with an empty RichOX id returns RichOXUserManager.getUserId.
     */
    public String getRichOXUId(Context context) {
        String userId = "";
        PlayWellUserInfo playWellUser = getPlayWellUser(context);
        if (playWellUser != null) {
            userId = playWellUser.getRichOXUId();
        }
        return TextUtils.isEmpty(userId) ? RichOXUserManager.getInstance().getUserId(context) : userId;
    }

    /**
     * All three users are fetched before the checks. The first non-null user wins even if its
     * value is 0. For example, a PlayWell user whose created time is 0 yields 0, even when
     * MetaUser holds a real time.
     */
    public long getCreatedTime(Context context) {
        PlayWellUserInfo pwUser = getPlayWellUser(context);
        MetaUser metaUser = MetaUserManager.getInstance().getUser(context);
        RichOXUser richOXUser = RichOXUserManager.getInstance().getUser(context);
        if (pwUser != null) {
            return pwUser.getCreatedTime();
        } else if (metaUser != null) {
            return metaUser.getCreatedTime();
        }else if (richOXUser != null) {
            return richOXUser.getCreatedTime();
        }
        return 0;
    }

    /**
     * Uses the same user-presence chain as getCreatedTime, and returns 0 when no user exists.
     */
    public long getInstallTime(Context context) {
        PlayWellUserInfo pwUser = getPlayWellUser(context);
        MetaUser metaUser = MetaUserManager.getInstance().getUser(context);
        RichOXUser richOXUser = RichOXUserManager.getInstance().getUser(context);
        if (pwUser != null) {
            return pwUser.getInstallTime();
        } else if (metaUser != null) {
            return metaUser.getInstallTime();
        }else if (richOXUser != null) {
            return richOXUser.getInstallTime();
        }
        return 0;
    }

    /**
     * Uses the same user-presence chain, with 0 as the result when all three users are null.
     */
    public int getInitAppVerCode(Context context) {
        PlayWellUserInfo pwUser = getPlayWellUser(context);
        MetaUser metaUser = MetaUserManager.getInstance().getUser(context);
        RichOXUser richOXUser = RichOXUserManager.getInstance().getUser(context);
        if (pwUser != null) {
            return pwUser.getInitAppVerCode();
        } else if (metaUser != null) {
            return metaUser.getInitAppVerCode();
        }else if (richOXUser != null) {
            return richOXUser.getInitAppVerCode();
        }
        return 0;
    }

    /**
     * Falls back to MetaUser only, never RichOX. The fallback happens when the PlayWell user is
     * absent or its id is empty.
     */
    public String getAppMetaUId(Context context) {
        String userId = "";
        PlayWellUserInfo playWellUser = getPlayWellUser(context);
        if (playWellUser != null) {
            userId = playWellUser.getMetaUId();
        }
        if (TextUtils.isEmpty(userId)) {
            MetaUser metaUser = MetaUserManager.getInstance().getUser(context);
            if (metaUser != null) {
                userId = metaUser.getUserId();
            }
        }
        return userId;
    }

    /**
     * A cached PlayWell user's token is returned even if it is empty. CacheManager's stored token
     * is used only when no PlayWell user exists at all.
     */
    public String getUserToken(Context context) {
        PlayWellUserInfo playWellUser = getPlayWellUser(context);
        return playWellUser != null ? playWellUser.getToken() : CacheManager.INSTANCE.getUserToken(context);
    }

    /**
     * Unlike getCreatedTime, the fallback here is per field. For example, a PlayWell user with an
     * empty code and a MetaUser with a non-empty code returns the MetaUser's code.
     */
    public String getCountryCode(Context context) {
        String countryCode = "";
        PlayWellUserInfo playWellUser = getPlayWellUser(context);
        MetaUser metaUser = MetaUserManager.getInstance().getUser(context);
        RichOXUser richOXUser = RichOXUserManager.getInstance().getUser(context);
        if (playWellUser != null) {
            countryCode = playWellUser.getCountryCode();
        }

        if (TextUtils.isEmpty(countryCode) && metaUser != null) {
            countryCode = metaUser.getCountryCode();
        }

        if (TextUtils.isEmpty(countryCode) && richOXUser != null) {
            countryCode = richOXUser.getCountryCode();
        }
        return countryCode;
    }

    /**
     * The test GAID is used only when the device GAID is empty and CacheManager reports test GAIDs
     * enabled. It also needs a cached PlayWell user.
     */
    public String getGaid(Context context) {
        String res = GaidUtil.getGaid(context);
        if (TextUtils.isEmpty(res)) {
            if (CacheManager.INSTANCE.isTestGaidEnabled(context)) {
                PlayWellUserInfo userInfo = getPlayWellUser(context);
                if (userInfo != null) {
                    res = userInfo.getTestGaid();
                }
            }
        }
        return res;
    }

    /**
     * Only the PlayWell user is consulted, and an empty string is returned when it is absent.
     */
    public String getMediaSource(Context context) {
        PlayWellUserInfo playWellUser = getPlayWellUser(context);
        return playWellUser != null ? playWellUser.getMediaSource() : "";
    }

    /**
     * Each user is skipped when its GoogleInfo is null, so a PlayWell user without Google data
     * falls through to MetaUser. Null is returned when no user has Google data.
     */
    public GoogleInfo getGoogleInfo(Context context) {
        PlayWellUserInfo playWellUser = getPlayWellUser(context);
        MetaUser metaUser = MetaUserManager.getInstance().getUser(context);
        RichOXUser richOXUser = RichOXUserManager.getInstance().getUser(context);
        if (playWellUser != null && playWellUser.getGoogleInfo() != null) {
            return playWellUser.getGoogleInfo();
        } else if (metaUser != null && metaUser.getGoogleInfo() != null) {
            return metaUser.getGoogleInfo();
        }else if (richOXUser != null && richOXUser.getGoogleInfo() != null) {
            return richOXUser.getGoogleInfo();
        }
        return null;
    }

    /**
     * The lookup order is the PlayWell Google email, then the RichOX Google email, then the
     * account cached in CacheManager. MetaUser is not consulted.
     */
    public String getGmailAccount(Context context) {
        String mailAccount = "";
        PlayWellUserInfo playWellUser = getPlayWellUser(context);
        if (playWellUser != null) {
            GoogleInfo googleInfo = playWellUser.getGoogleInfo();
            if (googleInfo != null) {
                mailAccount = googleInfo.getEmail();
            }
        }
        if (TextUtils.isEmpty(mailAccount)) {
            RichOXUser richOXUser = RichOXUserManager.getInstance().getUser(context);
            if (richOXUser != null) {
                GoogleInfo googleInfo = richOXUser.getGoogleInfo();
                if (googleInfo != null) {
                    mailAccount = googleInfo.getEmail();
                }
            }
        }
        return TextUtils.isEmpty(mailAccount) ? CacheManager.INSTANCE.getGmailAccount(context) : mailAccount;
    }


    /**
     * Per-field fallback through the three users, as in getCountryCode. The result can still be
     * empty or null when every source lacks a URL.
     */
    public String getAvatarUrl(Context context) {
        String avatarUrl = "";
        PlayWellUserInfo playWellUser = getPlayWellUser(context);
        MetaUser metaUser = MetaUserManager.getInstance().getUser(context);
        RichOXUser richOXUser = RichOXUserManager.getInstance().getUser(context);
        if (playWellUser != null) {
            avatarUrl = playWellUser.getAvatarUrl();
        }
        if (TextUtils.isEmpty(avatarUrl) && metaUser != null) {
            avatarUrl = metaUser.getAvatarUrl();
        }
        if (TextUtils.isEmpty(avatarUrl) && richOXUser != null) {
            avatarUrl = richOXUser.getAvatarUrl();
        }
        return avatarUrl;
    }

    /**
     * Read straight from the account cache, without any user object.
     */
    public String getShuMengId(Context context) {
        return CacheCleaner.AccountCacheHelper.getShuMengId(context);
    }

    /**
     * Any exception or Error is swallowed. The value gathered before the failure is returned, or
     * an empty string if nothing was read.
     */
    public String getAegisUId(Context context) {
        String aegisUId = "";
        try {
            PlayWellUserInfo user = getPlayWellUser(context);
            if (user != null) {
                aegisUId = user.getAegisUId();
            }
            if (TextUtils.isEmpty(aegisUId)) {
                aegisUId = MetaUser.getAegisId(context);
            }
            if (TextUtils.isEmpty(aegisUId)) {
                aegisUId = CacheCleaner.AccountCacheHelper.getAegisUId(context);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return aegisUId;
    }

    /**
     * The branch is chosen by which user exists, not by which one has login data. A cached
     * PlayWell user with neither Google nor Facebook data returns Guest without checking the other
     * users. Google is checked before Facebook, and Account and Web2App are never returned here.
     */
    public LoginType getLoginType(Context context) {
        PlayWellUserInfo pwUser = getPlayWellUser(context);
        MetaUser metaUser = MetaUserManager.getInstance().getUser(context);
        RichOXUser richOXUser = RichOXUserManager.getInstance().getUser(context);
        if (pwUser != null) {
            if (pwUser.getGoogleInfo() != null) {
                return LoginType.Google;
            } else if (pwUser.getFacebookInfo() != null) {
                return LoginType.Facebook;
            }
        } else if (metaUser != null) {
            if (metaUser.getGoogleInfo() != null) {
                return LoginType.Google;
            } else if (metaUser.getFacebookInfo() != null) {
                return LoginType.Facebook;
            }
        }
        else if (richOXUser != null) {
            if (richOXUser.getGoogleInfo() != null) {
                return LoginType.Google;
            } else if (richOXUser.getFacebookInfo() != null) {
                return LoginType.Facebook;
            }
        }
        return LoginType.Guest;
    }

    /**
     * Changes the cached object itself and then persists it, so later getters and the stored copy
     * agree. When no PlayWell user exists, nothing happens.
     */
    public void updateAuthStatus(Context context, int authStatus) {
        PlayWellUserInfo user = getPlayWellUser(context);
        if (user != null) {
            user.setAuthStatus(authStatus);
            CacheManager.INSTANCE.savePlayWellUserInfo(context, user);
        }
    }

    /**
     * If CacheManager returns null, cachedUser stays null and the cache is queried again on every
     * call until a user is found. The method is synchronized with clearUser, so a reset cannot
     * interleave with a load.
     */
    public synchronized PlayWellUserInfo getPlayWellUser(Context context) {
        if (cachedUser == null) {
            cachedUser = CacheManager.INSTANCE.getPlayWellUserInfo(context);
        }
        return cachedUser;
    }

    /**
     * The next getPlayWellUser call reloads from CacheManager.
     */
    public synchronized void clearUser() {
        cachedUser = null;
    }

    public interface BindGmailListener {

        void onSuccess(PlayWellUserInfo userInfo);

        void onFail(LoginResult result);
    }

    public interface ChangeDeviceListener {

        void onSuccess(PlayWellUserInfo userInfo);

        void onFail(MetaResult result);
    }

    public interface CancelUserListener {

        void onSuccess();

        void onFail(MetaResult result);
    }

    /**
     * Shared by gmailLogin, accountLogin and guestLogin. Failures always arrive as a LoginResult.
     */
    public interface LoginListener {

        void onSuccess(PlayWellUserInfo userInfo);

        void onFail(LoginResult result);
    }

    public interface LogoutListener {

        void onSuccess();

        void onFail(MetaResult result);
    }

    public interface UpdateInfoListener {

        void onSuccess();

        void onFail(MetaResult result);
    }


    public interface QueryThirdAccountListener {

        void onSuccess(PlayWellThirdAccountInfo thirdAccountInfo);

        void onFail(MetaResult result);
    }


    public enum LoginType {
        Account, Guest, Facebook, Google, Web2App,;

        /**
         * Builds a new array on each call, in declaration order. A constant added to the enum must
         * also be added here to be included.
         */
        public static LoginType[] all() {
            return new LoginType[]{
                    Account, Guest, Facebook, Google, Web2App,
            };
        }

    }

    /**
     * Carries optional fields for updateInfo, which default to null and false. The setters return
     * this so that calls can be chained.
     */
    public static class UpdateInfoParams {
        public String mShuMengId;
        public boolean mForceUpdate;

        public String getShuMengId() {
            return mShuMengId;
        }

        public boolean isForceUpdate() {
            return mForceUpdate;
        }

        public UpdateInfoParams setForceUpdate(boolean forceUpdate) {
            this.mForceUpdate = forceUpdate;
            return this;
        }

        public UpdateInfoParams setShuMengId(String shuMengId) {
            this.mShuMengId = shuMengId;
            return this;
        }

        @Override
        public String toString() {
            return "UpdateInfoParams{" +
                    "mShuMengId='" + mShuMengId + '\'' +
                    ", mForceUpdate=" + mForceUpdate +
                    '}';
        }
    }
}
