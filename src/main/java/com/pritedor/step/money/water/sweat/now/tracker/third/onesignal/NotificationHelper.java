/*
 * Acts on a tapped OneSignal notification inside the home screen. handleMessage reads the parsed
 * payload and picks an action by its type: opening the daily sign dialog, fetching an offer-wall
 * advertiser and opening its detail page, launching another app, claiming a coin reward, switching
 * tabs or starting a named activity. Then, when the payload is marked as a message and has
 * content, it stores the message in the message database on a background thread and opens the
 * message list. Reward claims go through showGetCoinDialog and getCoin, which report the outcome
 * through EventReporter.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.onesignal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.acts.dailysign.DailySignManager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV2Manager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.message.MessageActivity;
import com.pritedor.step.money.water.sweat.now.tracker.acts.message.MessageDbHelper;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.cash.RewardTaskController;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.common.BackgroundExecutor;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.NotifyGetCoinTask;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.AppUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.sweat.now.record.daily.fun.R;

public class NotificationHelper {
    /**
     * Exceptions and Errors thrown anywhere in here are printed rather than propagated; a null
     * payload does nothing.
     */
    public static void handleMessage(final HomeActivity activity, OneSignalData data) {
        try {
            LogUtil2.debug(TAG, "handleMessage: " + data);
            if (data == null) {
                return;
            }
            // Keys missing from the payload arrive as Gson defaults of 0, false or null, so a
            // missing advertiser id fails the > 0 checks below.
            final int type = data.getType();
            final long advertiserId = data.getAdvertiserId();
            final String packageName = data.getPackageName();
            final boolean gotoDetail = data.isGotoDetail();
            boolean autoStart = data.isAutoStart();
            final int amount = data.getAmount();
            final String taskId = data.getTaskId();
            final String page = data.getPage();
            // Types without a case reach the default and open the ticket tab; these include
            // UNACCEPTED_TASK, MAKE_APP_LIVE, GET_NEW_BADGE and any unknown number.
            switch (type) {
                case OneSignalData.NotificationTypes.SIGN:
                case OneSignalData.NotificationTypes.INVITE:
                case OneSignalData.NotificationTypes.DAILY_GOAL:
                case OneSignalData.NotificationTypes.PROFILE:
                    // no navigation for these types
                    break;
                case OneSignalData.NotificationTypes.STEPS:
                    DailySignManager.getInstance().tryShow(activity, "notification");
                    break;
                case OneSignalData.NotificationTypes.OPEN_TASK:
                case OneSignalData.NotificationTypes.ACCEPTED_TASK:
                    // The advertiser is fetched asynchronously; only a successful response opens
                    // its detail page, and a failed request is ignored without feedback.
                    if (advertiserId > 0 && !TextUtils.isEmpty(packageName)) {
                        MetaOfferWallManager.RequestAdvertiserParam param = new MetaOfferWallManager.RequestAdvertiserParam()
                                .setOfferWallId("YOUR_OFFER_WALL_ID")
                                .setAdvertiserId(advertiserId);
                        MetaOfferWallManager.getInstance().requestAdvertiser(activity, param, new MetaOfferWallManager.RequestAdvertiserListener() {
                            @Override
                            public void onSuccess(MetaAdvertiser metaAdvertiser) {
                                if (activity != null) {
                                    AdvertiserDetailActivity.start(activity, metaAdvertiser);
                                }
                            }

                            @Override
                            public void onFail(int i, String s) {

                            }
                        });
                    }
                    break;
                case OneSignalData.NotificationTypes.REQUEST_TICKET:
                    showGetCoinDialog(activity, taskId, amount);
                    break;
                case OneSignalData.NotificationTypes.WITHDRAW:
                    activity.switchTab(R.id.menu_gems);
                    break;
                case OneSignalData.NotificationTypes.PULL_ALIVE:
                    // With goto_detail set and a positive advertiser id, the detail page is shown;
                    // otherwise the app with that package is started directly.
                    if (!TextUtils.isEmpty(packageName)) {
                        if (gotoDetail && advertiserId > 0) {
                            MetaOfferWallManager.RequestAdvertiserParam param = new MetaOfferWallManager.RequestAdvertiserParam()
                                    .setOfferWallId("YOUR_OFFER_WALL_ID")
                                    .setAdvertiserId(advertiserId);
                            MetaOfferWallManager.getInstance().requestAdvertiser(activity, param, new MetaOfferWallManager.RequestAdvertiserListener() {
                                @Override
                                public void onSuccess(MetaAdvertiser metaAdvertiser) {
                                    if (activity != null) {
                                        AdvertiserDetailActivity.start(activity, metaAdvertiser);
                                    }
                                }

                                @Override
                                public void onFail(int i, String s) {

                                }
                            });
                        } else {
                            AppUtil2.startAppByPackage(activity, packageName);
                        }
                    }
                    break;
                case OneSignalData.NotificationTypes.INSTALL_ACTIVE:
                    InstallActiveV2Manager.getInstance().onOsNotification(activity);
                    break;
                case OneSignalData.NotificationTypes.LAUNCH_COMPONENT:
                    launchComponent(activity, page);
                    break;
                default:
                    activity.switchTab(R.id.menu_ticket);
                    break;
            }
            // Runs after the type-specific action, whatever the type was, so a stored message also
            // opens the message list on top of that action.
            if (data.isAsMsg() && data.hasContent()) {
                // 保存消息
                saveMessage(activity, data);

                // 跳转 MessageActivity
                MessageActivity.start(activity);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the receipt event before any claim, even when no claim follows. An explicit task id
     * claims the pushed amount as is. Without one, the remote-config task supplies the id and caps
     * the amount: a pushed 500 with a max count of 200 claims 200. With no remote-config task,
     * nothing is claimed.
     */
    public static void showGetCoinDialog(BaseActivity activity, String taskId, int amount) {
        EventReporter.reportMedalRewardReceive2(activity);

        if (!TextUtils.isEmpty(taskId)) {
            getCoin(activity, amount, taskId);
        } else {
            LogUtil2.debug(TAG, "showGetCoinDialog, amount: " + amount);
            NotifyGetCoinTask notificationTask = RemoteConfigHelper.getInstance().getNotifyGetCoin();
            LogUtil2.debug(TAG, "NotifyGetCoin: " + notificationTask);
            if (notificationTask != null) {
                getCoin(activity, Math.min(amount, notificationTask.getMaxCount()), notificationTask.getTaskId());
            }
        }
    }

    /**
     * Claims amount for taskId asynchronously. On success it stores the current time as the last
     * coin claim and reports a success with error code 0 and an empty message; on failure it
     * reports the returned code and message.
     */
    public static void getCoin(BaseActivity activity, int amount, String taskId) {
        LogUtil2.debug(TAG, "getCoin");
        new RewardTaskController().claimMission(taskId, amount, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LocalCacheManager.instance.setLastGetCoinTimeNow(activity);
                EventReporter.reportNotifyGetCoinResult(activity, amount, true, 0, "");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                EventReporter.reportNotifyGetCoinResult(activity, amount, false, errorCode, errorMessage);
            }
        });
    }

    /**
     * Messages without content are not stored. The receive time is stamped here, before queuing,
     * so it marks when the push was handled rather than when the insert runs. The insert itself
     * uses the application context and is skipped if the context is null.
     */
    public static void saveMessage(Context context, OneSignalData message) {
        if (!message.hasContent()) {
            return;
        }
        message.setReceiveTime(System.currentTimeMillis());
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    MessageDbHelper.INSTANCE.insert(context.getApplicationContext(), message);
                }
            }
        });
    }

    /**
     * Builds an intent URI that targets a component inside the app's package and starts it; for
     * example, page "a.b.Main" becomes
     * "intent:#Intent;component=com.sweat.now.record.daily.fun/a.b.Main;end". An empty page does
     * nothing, and parse failures or a missing activity are logged and swallowed.
     */
    public static void launchComponent(Context context, String component) {
        if (TextUtils.isEmpty(component)) {
            return;
        }
        try {
            final String uri = "intent:#Intent;component=com.sweat.now.record.daily.fun/" + component + ";end";
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            context.startActivity(intent);
        } catch (Exception | Error e) {
            LogUtil2.debug(TAG, e.toString());
            e.printStackTrace();
        }
    }

    private static final String TAG = "NotificationHelper";
}
