/*
 * Shows short-lived floating views over other apps for offer-wall events: an install prompt when
 * the offer-wall SDK reports an advertiser install, and a finished-offer notice.
 * registerFloatWindowListener connects the SDK's install callback to showInstallFloat.
 * requestAdvertiserAndShowFinish looks up the advertiser and offer and passes them to
 * showFinishFloat. Both show methods run the same guards (interstitial switch, usable context,
 * overlay permission) and report the permission event once through reportPermissionOnce. Each then
 * slides the view in from the top and hides it after displayTime or on a tap.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.floatview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.api.permission.FloatWindowManager;
import com.app.meta.sdk.api.permission.MetaPermissionManager;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;
import com.bumptech.glide.Glide;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.InterstitialConfig;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.AppUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.sweat.now.record.daily.fun.R;

import java.util.Arrays;
import java.util.List;

public class FloatViewManager {

    public static FloatViewManager instance;

    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager();
                }
            }
        }
        return instance;
    }

    /** Display duration */
    public final int displayTime = 10000;

    public List<Integer> allowedTypes = Arrays.asList(1, 5);

    public FloatViewManager() {

    }

    /**
     * Interaction with SDK and main business
     */
    public void registerFloatWindowListener() {
        // Only the install callback forwards to a float view here.
        MetaOfferWallManager.getInstance().setFloatWindowListener(new MetaOfferWallManager.FloatWindowListener() {
            @Override
            public void showAdvertiserInstall(Context context, MetaAdvertiser metaAdvertiser) {
                showInstallFloat(context, metaAdvertiser);
            }

            @Override
            public void showStartTiming(Context context, MetaAdvertiser metaAdvertiser) {

            }

            @Override
            public void showPlayedTime(Context context, MetaAdvertiser metaAdvertiser, MetaOffer metaOffer, long l) {

            }

            @Override
            public void showTimingFail(Context context, MetaAdvertiser metaAdvertiser) {

            }

            @Override
            public void showOfferFinish(Context context, MetaAdvertiser metaAdvertiser, MetaOffer metaOffer) {

            }
        });
    }

    /**
     * Report event
     */
    public final void reportPermissionOnce(Context context) {
        // The flag is set right after the first report, so later calls skip the report for as long
        // as LocalCacheManager keeps the value.
        if (!LocalCacheManager.instance.isFloatViewPermissionOpen(context)) {
            EventReporter.reportFloatViewPermissionOpen2(context);
            LocalCacheManager.instance.setFloatViewPermissionOpen(context, true);
        }
    }

    /**
     * Requests the advertiser and shows the finished float layer for the given offer
     */
    public void requestAdvertiserAndShowFinish(Context context, String placementId, long advertiserId, long offerId) {
        // Checked before the request so no lookup is made when the switch is off or the context is
        // unusable.
        if (!InterstitialConfig.getInstance().isEnabled()) {
            return;
        }
        if (context == null) {
            return;
        }
        // Only an Activity context can be finishing or destroyed; other contexts pass this check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        MetaOfferWallManager.RequestAdvertiserParam param = new MetaOfferWallManager.RequestAdvertiserParam()
                .setOfferWallId(placementId)
                .setAdvertiserId(advertiserId);
        MetaOfferWallManager.getInstance().requestAdvertiser(context, param, new MetaOfferWallManager.RequestAdvertiserListener() {
            @Override
            public void onSuccess(final MetaAdvertiser advertiser) {
                // Views are touched only on the main thread. If the advertiser or the offer with
                // offerId is missing, nothing is shown.
                ThreadUtil2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (advertiser == null) {
                            return;
                        }
                        MetaOffer runningMission = advertiser.getOffer(offerId);
                        if (runningMission == null) {
                            return;
                        }
                        showFinishFloat(context, advertiser, runningMission);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Show the float layer for a finished offer
     */
    public void showFinishFloat(final Context context, final MetaAdvertiser advertiser, final MetaOffer metaOffer) {
        // The guards run again here because this method is also reached after the asynchronous
        // advertiser request, during which the activity may have finished or the switch changed.
        if (!InterstitialConfig.getInstance().isEnabled()) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // Float permission
        if (!MetaPermissionManager.getInstance().hasAlertWindowPermission(context)) {
            return;
        }

        // Report: float permission
        reportPermissionOnce(context);

        // Inflated with no parent, and showFromTop puts it on screen. The icon, name and formatted
        // asset amount fill the finished layout.
        final View floatView = LayoutInflater.from(context).inflate(R.layout.dialog_float_view_finished, null, false);
        Glide.with(context).load(advertiser.getIconUrl()).into((ImageView) floatView.findViewById(R.id.float_view_toast_icon));
        ((TextView) floatView.findViewById(R.id.float_view_toast_finish_name)).setText(advertiser.getName());
        ((TextView) floatView.findViewById(R.id.float_view_toast_finish_reward)).setText(NumberFormatUtil.formatInteger(metaOffer.getAssetAmount()));
        // A tap opens the advertiser detail page and hides the float at once.
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertiserDetailActivity.start(context, advertiser);
                FloatWindowManager.getInstance().hideToTop(context, floatView);
            }
        });
        // The float slides in from the top, and a delayed main-thread task hides it after
        // displayTime (10000 ms). That task runs even when a tap has already hidden the view.
        FloatWindowManager.getInstance().showFromTop(context, floatView);
        ThreadUtil2.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                FloatWindowManager.getInstance().hideToTop(context, floatView);
            }
        }, displayTime);
    }

    /**
     * Display the float layer to be installed
     */
    public void showInstallFloat(final Context context, final MetaAdvertiser advertiser) {
        // Switch
        if (!InterstitialConfig.getInstance().isEnabled()) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // Float permission
        if (!MetaPermissionManager.getInstance().hasAlertWindowPermission(context)) {
            return;
        }

        // Report: float permission
        reportPermissionOnce(context);

        // The install layout shows only the icon and name, with no reward amount.
        final View floatView = LayoutInflater.from(context).inflate(R.layout.dialog_float_view_install, null, false);
        Glide.with(context).load(advertiser.getIconUrl()).into((ImageView) floatView.findViewById(R.id.float_view_toast_icon));
        ((TextView) floatView.findViewById(R.id.float_view_toast_name)).setText(advertiser.getName());

        // A tap launches the advertiser's app by package name and hides the float.
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil2.startAppByPackage(context, advertiser.getPackageName());
                FloatWindowManager.getInstance().hideToTop(context, floatView);
            }
        });
        FloatWindowManager.getInstance().showFromTop(context, floatView);
        // Same timed hide as the finished float: 10 seconds after showing.
        ThreadUtil2.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                FloatWindowManager.getInstance().hideToTop(context, floatView);
            }
        }, displayTime);
    }

}
