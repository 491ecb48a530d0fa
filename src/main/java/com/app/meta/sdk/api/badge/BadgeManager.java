/*
 * Public badge entry point built over the core BadgeManager singleton of the same simple name,
 * which is why the core class is written out fully qualified. Each request method logs, then
 * passes an adapter callback to the core call. The adapter maps a successful response to onSuccess
 * with its data and any other response to onFail with its code and message. The two deprecated
 * reportEvents overloads instead forward straight to PlayWellEventManager.
 */
package com.app.meta.sdk.api.badge;

import android.content.Context;

import com.app.meta.sdk.core.meta.badge.BadgeInfoResponse;
import com.app.meta.sdk.core.meta.badge.BadgeManager.BadgeGroupCallback;
import com.app.meta.sdk.core.meta.badge.BadgeManager.CanShowBadgeCallback;
import com.app.meta.sdk.core.meta.badge.BadgeManager.ClientObtainBadgeCallback;
import com.app.meta.sdk.core.meta.badge.BadgeManager.ReceiveBadgeRewardCallback;
import com.app.meta.sdk.core.meta.badge.BadgeResponse;
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.playwell.event.PlayWellEventManager;

public class BadgeManager {

    /**
     * Eagerly created singleton; getInstance returns this same object.
     */
    public static final BadgeManager instance = new BadgeManager();

    public final String tag = "BadgeManager";

    public static BadgeManager getInstance() {
        return instance;
    }

    /**
     * Unlike the other request methods, this one logs only the method name, not the badge id.
     */
    public void clientObtainBadge(Context context, int badgeId, final ClientObtainBadgeListener listener) {
        LogUtil.d(tag, "clientObtainBadge");
        com.app.meta.sdk.core.meta.badge.BadgeManager.getInstance().clientObtainBadge(context, badgeId, new ClientObtainBadgeCallback() {
            @Override
            public void onFinish(BadgeResponse response) {
                // A null listener makes the call fire-and-forget: the core request still runs and
                // its result is ignored.
                if (listener != null) {
                    if (response.isSuccess()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFail(response.getCode(), response.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Backed by the core receiveBadgeReward call, whose reply carries no data, so success is
     * reported through a no-argument onSuccess.
     */
    public void getBadgeReward(Context context, int badgeId, final RewardListener listener) {
        LogUtil.d(tag, "getBadgeReward, badgeId: " + badgeId);
        com.app.meta.sdk.core.meta.badge.BadgeManager.getInstance().receiveBadgeReward(context, badgeId, new ReceiveBadgeRewardCallback() {
            @Override
            public void onFinish(NoDataResponse response) {
                if (listener != null) {
                    if (response.isSuccess()) {
                        listener.onSuccess();
                    } else {
                        listener.onFail(response.getCode(), response.getMessage());
                    }
                }
            }
        });
    }

    @Deprecated
    public void reportEvents(Context context, String eventName) {
        // Forwards with a null extra, so both overloads report through the same path.
        reportEvents(context, eventName, null);
    }

    @Deprecated
    public void reportEvents(Context context, String eventName, String extra) {
        PlayWellEventManager.INSTANCE.reportEvent(context, eventName, extra);
    }


    /**
     * offset and count are logged and passed to the core call unchanged. No range check is done
     * here, so zero or negative values reach the core call as given.
     */
    public void requestBadgeGroup(Context context, int offset, int count, final RequestBadgeListener listener) {
        LogUtil.d(tag, "requestBadgeGroup, offset: " + offset + ", count: " + count);
        com.app.meta.sdk.core.meta.badge.BadgeManager.getInstance().requestBadgeGroup(context, offset, count, new BadgeGroupCallback() {
            @Override
            public void onFinish(BadgeInfoResponse response) {
                if (listener != null) {
                    if (response.isSuccess()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFail(response.getCode(), response.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Shares the BadgeResponse type with clientObtainBadge, so both deliver a single Badge on
     * success.
     */
    public void requestCanShowBadge(Context context, final RequestCanShowBadgeListener listener) {
        LogUtil.d(tag, "requestCanShowBadge");
        com.app.meta.sdk.core.meta.badge.BadgeManager.getInstance().requestCanShowBadge(context, new CanShowBadgeCallback() {
            @Override
            public void onFinish(BadgeResponse response) {
                if (listener != null) {
                    if (response.isSuccess()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFail(response.getCode(), response.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Each listener below gets one of onSuccess or onFail for each onFinish call from the core,
     * chosen by response.isSuccess().
     */
    public interface RequestBadgeListener {

        void onSuccess(BadgeInfo response);

        void onFail(int code, String message);

    }

    public interface RequestCanShowBadgeListener {

        void onSuccess(Badge badge);

        void onFail(int code, String message);

    }

    public interface RewardListener {

        void onSuccess();

        void onFail(int code, String message);

    }

    public interface ClientObtainBadgeListener {

        void onSuccess(Badge badge);

        void onFail(int code, String message);

    }


}
