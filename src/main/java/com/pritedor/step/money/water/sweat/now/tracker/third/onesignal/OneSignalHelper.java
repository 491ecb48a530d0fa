/*
 * Bridges the OneSignal library wrapper to the app. init registers one event listener, starts the
 * manager, applies remote-config limits and sets an A/B user tag. The listener decides which
 * notifications may display and forwards lifecycle events to EventReporter. When a notification is
 * opened, the listener stores it in the static pendingResult and relaunches the app.
 * reportNotification reads that stored notification, and handleNotificationOpened, which takes a
 * HomeActivity, dispatches it and clears it. Payloads flagged for in-app display are drawn as a
 * sliding banner over the current activity.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.onesignal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meta.sdk.core.util.ViewUtil;
import com.pritedor.step.money.water.sweat.now.tracker.acts.dailysign.DailySignManager;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV2Manager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.message.MessageActivity;
import com.pritedor.step.money.water.sweat.now.tracker.acts.message.MessageView;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.splash.DeepLinkTracker;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.IntentUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.RunServiceUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.anim.SlideAnimations;
import com.callevex.base.sdk.onesignal.OSAdditionalData;
import com.callevex.base.sdk.onesignal.OneSignalManager;
import com.callevex.base.sdk.onesignal.listener.OneSignalEventListener;
import com.onesignal.OSNotification;
import com.sweat.now.record.daily.fun.R;

public class OneSignalHelper {

    /**
     * Holds the last opened notification from the library callback that sets it until the finally
     * block of handleNotificationOpened clears it. reportNotification reads it, so calling it
     * after that clear sees null. The field is static and plain, so a second open before handling
     * replaces the first.
     */
    public static OSNotification pendingResult;

    public static void setPendingResult(OSNotification pendingResult) {
        OneSignalHelper.pendingResult = pendingResult;
    }

    /**
     * Only delegates to showMessageView, so it returns at once and the banner is drawn later on
     * the main thread.
     */
    public static void showMessage(final OneSignalData oneSignalData) {
        showMessageView(oneSignalData);
    }

    public static void clearPendingResult() {
        pendingResult = null;
    }

    public static OSNotification getPendingResult() {
        return pendingResult;
    }

    /**
     * Returns silently on null data. Anything thrown, Errors included, is caught and printed, so a
     * failure in NotificationHelper does not propagate to the caller.
     */
    public static void handleMessage(HomeActivity activity, OneSignalData oneSignalData) {
        try {
            LogUtil2.debug("OneSignalHelper", "handleMessage: " + oneSignalData);
            if (oneSignalData == null) {
                return;
            }

            NotificationHelper.handleMessage(activity, oneSignalData);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the click, dispatches the parsed payload, then opens the launch URL when one is
     * present. handleMessage catches its own failures, so the URL step still runs after one. The
     * finally block clears pendingResult even when a step throws.
     */
    public static void handleNotificationOpened(HomeActivity activity, OSNotification oSNotification) {
        LogUtil2.debug("OneSignalHelper", "handleMessage: " + oSNotification.getAdditionalData());
        try {
            EventReporter.reportOneSignalClick(activity, oSNotification);
            handleMessage(activity, OneSignalData.fromNotification(oSNotification));
            String handleURL = oSNotification.getLaunchURL();
            if (!TextUtils.isEmpty(handleURL)) {
                LogUtil2.debug("OneSignalHelper", "handleURL: " + handleURL);
                IntentUtil2.openUrl(activity, handleURL);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        } finally {
            clearPendingResult();
        }
    }

    public static void init(final Application application) {
        if (TextUtils.isEmpty("YOUR_ONESIGNAL_APP_ID")) {
            return;
        }

        LogUtil2.debug("OneSignalHelper", "init");

        OneSignalManager.InitConfig initConfig = new OneSignalManager.InitConfig();
        initConfig.setAppId("YOUR_ONESIGNAL_APP_ID");
        initConfig.setDebugMode(false);
        // The listener is set on the singleton before init is called on it, so it is already in
        // place when the manager starts.
        OneSignalManager.getInstance().setListener(new OneSignalEventListener() {
            @Override
            public void onNotificationDisplayed(String channelName, OSNotification notification, String buttonId, String buttonContext) {
                EventReporter.reportOneSignalPost(application, channelName, notification, false, buttonId, buttonContext);
            }

            // Payloads without additional data are allowed, and a type outside NotificationTypes'
            // valid set is refused. Types 1 and 15 are refused once LocalCacheManager's matching
            // today flag is set. Types 2 and 18 defer to their managers. Type 16 only reports a
            // pull-live event and is never shown. Other valid types fall through to true; for
            // example, type 15 on a day when isCoinGotToday is true returns false.
            @Override
            public boolean canDisplay(OSNotification notification) {
                OSAdditionalData additionalData = OneSignalData.fromNotification(notification);
                if (additionalData != null) {
                    if (!OneSignalData.NotificationTypes.isValidType(additionalData.getType())) {
                        LogUtil2.error("OneSignalHelper", "is not valid Type");
                        return false;
                    }

                    switch (additionalData.getType()) {
                        case 1:
                            LogUtil2.debug("OneSignalHelper", "SIGN");
                            if (LocalCacheManager.instance.isSignedToday(application)) {
                                LogUtil2.error("OneSignalHelper", "hasGetCoinToday, don't send");
                                return false;
                            }
                            break;
                        case 15:
                            LogUtil2.debug("OneSignalHelper", "GET_COIN");
                            if (LocalCacheManager.instance.isCoinGotToday(application)) {
                                LogUtil2.error("OneSignalHelper", "hasGetCoinToday, don't send");
                                return false;
                            }
                            break;
                        case 2:
                            return DailySignManager.getInstance().shouldShow(application);
                        case 16:
                            LogUtil2.debug("OneSignalHelper", "MAKE_APP_LIVE");
                            EventReporter.reportOneSignalPullLive(application);
                            return false;
                        case 18:
                            boolean willShow = InstallActiveV2Manager.getInstance().isExpired(application);
                            LogUtil2.debug("OneSignalHelper", "The install active will be show :" + willShow);
                            return willShow;
                    }
                }

                return true;
            }

            @Override
            public void onSceneChanged(String scene) {
                EventReporter.reportAppLive2(application);
                EventReporter.reportOneSignalSceneTrigger(application, scene);
            }

            @Override
            public void onNotificationReceived(OSNotification oSNotification) {
                EventReporter.reportOneSignalSend(application, oSNotification);
            }

            // Stores the notification for later handling and, when AppContextHolder reports a
            // current activity, starts the package's launch intent. FLAG_ACTIVITY_NEW_TASK is
            // required because the start comes from the Application context rather than an
            // activity. Any exception here is caught and printed.
            @Override
            public void onNotificationOpened(OSNotification oSNotification) {
                try {
                    setPendingResult(oSNotification);
                    if (AppContextHolder.getCurrentActivity() != null) {
                        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }

            // Besides the report, a dismissal also starts the run service through RunServiceUtil.
            @Override
            public void onNotificationDismissed(OSNotification oSNotification) {
                EventReporter.reportOneSignalConfig(application, oSNotification);
                RunServiceUtil.startRunService(application);
            }

            // Button clicks reuse the displayed-post report with the click flag set to true and an
            // empty button id.
            @Override
            public void onNotificationAction(String clickActionId, OSNotification oSNotification, String buttonContext) {
                EventReporter.reportOneSignalPost(application, clickActionId, oSNotification, true, "", buttonContext);
            }

            // An error is reported as a receive event. If the payload has isShowInApp set, its
            // content is then shown as an in-app banner through showMessage.
            @Override
            public void onNotificationError(OSNotification oSNotification) {
                EventReporter.reportOneSignalReceive(application, oSNotification);

                OneSignalData oneSignalData = OneSignalData.fromNotification(oSNotification);
                if (oneSignalData != null && oneSignalData.isShowInApp()) {
                    showMessage(oneSignalData);
                }
            }
        });
        // Remote-config limits and the A/B tag are applied only after the manager has been
        // initialised.
        OneSignalManager.getInstance().init(application, initConfig);
        configureOneSignal(application);

        initAbTag(application);
    }

    /**
     * Uses the Android ID prefix from RangersAppLogHelper as the ab_tag user tag and stores the
     * same string back in RangersAppLogHelper, so both carry one value.
     */
    public static void initAbTag(Context context) {
        String unityB = RangersAppLogHelper.getAndroidIdPrefix(context);
        OneSignalManager.getInstance().setUserTag("ab_tag", unityB);
        RangersAppLogHelper.setOneSignalAbTag(unityB);
    }

    /**
     * Posts to the main looper so it can be called from library callback threads. Nothing is shown
     * when there is no current activity, when that activity is finishing, or when it is already
     * MessageActivity.
     */
    public static void showMessageView(final OneSignalData oneSignalData) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Activity activity = AppContextHolder.getCurrentActivity();
                if (activity == null || activity.isFinishing() || activity instanceof MessageActivity) {
                    return;
                }

                Context applicationContext = activity.getApplicationContext();
                // Inflated with a null root, so layout params are passed explicitly to
                // addContentView below. Making the root clickable keeps taps on the banner from
                // reaching the activity content underneath.
                View view = LayoutInflater.from(activity).inflate(R.layout.viewholder_message, null);
                view.setClickable(true);
                MessageView messageView = view.findViewById(R.id.messageView);
                messageView.setTitle(oneSignalData.getTitle());
                messageView.setDesc(oneSignalData.getBody());
                messageView.showClose(true);
                // Tapping the body first fires the close button's listener, which slides the
                // banner out and detaches it, then opens MessageActivity with the application
                // context captured above.
                messageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageView.getCloseImageView().callOnClick();
                        MessageActivity.start(applicationContext);
                    }
                });

                messageView.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SlideAnimations.slideOutQuick(view);
                        ViewUtil.removeFromParent(view);
                    }
                });

                // Full width and content height, added as an extra content view layered over the
                // activity's existing layout.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setVisibility(View.GONE);
                activity.addContentView(view, params);
                SlideAnimations.slideInFromTop(view);
            }
        });
    }

    /**
     * Marks the current app open as coming from a notification and uses the pending notification's
     * type name as the sub channel: a type named X yields onesignal_X. Nothing changes when there
     * is no additional data.
     */
    public static void reportNotification() {
        OSNotification pendingResult = OneSignalHelper.getPendingResult();
        OSAdditionalData additionalData = OneSignalData.fromNotification(pendingResult);
        if (additionalData != null) {
            DeepLinkTracker.getInstance().getAppOpenInfo().setMainChannel("notification").setSubChannel(String.format("onesignal_%s", OneSignalData.NotificationTypes.getTypeName(additionalData.getType())));
        }
    }

    /**
     * Copies the channel config, scene limit and creative library from RemoteConfigHelper into the
     * OneSignal manager, so each takes whatever remote config returns at call time.
     */
    public static void configureOneSignal(Context context) {
        OneSignalManager.getInstance().setChannelConfig(RemoteConfigHelper.getInstance().getOneSignalChannelConfig(context));
        OneSignalManager.getInstance().setSceneLimit(RemoteConfigHelper.getInstance().getOneSignalSceneLimit(context));
        RemoteConfigHelper.getInstance().getOneSignalCreativeLibrary(context);
        OneSignalManager.getInstance().setCreativeLibrary(RemoteConfigHelper.getInstance().getOneSignalCreativeLibrary(context));
    }
}
